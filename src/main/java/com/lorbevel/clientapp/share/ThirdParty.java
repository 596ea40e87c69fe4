/*
 * Bridges Flutter method-channel calls to ShareSDK for third-party login and sharing. Both login
 * and share first check with isPackageInstalled that the target app is present. They then register
 * a PlatformActionListener whose callbacks answer the MethodChannel.Result with a map holding
 * "success" and "data". Failure replies put a numeric "value" in data: 3 for a missing app, 2 for
 * an error and 4 for a cancel, and a successful share uses 1. For WhatsApp image shares, the
 * base64 image goes through base64ToBitmap and is then written to the external cache by
 * saveBitmap, which relies on ensureDirectory.
 */
package com.lorbevel.clientapp.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.wechat.friends.Wechat;

import io.flutter.Log;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdParty {

    /**
     * Codes accepted by login; Facebook (2) and WeChat (3) equal the PlatformEnum codes, while
     * Google (0) has no PlatformEnum entry.
     */
    public static final int PLAT_GOOGLE = 0;
    public static final int PLAT_FACEBOOK = 2;
    public static final int PLAT_WECHAT = 3;

    /**
     * 第三方登录
     * PLAT_GOOGLE
     * PLAT_FACEBOOK
     * PLAT_WECHAT
     * @param platCode
     */
    public static void login(final int platCode, final MethodChannel.Result result, Context context) {

        // A platCode other than the three constants keeps the WeChat platform.
        String platName = Wechat.NAME;
        String packageName = "";

        // Each case fixes the ShareSDK platform name and the app package that must be installed
        // for that login.
        switch (platCode) {
            case PLAT_GOOGLE:
                platName = GooglePlus.NAME;
                packageName = "com.android.chrome";
                break;
            case PLAT_FACEBOOK:
                platName = Facebook.NAME;
                packageName = "com.facebook.katana";
                break;
            case PLAT_WECHAT:
                platName = Wechat.NAME;
                packageName = "com.tencent.mm";
                break;
        }

        // The install check is bypassed for Google, so Google login proceeds even without that
        // package. A missing Facebook or WeChat app answers at once with success false and value
        // 3, and ShareSDK is never contacted.
        if (!isPackageInstalled(context, packageName) && platCode != PLAT_GOOGLE) {

            HashMap<String, Object> data = new HashMap<>();
            HashMap<String, Object> resultMap = new HashMap<>();

            data.put("value", 3);
            resultMap.put("success", false);
            resultMap.put("data", data);
            result.success(resultMap);
            return;
        }

        // The listener set next is the only place that replies to result, so every outcome of this
        // login is reported from its callbacks.
        Platform platform = ShareSDK.getPlatform(platName);

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e("三方登录--", platform.getName());

                try {
                    // The exported platform data must be JSON text, since it is parsed into a
                    // JSONObject below.
                    String rawData = platform.getDb().exportData();

                    // Plain string replacement renames every occurrence of "picture" to "icon" in
                    // the exported text, values included, not only the key.
                    if (platCode == PLAT_GOOGLE) {
                        rawData = rawData.replace("picture", "icon");
                    }

                    JSONObject js = new JSONObject(rawData);
                    // The data field then holds the parsed fields plus a copy of the whole export
                    // under rawData. It is sent as a JSON string rather than a map.
                    js.put("rawData", rawData);
                    HashMap<String, Object> resultMap = new HashMap<>();

                    resultMap.put("success", true);
                    resultMap.put("data", js.toString());

                    result.success(resultMap);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("三方登录--", "onError" + throwable.toString());
                HashMap<String, Object> data = new HashMap<>();
                HashMap<String, Object> resultMap = new HashMap<>();

                // Value 2 marks an SDK error, distinct from 3 for a missing app and 4 for a
                // cancel.
                data.put("value", 2);
                resultMap.put("success", false);
                resultMap.put("data", data);
                result.success(resultMap);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                HashMap<String, Object> data = new HashMap<>();
                HashMap<String, Object> resultMap = new HashMap<>();

                data.put("value", 4);
                resultMap.put("success", false);
                resultMap.put("data", data);
                result.success(resultMap);
            }
        });

        // Google requests user info through showUser(null), while the other platforms only call
        // authorize.
        if (platCode == PLAT_GOOGLE) {
            platform.showUser(null);
        } else {
            platform.authorize();
        }

    }

    /**
     * 分享输入文本,图片,URL
     * 输入类型type:1图片,3URL,其他为文本
     *
     * @param arguments 分享参数.
     * @param result    原生层返回数据
     */
    public static void share(HashMap<String, Object> arguments, final MethodChannel.Result result, Context context) {
        // The "platform" and "type" entries must be Integers; a missing entry makes the unboxing
        // cast throw a NullPointerException.
        int platCode = (int) arguments.get("platform");
        String packageName;

        // Any code other than WhatsApp (4) or Facebook (2) is checked against the WeChat package.
        // This matches the WeChat fallback in PlatformEnum.getPlatName.
        if (platCode == PlatformEnum.WHATSAPP.platCode) {
            packageName = "com.whatsapp";
        } else if (platCode == PlatformEnum.FACEBOOK.platCode) {
            packageName = "com.facebook.katana";
        } else {
            packageName = "com.tencent.mm";
        }

        if (!isPackageInstalled(context, packageName)) {
            HashMap<String, Object> data = new HashMap<>();
            HashMap<String, Object> resultMap = new HashMap<>();

            data.put("value", 3);
            resultMap.put("success", false);
            resultMap.put("data", data);
            result.success(resultMap);
            return;
        }

        // An unknown code, for example 9, therefore both checks for and shares through WeChat.
        Platform pf = ShareSDK.getPlatform(PlatformEnum.getPlatName(platCode));
        int type = (int) arguments.get("type");
        Platform.ShareParams sp = new Platform.ShareParams();
        // Type 3 is a URL: Facebook shares it as a webpage, and other platforms send it as plain
        // text.
        if (type == 3) {
            String urlString = (String) arguments.get("url");
            if (platCode == PlatformEnum.FACEBOOK.platCode) {
                sp.setUrl(urlString);
                sp.setShareType(Platform.SHARE_WEBPAGE);
            } else {
                sp.setText(urlString);
                sp.setShareType(Platform.SHARE_TEXT);
            }
        } else if (type == 1) {
            // WhatsApp receives the image as a file path, while the other platforms take the
            // decoded Bitmap directly.
            if (platCode == PlatformEnum.WHATSAPP.platCode) {
                // The fixed name means each WhatsApp image share overwrites the same shareImg.jpg
                // in the cache directory.
                File f = saveBitmap("shareImg", base64ToBitmap((String) arguments.get("imageBase64")), context);
                if (f == null) {
                    // The image could not be written: the share fails with value 2.
                    HashMap<String, Object> data = new HashMap<>();
                    HashMap<String, Object> resultMap = new HashMap<>();

                    data.put("value", 2);
                    resultMap.put("success", false);
                    resultMap.put("data", data);
                    result.success(resultMap);
                    return;
                }
                sp.setImagePath(f.getPath());
            } else {
                sp.setImageData(base64ToBitmap((String) arguments.get("imageBase64")));
            }
            sp.setShareType(Platform.SHARE_IMAGE);
        } else {
            // Any type other than 1 or 3, such as 2, is shared as text taken from the "text"
            // argument.
            sp.setText((String) arguments.get("text"));
            sp.setShareType(Platform.SHARE_TEXT);
        }
        pf.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e("三方分享--", platform.getName());
                HashMap<String, Object> data = new HashMap<>();
                HashMap<String, Object> resultMap = new HashMap<>();

                // Only a completed share reports success true, with value 1.
                data.put("value", 1);
                resultMap.put("success", true);
                resultMap.put("data", data);
                result.success(resultMap);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("三方分享--", throwable.toString());
                HashMap<String, Object> data = new HashMap<>();
                HashMap<String, Object> resultMap = new HashMap<>();

                // The error is classified by the exception's string form. A client-missing
                // exception gives value 3, the same as the install check, and anything else gives
                // value 2.
                if (throwable.toString().contains("ActivityNotFoundException")
                        || throwable.toString().contains("FacebookMessengerClientNotExistException")
                        || throwable.toString().contains("WhatsAppClientNotExistException")) {
                    data.put("value", 3);
                } else {
                    data.put("value", 2);
                }
                resultMap.put("success", false);
                resultMap.put("data", data);
                result.success(resultMap);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.e("三方分享--", "onCancel");
                HashMap<String, Object> data = new HashMap<>();
                HashMap<String, Object> resultMap = new HashMap<>();

                data.put("value", 4);
                resultMap.put("success", false);
                resultMap.put("data", data);
                result.success(resultMap);
            }
        });
        // Nothing replies after this call; the answer to result comes from one of the listener
        // callbacks.
        pf.share(sp);

    }

    /**
     * Scans the installed applications list with flags 0 and compares package names exactly. It
     * returns false when the list is null or has no match.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
        if (packages != null) {
            for (ApplicationInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(packageName))
                    return true;
            }
        }

        return false;
    }

    /**
     * Base64转Bitmap对象
     *
     * @param string Base64数据
     * @return Bitmap
     */
    public static Bitmap base64ToBitmap(String string) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

    /**
     * 保存图片到本地(返回Path路径供处理)
     *
     * @param fileName   图片名字
     * @param bmp        被保存图片
     * @param context    上下文
     */
    static File saveBitmap(String fileName, Bitmap bmp, Context context) {
        Log.d("Save Bitmap", "Ready to save picture");
        //指定我们想要存储文件的目录
        String targetDirectory = context.getExternalCacheDir() + "/images/";
        Log.d("Save Bitmap", "Save Path=" + targetDirectory);
        // Returns null when the directory cannot be created or the write throws; share turns that
        // null into value 2.
        if (ensureDirectory(targetDirectory)) {
            File targetFile = new File(targetDirectory, fileName + ".jpg");
            // Deleting any earlier copy ensures the new image fully replaces the previous one.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            try (FileOutputStream fos = new FileOutputStream(targetFile)) {
                // JPEG at quality 80; try-with-resources closes the stream before the file is
                // returned.
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                Log.d("Save Bitmap", "The picture is save to your phone!");
                return targetFile;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            Log.d("Save Bitmap", "TargetPath isn't exist");
        }
        return null;
    }

    /**
     * Returns true when the path already exists; otherwise returns the result of mkdirs creating
     * it with any missing parents.
     */
    static boolean ensureDirectory(String directory) {
        File f = new File(directory);
        if (!f.exists()) {
            return f.mkdirs();
        }
        return true;
    }
}
