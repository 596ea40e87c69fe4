/*
 * Maps the active network reported by ConnectivityManager to one of the four int codes declared
 * here.
 */
package com.lorbevel.clientapp.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    /**
     * The active connection: 0 none, 1 Wi-Fi, 2 mobile, 3 any other kind (Ethernet, VPN, ...).
     */
    public static int getNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A missing active network and one that exists but is not yet connected both give 0, so a
        // Wi-Fi link that is still connecting counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        // Every remaining connected type shares code 3, so callers cannot tell those types apart.
        return NETWORK_OTHER;
    }
}
