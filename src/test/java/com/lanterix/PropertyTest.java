/*
 * Checks that FloatProperty and IntProperty take a boxed value through setValue and pass it,
 * unboxed, to setFloatValue or setIntValue. Both anonymous properties write into the same
 * one-element float array.
 */
package com.lanterix;

import static org.junit.Assert.*;

import com.unity3d.player.properties.FloatProperty;
import com.unity3d.player.properties.IntProperty;

import org.junit.Test;

public class PropertyTest {
    private final float[] box = new float[1];

    @Test
    public void typedPropertiesHandTheUnboxedValueOn() {
        FloatProperty<float[]> floats = new FloatProperty<float[]>("first") {
            @Override
            public void setFloatValue(float[] object, float value) {
                object[0] = value;
            }

            @Override
            public Float getValue(float[] object) {
                return object[0];
            }
        };
        IntProperty<float[]> ints = new IntProperty<float[]>("int") {
            @Override
            public void setIntValue(float[] object, int value) {
                object[0] = value;
            }

            @Override
            public Integer getValue(float[] object) {
                // The cast truncates, but 7 is stored exactly as 7.0f, so the round trip gives 7.
                return (int) object[0];
            }
        };
        floats.setValue(box, 1.5f);
        assertEquals(1.5f, box[0], 0f);
        ints.setValue(box, 7);
        assertEquals(Integer.valueOf(7), ints.getValue(box));
        // A null Integer can't be unboxed to int, so setValue throws NullPointerException before
        // setIntValue runs.
        assertThrows(NullPointerException.class, () -> ints.setValue(box, null));
    }
}
