// Stand-in for the Azure speech SDK (served, but its work needs a cloud service in a fixed region,
// a microphone and a speaker, none of which can be had here): the speaker prints
// what it is told to say and in which voice.
package com.microsoft.cognitiveservices.speech;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class SpeechSynthesizer {
    private final SpeechConfig speechConfig;

    public SpeechSynthesizer(SpeechConfig speechConfig) {
        this.speechConfig = speechConfig;
    }

    public Future<SpeechSynthesisResult> SpeakTextAsync(String text) {
        System.out.println("speaker [" + speechConfig.getSpeechSynthesisVoiceName() + "]: " + text);
        return CompletableFuture.completedFuture(new SpeechSynthesisResult(ResultReason.SynthesizingAudioCompleted));
    }

    // The printing speaker holds nothing to release.
    public void close() {
    }
}
