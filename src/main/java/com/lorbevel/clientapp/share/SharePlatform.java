/*
 * Maps the share platform codes sent from Dart to ShareSDK platform names.
 */
package com.lorbevel.clientapp.share;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.whatsapp.WhatsApp;

/**
 * 三方数据分享平台
 */
public enum SharePlatform {
    FACEBOOK(2, Facebook.NAME),
    WHATSAPP(4, WhatsApp.NAME),
    WECHAT(3, Wechat.NAME);
    int platCode;
    String platName;

    SharePlatform(int code, String name) {
        this.platCode = code;
        this.platName = name;
    }

    /**
     * Scans the constants in declaration order; an unknown code such as 1 returns the Wechat name.
     */
    public static String getPlatName(int platCode) {
        for (SharePlatform platInfo : SharePlatform.values()) {
            if (platInfo.platCode == platCode) {
                return platInfo.platName;
            }
        }
        return Wechat.NAME;
    }
}
