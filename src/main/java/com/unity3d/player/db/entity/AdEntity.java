/*
 * Holds one stored ad as sixteen boxed fields, which AdsDbDao writes to and reads from the ADS_DB
 * table column by column. Every field is a wrapper type so it can be null, and a null field is
 * stored as SQL NULL.
 */
package com.unity3d.player.db.entity;

/**
 * 广告需要的参数
 */
public class AdEntity {
    /**
     * Null until an insert, when AdsDbDao.assignId sets it to the SQLite row id; hasId tests
     * exactly this field.
     */
    private Long id;
    private Integer adWeight; //广告获取权重.
    private String adId;  // 广告id
    private String adType; // 广告类型
    private String adTitle;
    private String adContent;//广告描述
    private String adUrl; //广告url
    private String appName; //应用名
    private String iconUrl; //图标
    private String bigUrl;
    private String packName; //包名
    private Long pickTime;  //拿到广告时间
    private Integer showTimes;
    /**
     * The three Boolean fields are stored as 0 or 1, and null stays NULL, so each has three
     * states.
     */
    private Boolean isForce; //是否是强制模式
    private Boolean isEc;
    private Boolean isClicked; //广告是否被被点击过

    /**
     * Parameter order matches the ADS_DB column order, and AdsDbDao.readAdEntity passes values by
     * position. Reordering same-typed parameters, for example adId and adType, which are both
     * String, would silently swap them.
     */
    public AdEntity(Long id, Integer adWeight, String adId, String adType, String adTitle, String adContent, String adUrl, String appName, String iconUrl, String bigUrl, String packName, Long pickTime, Integer showTimes, Boolean isForce, Boolean isEc, Boolean isClicked) {
        this.id = id;
        this.adWeight = adWeight;
        this.adId = adId;
        this.adType = adType;
        this.adTitle = adTitle;
        this.adContent = adContent;
        this.adUrl = adUrl;
        this.appName = appName;
        this.iconUrl = iconUrl;
        this.bigUrl = bigUrl;
        this.packName = packName;
        this.pickTime = pickTime;
        this.showTimes = showTimes;
        this.isForce = isForce;
        this.isEc = isEc;
        this.isClicked = isClicked;
    }

    /**
     * Leaves every field null; setters or AdsDbDao.fillAdEntity fill it afterwards.
     */
    public AdEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAdWeight() {
        return adWeight;
    }

    public void setAdWeight(Integer adWeight) {
        this.adWeight = adWeight;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdContent() {
        return adContent;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public Long getPickTime() {
        return pickTime;
    }

    public void setPickTime(Long pickTime) {
        this.pickTime = pickTime;
    }

    public Integer getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(Integer showTimes) {
        this.showTimes = showTimes;
    }

    public Boolean getIsForce() {
        return isForce;
    }

    public void setIsForce(Boolean isForce) {
        this.isForce = isForce;
    }

    public Boolean getIsEc() {
        return isEc;
    }

    public void setIsEc(Boolean isEc) {
        this.isEc = isEc;
    }

    public Boolean getIsClicked() {
        return isClicked;
    }

    public void setIsClicked(Boolean isClicked) {
        this.isClicked = isClicked;
    }
}
