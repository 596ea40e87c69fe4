/*
 * Answers a Flutter method-channel call with the device snapshot from EquipmentUtils, turned into
 * a plain map the channel can send to Dart.
 */
package deviceinfo;

import android.content.Context;

import com.lorbevel.clientapp.device.DeviceBean;
import com.lorbevel.clientapp.device.EquipmentUtils;

import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class DeviceInfoHelper {

    /**
     * Answers the result with the device snapshot as a map, one key per DeviceBean field.
     */
    public static void getDeviceInfo(Context context, MethodChannel.Result result) {
        DeviceBean device = EquipmentUtils.getDeviceInfo(context);
        HashMap<String, Object> deviceMap = new HashMap<>();
        try {
            for (Field field : DeviceBean.class.getDeclaredFields()) {
                // Static and synthetic fields are skipped, so only the bean's instance state
                // becomes keys.
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    // The fields are private and have no getters, so access has to be forced
                    // before get; primitive values come back boxed.
                    field.setAccessible(true);
                    deviceMap.put(field.getName(), field.get(device));
                }
            }
        } catch (IllegalAccessException e) {
            // Wraps the checked exception in an unchecked one, so a failure propagates out of the
            // call and result.success is never reached.
            throw new IllegalStateException(e);
        }
        result.success(deviceMap);
    }
}
