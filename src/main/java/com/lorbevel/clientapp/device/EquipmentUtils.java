/*
 * Collects a snapshot of the device into one static DeviceBean: build strings, identifiers, RAM
 * and storage sizes, SIM operator data, uptime, CPU core count, screen size and density, emulator
 * and root flags, brightness, network type, time zone, charging state and language. getDeviceInfo
 * builds the bean on its first call and returns that same instance afterwards, while
 * initDeviceInfo rebuilds it unconditionally. Each helper reads a single source (Build, a system
 * service, Settings, StatFs, a /sys file or the network interfaces) and can also be called on its
 * own.
 */
package com.lorbevel.clientapp.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import deviceinfo.BatteryInfo;

public class EquipmentUtils {
    /**
     * Static cache shared by every caller; it stays null until initDeviceInfo runs, which is what
     * isInit reports.
     */
    private static DeviceBean device;
    private static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";
    public static boolean isInit(){
        return device!=null;
    }

    /**
     * Later calls return cached values, so fields such as recentDatetime, bootTime and network
     * keep the values from the first build until initDeviceInfo is called again.
     */
    public static DeviceBean getDeviceInfo(Context context) {
        if(device==null) initDeviceInfo(context);
        return device;
    }

    /**
     * The new bean is assigned to device before any field is set, so an exception from an
     * unguarded helper (telephony, window service, StatFs) leaves a partly filled bean cached.
     */
    public static void initDeviceInfo(Context context) {
        device =  new DeviceBean();
        device.setSystemVersion(getAndroidVersion(context));
        device.setMobilePhoneBrand(getPhoneBrand(context));
        device.setManufacturer(getPhoneManufacturer(context));
        device.setMobilePhoneModel(getPhoneModel(context));

        // On devices with a phone radio this is the IMEI, so it normally equals the imei field set
        // on the next line.
        device.setDeviceId(getDeviceId(context));
        device.setImei(getDeviceIdIMEI(context));
        device.setAndroidId(getAndroidId(context));
        ActivityManager.MemoryInfo memeryInfo = getMemeryInfo(context);


        // Dividing by 1024 three times gives GiB as a float string, e.g. 4294967296 bytes becomes
        // "4.0"; if getMemeryInfo failed, totalMem is 0 and the result is "0.0".
        device.setRamTotalSpace("" + memeryInfo.totalMem / 1024.0F / 1024.0F / 1024.0F);

        // The storage figures describe the data partition and are converted to GiB the same way as
        // RAM.
        ROMInfo romInfo = getROMInfo();
        device.setRomFreeSpace("" + romInfo.avail / 1024.0F / 1024.0F / 1024.0F);
        device.setRomTotalSpace("" + romInfo.totle / 1024.0F / 1024.0F / 1024.0F);
        device.setRomUsedSpace("" + romInfo.used / 1024.0F / 1024.0F / 1024.0F);
        device.setNetworkCountryIso(getSIMYYS_ISO(context));
        device.setNetworkOperator(getSIMYYS_Info(context));
        device.setNetworkOperatorName(getSIMYYS_Name(context));
        device.setBootTime(getUpTime());
        device.setCpuCount("" + getNumCores());

        device.setScreenResolution(getScreenWidth(context) + "x" + getScreenHeight(context));
        // Pixels per dp, e.g. densityDpi 480 gives 480 / 160 = "3.0".
        device.setScreenScale("" + convertDpToPixelf(1.0F, context));
        device.setEmulator(EmulatorUtil.isEmulator(context));
        device.setRoot(RootCheck.isRoot());
        // SimpleDateFormat here uses the default locale and time zone.
        device.setRecentDatetime(formatDateTimetoString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
        // A value of 0 can mean either real zero brightness or an unreadable setting.
        int systemBrightness = getSystemBrightness(context);
        device.setScreenLuminance(systemBrightness);
        int netWork = NetworkUtil.getNetWork(context);
        device.setNetwork(netWork);
        String timezoneId = TimeZone.getDefault().getID();
        device.setTimezoneId(timezoneId);
        BatteryInfo mBattery = BatteryInfo.getInstance();
        // Charging is set only after BatteryInfo has reported an update; otherwise the bean keeps its
        // default.
        if(mBattery.isUpdate()) {
            device.setCharging(mBattery.isCharging());
        }
        // Only the language code of the configuration locale is kept, e.g. "en" for en_US.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        device.setLanguageName(language);
    }

    /**
     * Returns "" for a null date or a null or blank pattern instead of throwing; an invalid
     * pattern still throws IllegalArgumentException from applyPattern.
     */
    public static String formatDateTimetoString(Date paramDate, String paramStr) {
        String retStr = "";
        if ((paramDate == null) || (paramStr == null) || (paramStr.trim().length() < 1)) {
            return retStr;
        }
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern(paramStr);
        retStr = format.format(paramDate);
        if (retStr == null) {
            return "";
        }
        return retStr;
    }

    public static float convertDpToPixelf(float dp,Context context){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // DENSITY_DEFAULT is 160, so at densityDpi 320 one dp is 2.0 pixels.
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    private static int getSystemBrightness(Context context) {
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }
    /**
     * Both dimensions describe the default display in its current orientation, so width and height
     * swap when the device rotates.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * Counts the entries that CpuFilter accepts; if listFiles returns null, the dereference throws
     * and the method falls back to 1, and any other error does the same.
     */
    private static int getNumCores() {
        try {
            return new File("/sys/devices/system/cpu/").listFiles(new CpuFilter()).length;
        } catch (Exception e){
        }
        return 1;
    }

    public static String getUpTime(){
        // Whole seconds since boot, including deep sleep, e.g. 3723456 ms gives "3723".
        return SystemClock.elapsedRealtime() / 1000 + "";
    }

    /**
     * ISO country code of the SIM provider, stored as networkCountryIso.
     */
    public static String getSIMYYS_ISO(Context context){
        TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = systemService.getSimCountryIso();
        return simCountryIso;
    }

    public static String getSIMYYS_Name(Context context){
        TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = systemService.getSimOperatorName();
        return name;
    }

    /**
     * MCC+MNC digits of the SIM operator, stored as networkOperator.
     */
    public static String getSIMYYS_Info(Context context){
        TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String  simOperator = systemService.getSimOperator();
        return simOperator;
    }

    /**
     * Both sizes are block count times block size, but free counts only blocks available to apps,
     * so used (total minus free) also includes any reserved blocks.
     */
    public static ROMInfo getROMInfo() {
        // 判断手机内存
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockCount = stat.getBlockCountLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        long blockSize = stat.getBlockSizeLong();
        long free = blockSize * availableBlocks;
        long total = blockCount * blockSize;
        return new ROMInfo(free, total);
    }
    /**
     * Byte counts for one partition; used is computed once in the constructor and is not updated
     * if the public fields change later.
     */
    static class ROMInfo {
        public ROMInfo(long avail, long total) {
            this.totle = total;
            this.avail = avail;
            this.used = total - avail;
        }

        public long totle;
        public long avail;
        public long used;
    }

    /**
     * The MemoryInfo is returned even when the query throws, and its fields then stay at their
     * zero defaults.
     */
    public static ActivityManager.MemoryInfo getMemeryInfo(Context context){
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
    private static String getPhoneBrand(Context context) {
        return Build.BRAND;
    }

    private static String getPhoneModel(Context context) {
        return Build.MODEL;
    }

    private static String getPhoneManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    private static String getAndroidVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceId(Context context) {
        return isPhone(context)?getDeviceIdIMEI(context):getAndroidId(context);
    }

    //判断是否具有电话功能
    private static boolean isPhone(Context context) {
        // Every phone type other than PHONE_TYPE_NONE counts as a phone, including GSM, CDMA and
        // SIP.
        boolean ishasPhone = true;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int phoneType = tm.getPhoneType();
        if (phoneType == TelephonyManager.PHONE_TYPE_NONE) {
            ishasPhone = false;
        }
        return ishasPhone;
    }

    /**
     * Calls getImei on API 26 and above and getDeviceId below that; if either call throws (for
     * example, without the phone permission), the Android ID is returned instead.
     */
    private static String getDeviceIdIMEI(Context context) {
        TelephonyManager phonemanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String DEVICE_ID = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DEVICE_ID = phonemanager.getImei();
                Log.e("deviceId----",DEVICE_ID);
            }else {
                DEVICE_ID = phonemanager.getDeviceId();
            }

            return DEVICE_ID;
        } catch (Exception e) {
            Log.e("deviceId----",e.toString());
            return getAndroidId(context);
        }
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("deviceId--11--",androidId);
        return androidId;
    }

    /**
     * Checks only the interface named wlan0 and stops at the first match. It returns null if there
     * is no match, the address is empty, or enumeration throws. Each byte becomes two uppercase
     * hex digits and a colon, and the last colon is then removed, e.g. "0A:1B:2C:3D:4E:5F".
     */
    public static String getMacAddress2() {
        String mac = null;
        try{
            // 遍历所有可用网络接口（包括以太网、Wi-Fi、蜂窝网等）
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            if(interfaces==null||interfaces.size()==0) return mac;

            // 遍历所有网络接口
            for (NetworkInterface networkInterface : interfaces) {
                // 检查是否为 WLAN 接口（Wi-Fi）
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    // 获取硬件地址（MAC 地址）
                    byte[] macBytes = networkInterface.getHardwareAddress();

                    // MAC 地址格式化
                    if (macBytes != null && macBytes.length != 0) {
                        StringBuilder macAddress = new StringBuilder();
                        for (byte b : macBytes) {
                            macAddress.append(String.format("%02X:", b));
                        }

                        // 移除最后一个冒号
                        if (macAddress.length() > 0) {
                            macAddress.deleteCharAt(macAddress.length() - 1);
                        }

                        // 返回 MAC 地址
                        mac = macAddress.toString();
                    }
                    break;
                }
            }
        }catch (Exception e){}


        return mac;
    }
    /**
     * Formats the hardware address of the interface that owns the first non-loopback IPv4 address.
     * Returns "" when there is no such address or when any step throws, such as a null hardware
     * address.
     */
    public static String getMacAddress1() {
        String macAddress = "";
        try {
            InetAddress address =getLocalNetAddress();
            if(address==null) return macAddress;
            NetworkInterface net = NetworkInterface.getByInetAddress(address);
            byte[] macBytes = net.getHardwareAddress();
            StringBuffer res1 = new StringBuffer();
            for (int i = 0; i < macBytes.length; i++) {
                if (i != 0) {
                    res1.append(":");
                }
                // Masking with 0xff maps a negative byte into 0–255, e.g. (byte)-1 becomes 255 and
                // prints "ff"; single-digit values get a leading zero.
                int temp = macBytes[i] & 0xff;
                String str = Integer.toHexString(temp);
                if (str.length() == 1) {
                    res1.append("0" + str);
                } else {
                    res1.append(str);
                }
            }
            macAddress = res1.toString().toUpperCase();
        } catch (Exception e) {
        }
        return macAddress;
    }
    /**
     * Returns the first non-loopback IPv4 address in enumeration order, or null. Each rejected
     * candidate resets address to null, so the outer check cannot stop on a loopback or IPv6
     * address left over from the inner loop.
     */
    private static InetAddress getLocalNetAddress() {
        InetAddress address = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if(en==null) return address;
            while (en.hasMoreElements()) {
                NetworkInterface nwi = en.nextElement();
                Enumeration<InetAddress> inet = nwi.getInetAddresses();
                while (inet.hasMoreElements()) {
                    address = inet.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        break;
                    } else {
                        address = null;
                    }
                }
                if (address != null) {
                    break;
                }
            }
        } catch (Exception ex) {
        }
        return address;
    }
    
    /**
     * Reads the first line of wlan0's address through a cat process. If that is empty, it takes
     * the first 17 characters of eth0's address file, the length of six colon-separated hex pairs.
     * The result is uppercased, and "" is returned when both sources fail.
     */
    public static String getMacAddress() {
        String macSerial = "";
        try {
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    macSerial = line.trim();// 去空格
                    break;
                }

            }
            input.close();
            pp.destroy();
        } catch (Exception ex) {

        }

        if (TextUtils.isEmpty(macSerial)) {
            try {
                macSerial = loadFileAsString().toUpperCase().substring(0, 17);
            } catch (Exception e) {

            }
        }
        return macSerial.toUpperCase();

    }

    private static String loadFileAsString() throws Exception

    {
        FileReader reader = new FileReader("/sys/class/net/eth0/address");
        String res= loadReaderAsString(reader);
        reader.close();
        return res;
    }

    /**
     * Reads until read returns -1 and appends only the characters actually read on each pass; the
     * caller closes the reader.
     */
    private static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }

    /**
     * Pattern.matches must match the whole name, so only cpu0 to cpu9 pass while cpufreq, cpuidle
     * and cpu10 do not, which caps the core count at 10.
     */
    static class CpuFilter implements FileFilter {
        @Override
        public boolean accept(File pathname) {
            if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                return true;
            }
            return false;
        }
    }
}
