/*
 * Plain holder pairing a nullable id with a nullable Integer value, exposed through simple getters
 * and setters.
 */
package com.unity3d.player.db.entity;

public class ValueEntity {
    private Long id;
    private Integer value;

    public ValueEntity() {
    }

    public ValueEntity(Long id, Integer value) {
        this.id = id;
        this.value = value;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getValue() {
        return this.value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
