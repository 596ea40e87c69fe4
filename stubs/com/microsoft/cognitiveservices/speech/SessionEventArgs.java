// Stand-in for the Azure speech SDK (served, but its work needs a cloud service in a fixed region,
// a microphone and a speaker, none of which can be had here): a session event.
package com.microsoft.cognitiveservices.speech;

public class SessionEventArgs {
}
