/*
 * Connects the Umeng push library to Flutter. preInit and init configure the library, and init
 * also installs a message handler and registers the device, logging the token or the error. Every
 * notification and custom message is turned into a map and posted to the main thread, where it
 * goes to the event sink that Dart's listener set. Messages arriving before a sink is set are
 * dropped, as PushTest shows.
 */
package push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;

/**
 * Umeng push. Each message is sent to Dart on the event channel as
 * {"eventName": "pushMessage", "title", "text", "custom"}, on the main thread, once Dart listens.
 */
public class PushHelper {
    private static final String TAG = "PushHelper";
    // Replace below with the app's own Umeng settings
    private static String appKey = "YOUR_UMENG_APP_KEY";
    private static String channel = "Umeng";
    private static String messageSecret = "YOUR_UMENG_MESSAGE_SECRET";
    /**
     * Volatile, so a sink set on one thread is seen by the main-thread tasks that read it.
     */
    private static volatile EventChannel.EventSink eventSink;
    /**
     * Bound to the main looper because Flutter event sinks must be called on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void setEventSink(EventChannel.EventSink eventSink) {
        PushHelper.eventSink = eventSink;
    }

    public static void preInit(Context context) {
        UMConfigure.preInit(context, appKey, channel);
    }

    public static void init(Context context) {
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, messageSecret);
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // Notifications get the base class's handling before being forwarded. Custom
                // messages skip it and go only to Dart.
                super.dealWithNotificationMessage(context, msg);
                sendToDart(msg);
            }

            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                sendToDart(msg);
            }
        });
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The token is only logged; nothing here keeps it.
                Log.i(TAG, "device token: " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e(TAG, "register failed: " + errCode + " " + errDesc);
            }
        });
    }

    /**
     * The message fields are copied on the calling thread, and only the delivery is posted. The
     * sink is therefore read when the task runs, so a sink set in between still receives the
     * message.
     */
    private static void sendToDart(UMessage msg) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("eventName", "pushMessage");
        data.put("title", msg.title);
        data.put("text", msg.text);
        data.put("custom", msg.custom);
        mainHandler.post(() -> {
            // With no sink yet (Dart not listening), the message is dropped.
            if (eventSink != null) {
                eventSink.success(data);
            }
        });
    }
}
