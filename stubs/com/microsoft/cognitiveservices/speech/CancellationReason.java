// Stand-in for the Azure speech SDK (served, but its work needs a cloud service in a fixed region,
// a microphone and a speaker, none of which can be had here): why an operation
// was cancelled.
package com.microsoft.cognitiveservices.speech;

public enum CancellationReason {
    Error
}
