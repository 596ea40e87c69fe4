/*
 * Classifies the running device as an emulator using only string tests on the static
 * android.os.Build properties.
 */
package com.lorbevel.clientapp.device;

import android.content.Context;
import android.os.Build;

public class EmulatorUtil {

    /**
     * Reads the build's properties: an emulator image names itself generic, sdk, goldfish or ranchu.
     */
    public static boolean isEmulator(Context context) {
        // Any single match is enough, except brand and device, which must both start with generic.
        // The tests are case-sensitive, so a model containing emulator in lowercase does not
        // match.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.startsWith("sdk")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
