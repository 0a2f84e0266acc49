/*
 * Holds one CONFIG_DB row: a nullable id and one nullable URL string, which ConfigDbDao reads and
 * writes through these accessors.
 */
package com.unity3d.player.db.entity;

/**
 * 应用配置数据
 */
public class ConfigEntity {
    private Long id;
    private String mMoreUrl;

    public ConfigEntity() {
    }

    public ConfigEntity(Long id, String mMoreUrl) {
        this.id = id;
        this.mMoreUrl = mMoreUrl;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMoreUrl() {
        return this.mMoreUrl;
    }

    public void setMoreUrl(String mMoreUrl) {
        this.mMoreUrl = mMoreUrl;
    }
}
