package com.unity3d.player.Zh.I0;

import android.animation.Animator;

/**
 * An animation: a thin wrapper over the platform's Animator, which does the work.
 */
public class I0_2 {
    final Animator animator;

    I0_2(Animator animator) {
        this.animator = animator;
    }

    /**
     * Told when the animation starts (I0), is cancelled (ty) and ends (Hh).
     */
    public interface I0_3 {
        void I0(I0_2 animation);

        void ty(I0_2 animation);

        void Hh(I0_2 animation);
    }
}
