package com.lorbevel.clientapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plays Dart's part: launches MainActivity as Android does (MyApp is created first), listens on the
 * event channel and calls methods on the method channel.
 */
class Dart {
    static final String METHOD_CHANNEL = "ask.gpt.flutter.channel";
    static final String EVENT_CHANNEL = "ask.gpt.flutter.event.channel";

    final MainActivity activity;
    final List<Object> events = new ArrayList<>();

    Dart() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    DartExecutor executor() {
        return activity.getFlutterEngine().getDartExecutor();
    }

    void listen() {
        ((EventChannel.StreamHandler) executor().getHandler(EVENT_CHANNEL)).onListen(null, events::add);
    }

    /** Makes one call and returns every reply it got once the app's threads have settled. */
    List<Object> call(String method, Map<String, Object> arguments) {
        List<Object> replies = new ArrayList<>();
        MethodChannel.MethodCallHandler handler = (MethodChannel.MethodCallHandler) executor().getHandler(METHOD_CHANNEL);
        handler.onMethodCall(new MethodCall(method, arguments), replies::add);
        settle();
        return replies;
    }

    /**
     * Runs the main looper until the app's own threads (unnamed, so "Thread-N") are done or waiting.
     */
    static void settle() {
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        } while (appThreadsRunning() && System.currentTimeMillis() < deadline);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean appThreadsRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Thread-") && thread.getState() != Thread.State.WAITING
                    && thread.getState() != Thread.State.TERMINATED) {
                return true;
            }
        }
        return false;
    }
}
