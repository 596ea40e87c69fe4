/*
 * Drives the speech plugin through the method channel in two ways. Speech to text uses startRecord
 * and stopRecord with utterances queued on the microphone. Text to voice has its spoken output
 * read from System.out. Each test gets a freshly launched app, because JUnit builds a new
 * instance, and so a new Dart, per test method.
 */
package com.lorbevel.clientapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
    private final Dart dart = new Dart();

    /**
     * Takes alternating keys and values: ("apiName", "textToVoice", "text", "Hi") gives
     * {apiName=textToVoice, text=Hi}. An odd count throws ArrayIndexOutOfBoundsException.
     */
    private void speechText(String... arguments) {
        HashMap<String, Object> argumentMap = new HashMap<>();
        for (int i = 0; i < arguments.length; i += 2) {
            argumentMap.put(arguments[i], arguments[i + 1]);
        }
        dart.call("SpeechTextPlugin", argumentMap);
    }

    /**
     * Finds the recording thread as the first thread with a stack frame in a class whose name
     * starts with com.lorbevel.clientapp.voice.Speech. Returns null if there is none.
     */
    private static Thread recordingThread() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("com.lorbevel.clientapp.voice.Speech")) {
                    return thread.getKey();
                }
            }
        }
        return null;
    }

    @Test
    public void recognisedUtterancesReachDartInOrderAndNoMatchIsSkipped() throws InterruptedException {
        dart.listen();
        AudioConfig.speakIntoMicrophone("hello there");
        // The empty utterance plays speech with no match. The expected events leave it out, so two
        // events come from three utterances.
        AudioConfig.speakIntoMicrophone("");
        AudioConfig.speakIntoMicrophone("how are you");

        // Stopping before any start has nothing to stop.
        speechText("apiName", "stopRecord");
        speechText("apiName", "startRecord");
        // Looked up right after startRecord, while the recording thread is still running.
        Thread recording = recordingThread();
        assertNotNull(recording);
        speechText("apiName", "stopRecord");

        assertEquals(2, dart.events.size());
        List<String> texts = Arrays.asList("hello there", "how are you");
        for (int i = 0; i < 2; i++) {
            Map<?, ?> event = (Map<?, ?>) dart.events.get(i);
            assertEquals("voiceToText", event.get("eventName"));
            assertEquals(texts.get(i), event.get("text"));
        }
        // The stop releases the recording thread, which may take a moment to end.
        recording.join(10_000);
        assertFalse(recording.isAlive());
    }

    @Test
    public void textToVoiceSpeaksInTheGivenOrDefaultVoiceAndEmptyTextSaysNothing() {
        PrintStream out = System.out;
        ByteArrayOutputStream spoken = new ByteArrayOutputStream();
        // Output is captured with autoflush, and the finally block restores System.out even if a
        // call throws.
        System.setOut(new PrintStream(spoken, true));
        try {
            speechText("apiName", "textToVoice", "text", "Bonjour", "lang", "fr-FR-DeniseNeural");
            speechText("apiName", "textToVoice", "text", "Good morning", "lang", "");
            speechText("apiName", "textToVoice", "text", "", "lang", "");
        } finally {
            System.setOut(out);
        }

        // An empty lang falls back to en-US-JennyNeural, and the call with empty text prints
        // nothing. Line separators are normalised so the comparison holds on any OS.
        assertEquals("speaker [fr-FR-DeniseNeural]: Bonjour\nspeaker [en-US-JennyNeural]: Good morning\n",
                spoken.toString().replace(System.lineSeparator(), "\n"));
    }
}
