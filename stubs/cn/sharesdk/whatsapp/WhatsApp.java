// Stand-in for ShareSDK's WhatsApp platform (a share and sign-in service, not served): only its name.
package cn.sharesdk.whatsapp;

public class WhatsApp {
    public static final String NAME = "WhatsApp";
}
