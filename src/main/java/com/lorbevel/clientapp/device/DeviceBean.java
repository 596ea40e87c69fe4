/*
 * Holds one reading of the device's system, storage, network, screen and battery state as private
 * fields that have setters but no getters. DeviceInfoHelper reads every instance field by
 * reflection into a map keyed by field name. Each field's name is therefore the key Dart receives,
 * and adding, removing or renaming a field changes that map. DeviceInfoTest expects exactly 26
 * entries.
 */
package com.lorbevel.clientapp.device;

/**
 * A snapshot of the device, filled by EquipmentUtils.initDeviceInfo.
 */
public class DeviceBean {
    /**
     * Set to the platform release string, which DeviceInfoTest compares with
     * Build.VERSION.RELEASE.
     */
    private String systemVersion;
    private String mobilePhoneBrand;
    private String manufacturer;
    private String mobilePhoneModel;
    private String deviceId;
    private String imei;
    private String androidId;
    /**
     * Sizes, counts and times are kept as strings, so their unit and format are whatever the
     * filling code writes. Any field left unset reaches the map as null.
     */
    private String ramTotalSpace;
    private String romFreeSpace;
    private String romTotalSpace;
    private String romUsedSpace;
    private String networkCountryIso;
    private String networkOperator;
    private String networkOperatorName;
    private String bootTime;
    private String cpuCount;
    /**
     * Width and height in pixels joined by x, e.g. 1080x1920 for a display 1080 wide and 1920
     * high, as DeviceInfoTest checks against the display metrics.
     */
    private String screenResolution;
    private String screenScale;
    /**
     * Primitive fields default to false or 0 when never set, and reflection boxes them to Boolean
     * or Integer. Dart therefore gets false or 0 for them, never null.
     */
    private boolean emulator;
    private boolean root;
    private String recentDatetime;
    private int screenLuminance;
    private int network;
    /**
     * The default time zone ID, e.g. Europe/Paris, matching TimeZone.getDefault().getID() in
     * DeviceInfoTest.
     */
    private String timezoneId;
    /**
     * Follows the last battery broadcast: after a broadcast with charging status, the snapshot
     * reports true.
     */
    private boolean charging;
    /**
     * A language code such as en, which DeviceInfoTest expects under the default test locale.
     */
    private String languageName;

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setMobilePhoneBrand(String mobilePhoneBrand) {
        this.mobilePhoneBrand = mobilePhoneBrand;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMobilePhoneModel(String mobilePhoneModel) {
        this.mobilePhoneModel = mobilePhoneModel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setRamTotalSpace(String ramTotalSpace) {
        this.ramTotalSpace = ramTotalSpace;
    }

    public void setRomFreeSpace(String romFreeSpace) {
        this.romFreeSpace = romFreeSpace;
    }

    public void setRomTotalSpace(String romTotalSpace) {
        this.romTotalSpace = romTotalSpace;
    }

    public void setRomUsedSpace(String romUsedSpace) {
        this.romUsedSpace = romUsedSpace;
    }

    public void setNetworkCountryIso(String networkCountryIso) {
        this.networkCountryIso = networkCountryIso;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public void setNetworkOperatorName(String networkOperatorName) {
        this.networkOperatorName = networkOperatorName;
    }

    public void setBootTime(String bootTime) {
        this.bootTime = bootTime;
    }

    public void setCpuCount(String cpuCount) {
        this.cpuCount = cpuCount;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public void setScreenScale(String screenScale) {
        this.screenScale = screenScale;
    }

    public void setEmulator(boolean emulator) {
        this.emulator = emulator;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public void setRecentDatetime(String recentDatetime) {
        this.recentDatetime = recentDatetime;
    }

    public void setScreenLuminance(int screenLuminance) {
        this.screenLuminance = screenLuminance;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }
}
