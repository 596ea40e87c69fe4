// Stand-in for the Azure speech SDK (served, but its work needs a cloud service in a fixed region,
// a microphone and a speaker, none of which can be had here): continuous
// recognition raises recognized for each utterance the microphone hears (an empty one is no match),
// and stopping ends the session.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class SpeechRecognizer {
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognized = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionCanceledEventArgs> canceled = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();
    private final AudioConfig audioConfig;

    public SpeechRecognizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        this.audioConfig = audioConfig;
    }

    public Future<Void> startContinuousRecognitionAsync() {
        for (String utterance = audioConfig.listen(); utterance != null; utterance = audioConfig.listen()) {
            SpeechRecognitionResult result = utterance.isEmpty()
                    ? new SpeechRecognitionResult(ResultReason.NoMatch, "")
                    : new SpeechRecognitionResult(ResultReason.RecognizedSpeech, utterance);
            recognized.fireEvent(this, new SpeechRecognitionEventArgs(result));
        }
        return CompletableFuture.completedFuture(null);
    }

    public Future<Void> stopContinuousRecognitionAsync() {
        sessionStopped.fireEvent(this, new SessionEventArgs());
        return CompletableFuture.completedFuture(null);
    }
}
