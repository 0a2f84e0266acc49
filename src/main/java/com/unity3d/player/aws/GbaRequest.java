/*
 * Carries device and app details for the config request; every field is set once by the
 * constructor and has no accessor.
 */
package com.unity3d.player.aws;

public class GbaRequest {
    private String model;
    private String sdkVersion;
    private String buildCode;
    private String versionName;
    private String packageName;
    private String language;
    /**
     * fetchGbaConfig always passes "34" here.
     */
    private String platform;
    private String deviceId;
    /**
     * Comes from AdClickHandler.getDeviceKey turned into a string, so it may be the text "null".
     */
    private String deviceKey;
    /**
     * Taken from UnityApplication.getTimestamp.
     */
    private long timestamp;


    public GbaRequest(String model, String sdkVersion, String buildCode, String versionName, String packageName, String language, String platform, String deviceId, String deviceKey, long timestamp) {
        this.model = model;
        this.sdkVersion = sdkVersion;
        this.buildCode = buildCode;
        this.versionName = versionName;
        this.packageName = packageName;
        this.language = language;
        this.platform = platform;
        this.deviceId = deviceId;
        this.deviceKey = deviceKey;
        this.timestamp = timestamp;
    }
}
