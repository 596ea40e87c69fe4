// Stand-in for Umeng's PushAgent (a push service whose server commands devices, not served).
// register gives the device a token once UMConfigure is initialised; deliver plays the server's
// side and hands a message to the registered device's handler.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private volatile UmengMessageHandler messageHandler;
    private volatile String deviceToken;
    private boolean appStarted;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void onAppStart() {
        appStarted = true;
        Log.i("PushAgent", "onAppStart");
    }

    public boolean isAppStarted() {
        return appStarted;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void register(UPushRegisterCallback callback) {
        if (!UMConfigure.isInitialized()) {
            callback.onFailure("-1", "UMConfigure.init was not called");
            return;
        }
        deviceToken = UUID.randomUUID().toString();
        callback.onSuccess(deviceToken);
    }

    /** The server's side: false when no device is registered with a handler to take the message. */
    public boolean deliver(UMessage msg) {
        UmengMessageHandler handler = messageHandler;
        if (deviceToken == null || handler == null) {
            return false;
        }
        if ("custom".equals(msg.display_type)) {
            handler.dealWithCustomMessage(context, msg);
        } else {
            handler.dealWithNotificationMessage(context, msg);
        }
        return true;
    }
}
