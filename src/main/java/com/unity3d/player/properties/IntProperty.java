/*
 * Property for int values; the boxed setValue unboxes and delegates to setIntValue, so a null
 * Integer throws NullPointerException.
 */
package com.unity3d.player.properties;

public abstract class IntProperty<T> extends Property<T, Integer> {

    public IntProperty(String name) {
        super(Integer.class, name);
    }

    @Override
    public final void setValue(T object, Integer value) {
        setIntValue(object, value.intValue());
    }

    public abstract void setIntValue(T object, int value);
}
