/*
 * Plain holder for an id, an enabled flag, a count and a label, each nullable; its getters and
 * setters read and write the fields directly.
 */
package com.unity3d.player.db.entity;

public class MiscEntity {
    private Long id;
    private Boolean enabled;
    private Integer count;
    private String label;

    public MiscEntity() {
    }

    /**
     * Sets the fields in the order id, enabled, count, label; the empty constructor leaves all
     * four null.
     */
    public MiscEntity(Long id, Boolean enabled, Integer count, String label) {
        this.id = id;
        this.enabled = enabled;
        this.count = count;
        this.label = label;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getCount() {
        return this.count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
