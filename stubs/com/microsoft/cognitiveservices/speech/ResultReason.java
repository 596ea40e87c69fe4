// Stand-in for the Azure speech SDK (served, but its work needs a cloud service in a fixed region,
// a microphone and a speaker, none of which can be had here): why a result ended.
package com.microsoft.cognitiveservices.speech;

public enum ResultReason {
    RecognizedSpeech, NoMatch, SynthesizingAudioCompleted, Canceled
}
