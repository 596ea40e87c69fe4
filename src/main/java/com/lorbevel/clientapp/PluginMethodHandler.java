/*
 * Dispatches method-channel calls from Dart by method name: speech calls go to Speech, third-party
 * calls go to ShareHelper for login or sharing, and device calls go to DeviceInfoHelper. The
 * context given at construction is passed to the helpers that need it, and a method name matching
 * no case is ignored.
 */
package com.lorbevel.clientapp;

import android.content.Context;

import com.lorbevel.clientapp.share.ShareHelper;
import com.lorbevel.clientapp.voice.Speech;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import deviceinfo.DeviceInfoHelper;

public class PluginMethodHandler implements MethodChannel.MethodCallHandler {
    private Context context;

    PluginMethodHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "SpeechTextPlugin":
                // The sub-action comes from the call's apiName argument; an apiName other than the
                // three checked here does nothing.
                String apiName = call.argument("apiName");
                if ("startRecord".equals(apiName)) {
                    Speech.startRecord(result);

                } else if ("stopRecord".equals(apiName)) {
                    Speech.stopRecord();
                } else if ("textToVoice".equals(apiName)) {
                    Speech.startToVoice(call.argument("text"), call.argument("lang"));

                }
                break;
            //第三方插件
            case "ThirdParty":
                String thirdPartyApiName = call.argument("apiName");
                HashMap params = call.argument("params");
                // Only apiName login logs in, reading the platform code from params; any other
                // apiName, including a missing one, shares params as they stand.
                if ("login".equals(thirdPartyApiName)) {
                    ShareHelper.loginThirdParty((Integer) params.get("platform"), result, context);
                } else {
                    //分享
                    ShareHelper.shareContent(params, result, context);
                }
                break;
            //设备信息插件
            case "DevicePlugin":
                DeviceInfoHelper.getDeviceInfo(context, result);
                break;
        }

    }


}
