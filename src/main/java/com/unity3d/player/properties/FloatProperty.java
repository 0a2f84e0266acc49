/*
 * Property for float values; the boxed setValue unboxes and delegates to setFloatValue, so a null
 * Float throws NullPointerException.
 */
package com.unity3d.player.properties;

public abstract class FloatProperty<T> extends Property<T, Float> {
    public FloatProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public final void setValue(T object, Float value) {
        this.setFloatValue(object, value.floatValue());
    }

    public abstract void setFloatValue(T object, float value);
}
