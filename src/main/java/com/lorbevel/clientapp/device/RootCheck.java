/*
 * Answers whether the device looks rooted by delegating to EasyProtectorLib.checkIsRoot.
 * Separately, isExecutable decides from ls -l output whether a path is executable.
 */
package com.lorbevel.clientapp.device;

import android.util.Log;

import com.lahm.library.EasyProtectorLib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RootCheck {
    private static final String TAG = "RootUtil";

    public static boolean isRoot(){
        return EasyProtectorLib.checkIsRoot();
    }

    /**
     * Reads the first line of ls -l and tests its fourth character, the owner's execute slot,
     * where 's' means setuid and 'x' means executable, e.g. "-rwsr-xr-x" returns true; output
     * shorter than four characters or an IOException gives false.
     */
    private static boolean isExecutable(String path) {
        Process process = null;
        try {
            String command = "ls -l " + path;
            process = Runtime.getRuntime().exec(command);
            BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String str = mBufferedReader.readLine();
            Log.i(TAG, str);
            if (str != null && str.length() >= 4) {
                char flag = str.charAt(3);
                return flag == 's' || flag == 'x';
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

}
