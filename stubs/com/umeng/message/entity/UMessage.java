// Stand-in for Umeng's UMessage (a push service, not served): a push message read from the JSON the
// server sends. display_type "custom" marks a custom message, anything else a notification.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public final String display_type;
    public final String title;
    public final String text;
    public final String custom;

    public UMessage(JSONObject json) {
        display_type = json.optString("display_type", "notification");
        title = json.optString("title");
        text = json.optString("text");
        custom = json.optString("custom");
    }
}
