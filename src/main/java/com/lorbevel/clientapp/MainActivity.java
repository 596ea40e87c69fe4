/*
 * Hosts the Flutter UI and wires its native bridges: a method channel whose calls go to
 * PluginMethodHandler, and an event channel whose sink is shared with the push and voice code so
 * they can send events to Dart. Engine setup also submits a policy grant result of true to MobSDK
 * and asks for the notification permission, while onCreate tells the push agent that the app has
 * started.
 */
package com.lorbevel.clientapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorbevel.clientapp.voice.Speech;
import com.mob.MobSDK;
import com.umeng.message.PushAgent;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import push.PushHelper;

public class MainActivity extends FlutterActivity {
    EventChannel.EventSink eventSink;

    /**
     * Only API 33 and above have the runtime POST_NOTIFICATIONS permission, so older devices skip
     * this; the request is made only while the permission is not yet granted, with request code
     * 1000.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1000);
            }
        }
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // The base engine setup runs first, then both channels are built on the engine's Dart
        // executor; the channel names must match the ones the Dart side uses.
        super.configureFlutterEngine(flutterEngine);
        new MethodChannel(flutterEngine.getDartExecutor(), "ask.gpt.flutter.channel").setMethodCallHandler(new PluginMethodHandler(this));

        // The sink is kept while Dart listens and handed to PushHelper and Speech so push and voice
        // events can reach Dart. Cancel clears only the local field.
        new EventChannel(flutterEngine.getDartExecutor(), "ask.gpt.flutter.event.channel").setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                eventSink = events;
                PushHelper.setEventSink(eventSink);
                Speech.init(eventSink);
            }

            @Override
            public void onCancel(Object arguments) {
                eventSink = null;
            }

        });
        MobSDK.submitPolicyGrantResult(true);
        requestNotificationPermission();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
    }
}
