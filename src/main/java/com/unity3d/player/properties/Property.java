/*
 * Named, typed accessor for a value of type V on an object of type T. It is read-only unless a
 * subclass overrides setValue, which otherwise throws UnsupportedOperationException.
 */
package com.unity3d.player.properties;

public abstract class Property<T, V> {
    private final String name;
    private final Class<V> type;

    public Property(Class<V> type, String name) {
        this.name = name;
        this.type = type;
    }

    public abstract V getValue(T object);

    public void setValue(T object, V value) {
        throw new UnsupportedOperationException("Property " + this.getName() + " is read-only");
    }

    public String getName() {
        return this.name;
    }

}
