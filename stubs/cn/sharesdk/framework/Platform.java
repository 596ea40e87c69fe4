// Stand-in for ShareSDK's Platform (a share and sign-in service, not served). share completes when
// the params carry what their share type needs and fails otherwise; authorize signs a new user in
// with an id and a token, and showUser also fetches the user's picture. Each answers through the
// listener.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams sp) {
        boolean complete;
        if (sp.shareType == SHARE_TEXT) {
            complete = !TextUtils.isEmpty(sp.text);
        } else if (sp.shareType == SHARE_IMAGE) {
            complete = sp.imageData != null || (sp.imagePath != null && new File(sp.imagePath).isFile());
        } else if (sp.shareType == SHARE_WEBPAGE) {
            complete = !TextUtils.isEmpty(sp.url);
        } else {
            complete = false;
        }
        if (complete) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>());
        } else {
            listener.onError(this, ACTION_SHARE, new IllegalArgumentException(
                    name + ": nothing to share for share type " + sp.shareType));
        }
    }

    public void authorize() {
        // This stub answers at once with made-up ids, where ShareSDK first runs the platform's
        // sign-in flow.
        listener.onComplete(this, ACTION_AUTHORIZING, signIn(false));
    }

    /**
     * This stub ignores the account and signs in a new random user on each call, unlike ShareSDK,
     * which fetches the named account's details.
     */
    public void showUser(String account) {
        listener.onComplete(this, ACTION_USER_INFOR, signIn(true));
    }

    private HashMap<String, Object> signIn(boolean withPicture) {
        HashMap<String, Object> user = new HashMap<>();
        user.put("platform", name);
        user.put("userID", UUID.randomUUID().toString());
        user.put("token", UUID.randomUUID().toString());
        if (withPicture) {
            user.put("picture", "avatars/" + user.get("userID") + ".png");
        }
        db.putAll(user);
        return user;
    }

    public static class ShareParams {
        private int shareType;
        private String text;
        private String url;
        private String imagePath;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
