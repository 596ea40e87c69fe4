// Stand-in for the Azure speech SDK (served, but its work needs a cloud service in a fixed region,
// a microphone and a speaker, none of which can be had here): a recognised
// utterance.
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionResult {
    private final ResultReason reason;
    private final String text;

    SpeechRecognitionResult(ResultReason reason, String text) {
        this.reason = reason;
        this.text = text;
    }

    public ResultReason getReason() {
        return reason;
    }

    public String getText() {
        return text;
    }
}
