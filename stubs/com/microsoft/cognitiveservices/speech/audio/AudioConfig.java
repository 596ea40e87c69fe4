// Stand-in for the Azure speech SDK (served, but its work needs a cloud service in a fixed region,
// a microphone and a speaker, none of which can be had here): the default
// microphone hears the utterances a run gives it, one each, in order.
package com.microsoft.cognitiveservices.speech.audio;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AudioConfig {
    private static final Queue<String> microphone = new ConcurrentLinkedQueue<>();

    public static AudioConfig fromDefaultMicrophoneInput() {
        return new AudioConfig();
    }

    /** Something said into the microphone; an empty utterance is a sound that is no speech. */
    public static void speakIntoMicrophone(String utterance) {
        microphone.add(utterance);
    }

    /** The next utterance heard, or null when the microphone hears nothing more. */
    public String listen() {
        return microphone.poll();
    }
}
