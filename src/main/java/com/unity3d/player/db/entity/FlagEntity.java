/*
 * Plain holder for an id, a level, a score and an enabled flag, each boxed so it may be null; it
 * has no behaviour beyond its getters and setters.
 */
package com.unity3d.player.db.entity;

public class FlagEntity {
    private Long id;
    private Integer level;
    private Integer score;
    private Boolean enabled;

    public FlagEntity() {
    }

    /**
     * Assigns the arguments as given, with no checks, so null arguments stay null.
     */
    public FlagEntity(Long id, Integer level, Integer score, Boolean enabled) {
        this.id = id;
        this.level = level;
        this.score = score;
        this.enabled = enabled;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getLevel() {
        return this.level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getScore() {
        return this.score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
