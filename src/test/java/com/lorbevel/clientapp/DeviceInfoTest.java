/*
 * Checks the DevicePlugin reply against the test environment and how battery broadcasts set the
 * charging flag. sendBattery sends an ACTION_BATTERY_CHANGED intent with status, level and a scale
 * of 100, then settles. The receiver has therefore run before the test reads anything.
 */
package com.lorbevel.clientapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.util.DisplayMetrics;

import deviceinfo.BatteryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private static void sendBattery(int status, int level) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        Dart.settle();
    }

    @Test
    public void devicePluginAnswersTheDeviceSnapshot() {
        Dart dart = new Dart();
        // The battery broadcast comes before the call, so the snapshot carries charging as true.
        sendBattery(BatteryManager.BATTERY_STATUS_CHARGING, 76);

        List<Object> replies = dart.call("DevicePlugin", null);

        assertEquals(1, replies.size());
        Map<?, ?> device = (Map<?, ?>) replies.get(0);
        // One entry per DeviceBean instance field, so adding or removing a field means changing
        // this count.
        assertEquals(26, device.size());
        DisplayMetrics metrics = dart.activity.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels + "x" + metrics.heightPixels, device.get("screenResolution"));
        assertEquals(Build.VERSION.RELEASE, device.get("systemVersion"));
        assertEquals(TimeZone.getDefault().getID(), device.get("timezoneId"));
        assertEquals("en", device.get("languageName"));
        assertEquals(true, device.get("charging"));
    }

    @Test
    public void onlyChargingStatusCountsAsCharging() {
        new Dart();
        sendBattery(BatteryManager.BATTERY_STATUS_CHARGING, 40);
        assertTrue(BatteryInfo.getInstance().isCharging());

        // Status full counts as not charging. Level 100 on scale 100 reads as 100 percent.
        sendBattery(BatteryManager.BATTERY_STATUS_FULL, 100);
        assertFalse(BatteryInfo.getInstance().isCharging());
        assertEquals(100, BatteryInfo.getInstance().getBatterypercent());
    }
}
