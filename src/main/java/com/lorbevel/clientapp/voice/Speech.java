/*
 * Uses the Microsoft Cognitive Services Speech SDK for text-to-speech and continuous
 * speech-to-text, pushing results to Flutter through an event sink. init must supply the sink
 * before any recognized speech arrives. startToVoice and startRecord each run their work on a new
 * background thread. Recognized phrases travel from the SDK callback through MyHandler to the sink
 * as maps carrying eventName "voiceToText" and the text. The static recognizer and semaphore are
 * shared state: stopRecord stops the current recognizer, and the session's end releases the
 * semaphore that keeps the recording thread waiting.
 */
package com.lorbevel.clientapp.voice;

import android.os.Handler;
import android.os.Message;

import com.lorbevel.clientapp.utils.LoggerUtils;
import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisCancellationDetails;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Semaphore;

public class Speech {

    // Replace below with your own subscription key
    private static String speechSubscriptionKey = "YOUR_SPEECH_SUBSCRIPTION_KEY";
    private static String serviceRegion = "eastus";
    private static SpeechRecognizer speechRecognizer;
    private static Semaphore stopRecognitionSemaphore;
    static EventChannel.EventSink eventSink = null;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that first loads Speech.
     * Sink calls therefore run on that thread rather than on SDK callback threads.
     */
    private static MyHandler myHandler = new MyHandler();

    static class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message carries its own map, built by the recognized listener in startRecord.
            HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
            // eventSink must already be set by init; before that it is null.
            eventSink.success(data);
        }
    };
    /**
     * 初始化方法
     * @param eventSink
     */
    public static void init(EventChannel.EventSink eventSink) {
        Speech.eventSink = eventSink;
    }

    //翻译文本成语音
    public static void startToVoice(final String text, final String lang) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SpeechConfig config = SpeechConfig.fromSubscription(speechSubscriptionKey, serviceRegion);
                    // An empty lang falls back to the en-US-JennyNeural voice; any other value is
                    // used as the voice name.
                    config.setSpeechSynthesisVoiceName(lang.isEmpty() ? "en-US-JennyNeural" : lang);
                    SpeechSynthesizer synth = new SpeechSynthesizer(config);
                    // Empty text closes the synthesizer without speaking anything.
                    if (text.isEmpty()) {
                        synth.close();
                        return;
                    }
                    // get() blocks this background thread until synthesis ends. With no audio
                    // config, the synthesizer plays to the default speaker.
                    SpeechSynthesisResult result = synth.SpeakTextAsync(text).get();
                    if (result.getReason() == ResultReason.SynthesizingAudioCompleted) {
                        LoggerUtils.e("转语音", "Speech synthesized to speaker for text [" + text + "]");
                    }
                    else if (result.getReason() == ResultReason.Canceled) {
                        SpeechSynthesisCancellationDetails cancellation = SpeechSynthesisCancellationDetails.fromResult(result);
                        LoggerUtils.e("转语音", "CANCELED: Reason=" + cancellation.getReason());
                        if (cancellation.getReason() == CancellationReason.Error) {
                            LoggerUtils.e("转语音", "CANCELED: ErrorCode=" + cancellation.getErrorDetails());
                        }
                    }
                    // The native result and synthesizer are released after the outcome has been
                    // logged.
                    result.close();
                    synth.close();
                } catch (Exception ex) {

                }
            }
        }).start();
    }

    //实时录音转文本
    public static void startRecord(MethodChannel.Result result) {
        // A session still running is stopped first, so its recognizer is not left unreachable.
        stopRecord();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SpeechConfig config = SpeechConfig.fromSubscription(speechSubscriptionKey, serviceRegion);
                    AudioConfig audioInput = AudioConfig.fromDefaultMicrophoneInput();
                    // Kept in a static field so stopRecord, called from another thread, can reach
                    // it.
                    speechRecognizer = new SpeechRecognizer(config, audioInput);
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("eventName", "voiceToText");
                    // Starts with zero permits, so the acquire below waits until a cancel or
                    // session-stop listener releases one.
                    stopRecognitionSemaphore = new Semaphore(0);
                    // Interim hypotheses are ignored; only final results reach Flutter.
                    speechRecognizer.recognizing.addEventListener((s, e) -> {});
                    speechRecognizer.recognized.addEventListener((s, e) -> {
                        if (e.getResult().getReason() == ResultReason.RecognizedSpeech) {
                            // Each event gets its own map: the handler may run after the next
                            // result has arrived.
                            HashMap<String, Object> event = new HashMap<>(data);
                            event.put("text", e.getResult().getText());
                            // Posting to MyHandler moves the sink call off the SDK callback thread
                            // onto the handler's thread.
                            Message message = Message.obtain();
                            message.obj = event;
                            myHandler.sendMessage(message);
                        }
                        else if (e.getResult().getReason() == ResultReason.NoMatch) {
                            LoggerUtils.e("录音----", "NOMATCH: Speech could not be recognized.");
                        }
                    });
                    speechRecognizer.canceled.addEventListener((s, e) -> {
                        LoggerUtils.e("录音----", "CANCELED: Reason=" + e.getReason());

                        if (e.getReason() == CancellationReason.Error) {
                            LoggerUtils.e("录音----", "CANCELED: ErrorCode=" + e.getErrorCode());
                            LoggerUtils.e("录音----", "CANCELED: ErrorDetails=" + e.getErrorDetails());
                        }


                        // Releasing here too unblocks the waiting thread when recognition is
                        // cancelled, for example by an error.
                        stopRecognitionSemaphore.release();
                    });
                    speechRecognizer.sessionStopped.addEventListener((s, e) -> {
                        LoggerUtils.e("录音----", "\n    Session stopped event.");
                        stopRecognitionSemaphore.release();
                    });
                    // get() waits only for recognition to start; the acquire then keeps this
                    // thread alive until the session ends.
                    speechRecognizer.startContinuousRecognitionAsync().get();
                    stopRecognitionSemaphore.acquire();
                } catch (Exception ex) {

                    LoggerUtils.e("录音----", "unexpected " + ex.getMessage());
                }
            }
        }).start();


    }

    //停止录音
    public static void stopRecord() {
        // Nothing to stop before the recording thread has made a recognizer.
        if (speechRecognizer == null) return;
        // Blocks the caller until the SDK confirms the stop. The field still refers to the stopped
        // recognizer afterward.
        try {
            speechRecognizer.stopContinuousRecognitionAsync().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

}
