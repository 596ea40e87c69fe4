/*
 * Updates the shared BatteryInfo singleton each time a battery-changed broadcast arrives, marking
 * it updated and recording the charging state and level.
 */
package com.lorbevel.clientapp.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import deviceinfo.BatteryInfo;

public class BatteryBroadcastReceiver extends BroadcastReceiver {
    public BatteryBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored; missing extras read as the defaults given here, 0, false or
        // null.
        if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            int icon_small = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

            BatteryInfo batteryInfo= BatteryInfo.getInstance();
            batteryInfo.setUpdate(true);
            // Charging is reset to false on every broadcast and set true only for
            // BATTERY_STATUS_CHARGING, so a full or a discharging status both leave it false.
            batteryInfo.setCharging(false);


            if(status==BatteryManager.BATTERY_STATUS_CHARGING)
            {
                batteryInfo.setCharging(true);
            }
            // The raw EXTRA_LEVEL is stored without dividing by EXTRA_SCALE; with level 57 and
            // scale 100 this stores 57.
            batteryInfo.setBatterypercent(level);
        }
    }
}
