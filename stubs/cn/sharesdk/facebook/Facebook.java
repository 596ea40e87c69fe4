// Stand-in for ShareSDK's Facebook platform (a share and sign-in service, not served): only its name.
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}
