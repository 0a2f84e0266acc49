package com.unity3d.player.Zh.I0;

import android.animation.ObjectAnimator;

/**
 * Animates one float property of a target through the given values.
 */
public class xI extends I0_2 {
    private xI(ObjectAnimator animator) {
        super(animator);
    }

    public static xI I0(Object target, String property, float... values) {
        return new xI(ObjectAnimator.ofFloat(target, property, values));
    }
}
