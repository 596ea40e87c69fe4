// Stand-in for the Azure speech SDK (served, but its work needs a cloud service in a fixed region,
// a microphone and a speaker, none of which can be had here): the service's
// settings.
package com.microsoft.cognitiveservices.speech;

public class SpeechConfig {
    private String voiceName = "";

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechConfig();
    }

    public void setSpeechSynthesisVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getSpeechSynthesisVoiceName() {
        return voiceName;
    }
}
