/*
 * Maps the numeric platform codes sent in share requests to ShareSDK platform names.
 * ThirdParty.share reads the codes directly and turns them into names through getPlatName.
 */
package com.lorbevel.clientapp.share;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.whatsapp.WhatsApp;

public enum PlatformEnum {
    FACEBOOK(2, Facebook.NAME),
    WHATSAPP(4, WhatsApp.NAME),
    WECHAT(3,  Wechat.NAME);

    PlatformEnum(int platCode, String platName) {
        this.platCode = platCode;
        this.platName = platName;
    }

    /**
     * Package-private so ThirdParty.share can compare codes such as WHATSAPP.platCode (4)
     * directly.
     */
    int platCode;

    String platName;

    public static String getPlatName(int platCode) {
        for (PlatformEnum pe :
                PlatformEnum.values()) {
            if (pe.platCode == platCode) {
                return pe.platName;
            }
        }
        // A code matching no constant, such as 0 or 7, yields the WeChat name rather than null.
        return Wechat.NAME;
    }

}
