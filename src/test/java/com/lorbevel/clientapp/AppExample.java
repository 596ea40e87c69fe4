/*
 * Drives the whole app end to end in one Robolectric test. It launches the app through Dart and
 * prints what start-up set up. It then feeds the optional inputs in a fixed order: packages,
 * battery, microphone, method calls, push. Inputs that change the environment come before the
 * calls so the calls see them. eventsShown is a cursor that keeps showEvents from printing any
 * event twice across calls.
 */
package com.lorbevel.clientapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.mob.MobSDK;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import deviceinfo.BatteryInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The start: the app as Android launches it, with Dart's part played from the command line (see
 * README). System properties, each optional:
 * installed  client app packages to install, comma-separated;
 * battery    a battery broadcast's int extras as JSON, e.g. {"status":2,"level":80,"scale":100};
 * microphone utterances the microphone hears, as a JSON array of strings;
 * calls      Dart's method calls in order, as a JSON array of [method, arguments];
 * push       a push message the push server delivers after the calls, as JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    /**
     * The index of the first entry in dart.events not yet printed.
     */
    private int eventsShown;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Dart dart = new Dart();
        System.out.println("started: " + app.getClass().getName() + ", then " + dart.activity.getClass().getName());
        System.out.println("channels: " + Dart.METHOD_CHANNEL + " -> " + dart.executor().getHandler(Dart.METHOD_CHANNEL)
                + ", " + Dart.EVENT_CHANNEL + " -> " + dart.executor().getHandler(Dart.EVENT_CHANNEL));
        System.out.println("MobSDK policy granted: " + MobSDK.isPolicyGranted());
        ShadowActivity.PermissionsRequest request = shadowOf(dart.activity).getLastRequestedPermission();
        System.out.println(request == null ? "no permission asked" : "permission asked: "
                + String.join(",", request.requestedPermissions) + " with request code " + request.requestCode);
        System.out.println("PushAgent.onAppStart() reached: " + PushAgent.getInstance(app).isAppStarted());
        // Listening starts before any input, so events raised by later steps find a sink instead
        // of being dropped.
        dart.listen();

        // A missing or empty property splits to one empty string, which the isEmpty check skips.
        // For example, "a,,b" installs a and b.
        for (String pkg : System.getProperty("installed", "").split(",")) {
            if (!pkg.isEmpty()) {
                PackageInfo info = new PackageInfo();
                info.packageName = pkg;
                shadowOf(app.getPackageManager()).installPackage(info);
                System.out.println("installed: " + pkg);
            }
        }
        String battery = System.getProperty("battery", "");
        if (!battery.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
            JSONObject extras = new JSONObject(battery);
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every extra is put as an int, so a JSON value that cannot be read as an int
                // makes getInt throw.
                intent.putExtra(key, extras.getInt(key));
            }
            app.sendBroadcast(intent);
            // The broadcast reaches the receiver through the main looper, so the looper must
            // settle before BatteryInfo is read.
            Dart.settle();
            BatteryInfo info = BatteryInfo.getInstance();
            System.out.println("battery: charging=" + info.isCharging() + " percent=" + info.getBatterypercent());
        }
        JSONArray heard = new JSONArray(System.getProperty("microphone", "[]"));
        for (int i = 0; i < heard.length(); i++) {
            // Utterances are queued before any call, so a recording started by a later call has
            // them to recognise.
            AudioConfig.speakIntoMicrophone(heard.getString(i));
        }

        JSONArray calls = new JSONArray(System.getProperty("calls", "[]"));
        for (int i = 0; i < calls.length(); i++) {
            JSONArray call = calls.getJSONArray(i);
            // A call entry with only a method name gets null arguments. Otherwise the arguments
            // are converted to HashMap and List so the handler sees Java collections. They must be
            // a JSON object, because of the Map cast below.
            Object arguments = call.length() > 1 ? toJava(call.get(1)) : null;
            System.out.println("call " + call.getString(0) + " " + (arguments == null ? "" : call.get(1)));
            // Each reply is cast to a map, so a call answered with any other type of value fails
            // here.
            for (Object reply : dart.call(call.getString(0), (Map<String, Object>) arguments)) {
                System.out.println("  reply: " + new JSONObject((Map<?, ?>) reply));
            }
            // Events raised by this call are printed after its replies.
            showEvents(dart);
        }

        String push = System.getProperty("push", "");
        if (!push.isEmpty()) {
            PushAgent agent = PushAgent.getInstance(app);
            // Push setup may still be running on a background thread. Delivery is therefore
            // retried every 20 ms for up to 10 seconds, and delivered records whether it ever
            // succeeded.
            long deadline = System.currentTimeMillis() + 10_000;
            boolean delivered;
            while (!(delivered = agent.deliver(new UMessage(new JSONObject(push)))) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            System.out.println("push delivered: " + delivered);
            Dart.settle();
            showEvents(dart);
        }
    }

    private void showEvents(Dart dart) {
        for (; eventsShown < dart.events.size(); eventsShown++) {
            System.out.println("  event: " + new JSONObject((Map<?, ?>) dart.events.get(eventsShown)));
        }
    }

    /**
     * Converts recursively, so objects and arrays at any depth become HashMap and ArrayList.
     * Strings, numbers, booleans and JSONObject.NULL pass through unchanged.
     */
    private static Object toJava(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            HashMap<String, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json;
    }
}
