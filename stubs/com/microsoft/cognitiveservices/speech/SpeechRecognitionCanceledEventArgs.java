// Stand-in for the Azure speech SDK (served, but its work needs a cloud service in a fixed region,
// a microphone and a speaker, none of which can be had here): a cancelled
// recognition; the stand-in's microphone never fails, so it raises none.
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionCanceledEventArgs {
    public CancellationReason getReason() {
        return CancellationReason.Error;
    }

    public String getErrorCode() {
        return "RuntimeError";
    }

    public String getErrorDetails() {
        return "";
    }
}
