/*
 * Carries out third-party sharing and login through ShareSDK for the method-channel handler, and
 * returns each outcome to Dart as a map with a success flag and data. Both flows first check that
 * the target app's package is installed and answer value 3 at once if not; otherwise they set a
 * listener on the ShareSDK platform and start the action, so the answer arrives later from
 * onComplete, onError or onCancel. Images shared to one platform are first written to a JPEG in
 * the external cache by the image helpers at the end.
 */
package com.lorbevel.clientapp.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.wechat.friends.Wechat;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import logging.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三方数据处理帮助类
 */
public class ShareHelper {

    /**
     * 检查某个app是否安装
     */
    public static boolean isAppInstalled(Context context, String pkgName) {
        // Scans every package returned by getInstalledApplications(0) for an exact name match; a
        // null list or no match gives false.
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        if (packages != null) {
            for (ApplicationInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(pkgName))
                    return true;
            }
        }
        return false;
    }


    public static void shareContent(HashMap<String, Object> params, MethodChannel.Result result, final Context context) {
        // params must hold Integer values for platform and type; a missing value throws when it is
        // unboxed.
        int platform = (int) params.get("platform");
        String plaPkgName = null;
        //安装
        if (platform == SharePlatform.WHATSAPP.platCode) {
            plaPkgName = "com.whatsapp";
        } else if (platform == SharePlatform.FACEBOOK.platCode) {
            plaPkgName = "com.facebook.katana";
        } else {
            plaPkgName = "com.tencent.mm";
        }

        //检测平台是否安装
        if (!ShareHelper.isAppInstalled(context, plaPkgName)) {
            HashMap resultMap = new HashMap();
            HashMap plugData = new HashMap();
            plugData.put("value", 3);
            resultMap.put("success", false);
            resultMap.put("data", plugData);
            // Not installed answers value 3 with success false, and no share is attempted.
            result.success(resultMap);
            return;
        }


        // getPlatName falls back to the Wechat platform for an unknown code, which matches the
        // package chosen above.
        Platform plat = ShareSDK.getPlatform(SharePlatform.getPlatName(platform));


        // Type 3 is a URL share, type 1 an image share, and any other value, including 2, a text
        // share built from params text.
        int type = (int) params.get("type");//1-图片，2-文本
        Platform.ShareParams sp = new Platform.ShareParams();
        if (type == 3) {
            String url = (String) params.get("url");
            // Facebook gets a web-page share. Other platforms get the URL as plain text.
            if (platform == SharePlatform.FACEBOOK.platCode) {
                sp.setUrl(url);
                sp.setShareType(Platform.SHARE_WEBPAGE);
            } else {
                sp.setText(url);
                sp.setShareType(Platform.SHARE_TEXT);
            }
        } else if (type == 1) {
            //图片
            String imgBase64 = (String) params.get("imageBase64");
            if (platform == SharePlatform.WHATSAPP.platCode) {
                // This platform gets the image as a file path, so the decoded bitmap is written to
                // the shared cache file shareImg.jpg, replacing any earlier one.
                File imageFile = saveBitmapToFile("shareImg", decodeBase64Bitmap(imgBase64), context);
                if (imageFile == null) {
                    // The image could not be written: the share fails with value 2.
                    HashMap resultMap = new HashMap();
                    HashMap plugData = new HashMap();
                    plugData.put("value", 2);
                    resultMap.put("success", false);
                    resultMap.put("data", plugData);
                    result.success(resultMap);
                    return;
                }
                sp.setImagePath(imageFile.getPath());
            } else {
                sp.setImageData(decodeBase64Bitmap(imgBase64));
            }
            sp.setShareType(Platform.SHARE_IMAGE);
        } else {
            sp.setText((String) params.get("text"));
            sp.setShareType(Platform.SHARE_TEXT);
        }

        // Each callback answers the pending result once: value 1 on success, 4 on cancel, and 2 or
        // 3 on error.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtil.debug("三方分享--", "onComplete");
                HashMap resultMap = new HashMap();
                HashMap plugData = new HashMap();
                plugData.put("value", 1);
                resultMap.put("success", true);
                resultMap.put("data", plugData);
                result.success(resultMap);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.debug("三方分享--", throwable.toString());
                HashMap resultMap = new HashMap();
                HashMap plugData = new HashMap();

                // Errors are classified by their text: a message naming a missing activity or
                // client gives value 3, the same as the not-installed check, and anything else
                // gives 2.
                if (throwable.toString().contains("ActivityNotFoundException") || throwable.toString().contains("FacebookMessengerClientNotExistException") || throwable.toString().contains("WhatsAppClientNotExistException")) {
                    plugData.put("value", 3);
                } else {
                    plugData.put("value", 2);
                }
                resultMap.put("success", false);
                resultMap.put("data", plugData);
                result.success(resultMap);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtil.debug("三方分享--", "onCancel");
                HashMap resultMap = new HashMap();
                HashMap plugData = new HashMap();
                plugData.put("value", 4);
                resultMap.put("success", false);
                resultMap.put("data", plugData);
                result.success(resultMap);
            }
        });
        // share returns before the outcome is known; the method-channel result is completed later
        // from the listener.
        plat.share(sp);
    }

    /*************************begin third platform login**************************/
    public static void loginThirdParty(int platform, MethodChannel.Result result, final Context context) {
        //判断应用是否安装
        String plaName = Wechat.NAME;
        // An unknown platform code keeps the Wechat name with an empty package name, so the
        // install check below fails and answers value 3.
        String plaPkgName = "";
        if (platform == ThirdParty.PLAT_FACEBOOK) {
            plaName = Facebook.NAME;
            plaPkgName = "com.facebook.katana";
        } else if (platform == ThirdParty.PLAT_WECHAT) {
            plaName = Wechat.NAME;
            plaPkgName = "com.tencent.mm";
        } else if (platform == ThirdParty.PLAT_GOOGLE) {
            plaName = GooglePlus.NAME;
            plaPkgName = "com.android.chrome";
        }



        //检测平台是否安装
        if (!isAppInstalled(context, plaPkgName) && platform != ThirdParty.PLAT_GOOGLE) {
            HashMap resultMap = new HashMap();
            HashMap plugData = new HashMap();
            plugData.put("value", 3);
            resultMap.put("success", false);
            resultMap.put("data", plugData);
            result.success(resultMap);
            return;
        }


        Platform plat = ShareSDK.getPlatform(plaName);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform authorizedPlatform, int i, HashMap<String, Object> hashMap) {
                LogUtil.debug("三方登录--", "onComplete");
                try {
                    //情况化图片地址 google plus
                    String rawData = authorizedPlatform.getDb().exportData();
                    // platform here is the int argument of loginThirdParty, not the callback's
                    // Platform, because that parameter is named authorizedPlatform.
                    if (platform == ThirdParty.PLAT_GOOGLE) {
                        //兼容google
                        rawData = rawData.replace("picture", "icon");
                    }
                    JSONObject j = new JSONObject(rawData);
                    // The JSON sent to Dart holds the parsed fields plus the whole exported
                    // string, after any replacement, under rawData.
                    j.put("rawData", rawData);

                    HashMap resultMap = new HashMap();
                    resultMap.put("success", true);
                    // data is sent as a JSON string, not a map, unlike the failure answers.
                    resultMap.put("data", j.toString());
                    result.success(resultMap);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.debug("三方登录--", "onError" + throwable.toString());
                HashMap resultMap = new HashMap();
                HashMap plugData = new HashMap();
                // Every login error gives value 2; unlike sharing, the error text is not examined.
                plugData.put("value", 2);
                resultMap.put("success", false);
                resultMap.put("data", plugData);
                result.success(resultMap);

            }

            @Override
            public void onCancel(Platform platform, int i) {
                HashMap resultMap = new HashMap();
                HashMap plugData = new HashMap();
                plugData.put("value", 4);
                resultMap.put("success", false);
                resultMap.put("data", plugData);
                result.success(resultMap);
            }
        });

        if (platform == ThirdParty.PLAT_GOOGLE) {
            // Google fetches the user profile with showUser(null) while the others call authorize,
            // and both report through the listener set above.
            plat.showUser(null);
        } else {
            plat.authorize();
        }

    }

    /*************************end third platform login**************************/


    /*************************begin image handle**************************/
    /**
     * base64转为bitmap
     */
    public static Bitmap decodeBase64Bitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }


    static boolean ensureDirectory(String path) {
        File f = new File(path);
        // An existing path counts as success; otherwise mkdirs creates it with any missing parent
        // directories and reports whether that worked.
        if (f.exists()) {
            return true;
        }
        return f.mkdirs();
    }


    static File saveBitmapToFile(String fileName, Bitmap bm, Context context) {
        LogUtil.info("Save Bitmap", "Ready to save picture");
        //指定我们想要存储文件的地址
        String targetPath = context.getExternalCacheDir() + "/images/";
        LogUtil.info("Save Bitmap", "Save Path=" + targetPath);
        //判断指定文件夹的路径是否存在
        if (ensureDirectory(targetPath)) {
            //如果指定文件夹创建成功，那么我们则需要进行图片存储操作
            File targetFile = new File(targetPath, fileName + ".jpg");
            //判断文件是否存在
            if (targetFile.exists()) {
                //存在,则删除
                targetFile.delete();
            }
            //打开输出流将图片数据填入文件中
            try (FileOutputStream fos = new FileOutputStream(targetFile)) {
                // Compresses as JPEG at quality 80; the stream is flushed here and closed by the
                // try-with-resources block.
                bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                LogUtil.info("Save Bitmap", "The picture is save to your phone!");
                return targetFile;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            //如果指定文件夹创建失败
            LogUtil.info("Save Bitmap", "TargetPath isn't exist");

        }
        // Reached when the directory cannot be made or writing throws; the share flow treats null
        // as a failed save and answers value 2.
        return null;
    }
/*************************end image handle**************************/
}
