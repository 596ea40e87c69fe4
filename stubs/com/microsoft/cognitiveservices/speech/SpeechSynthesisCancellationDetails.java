// Stand-in for the Azure speech SDK (served, but its work needs a cloud service in a fixed region,
// a microphone and a speaker, none of which can be had here): why a synthesis was
// cancelled; the stand-in's speaker never fails.
package com.microsoft.cognitiveservices.speech;

public class SpeechSynthesisCancellationDetails {
    public static SpeechSynthesisCancellationDetails fromResult(SpeechSynthesisResult result) {
        return new SpeechSynthesisCancellationDetails();
    }

    public CancellationReason getReason() {
        return CancellationReason.Error;
    }

    public String getErrorDetails() {
        return "";
    }
}
