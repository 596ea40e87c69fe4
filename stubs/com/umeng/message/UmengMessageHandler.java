// Stand-in for Umeng's UmengMessageHandler (a push service, not served): the app overrides what it
// does with each kind of message; shows no notification itself.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
