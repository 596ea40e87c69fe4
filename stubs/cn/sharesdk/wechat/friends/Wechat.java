// Stand-in for ShareSDK's Wechat platform (a share and sign-in service, not served): only its name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
