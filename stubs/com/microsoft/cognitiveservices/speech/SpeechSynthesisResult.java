// Stand-in for the Azure speech SDK (served, but its work needs a cloud service in a fixed region,
// a microphone and a speaker, none of which can be had here): a synthesis result.
package com.microsoft.cognitiveservices.speech;

public class SpeechSynthesisResult {
    private final ResultReason reason;

    SpeechSynthesisResult(ResultReason reason) {
        this.reason = reason;
    }

    public ResultReason getReason() {
        return reason;
    }

    // A printed result holds no audio to release.
    public void close() {
    }
}
