// Stand-in for ShareSDK's GooglePlus platform (a share and sign-in service, not served): only its name.
package cn.sharesdk.google;

public class GooglePlus {
    public static final String NAME = "GooglePlus";
}
