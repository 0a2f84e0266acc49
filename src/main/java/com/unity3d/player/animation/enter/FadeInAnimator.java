/*
 * Fade-in entrance: the view rises from 250 dp below its place while becoming opaque, over 1000 ms
 * rather than the inherited 500.
 */
package com.unity3d.player.animation.enter;

import android.util.DisplayMetrics;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class FadeInAnimator extends com.unity3d.player.animation.BaseAnimator {
    public FadeInAnimator() {
        duration = 1000;
    }

    @Override
    public void applyAnimation(View target) {
        DisplayMetrics dm = target.getContext().getResources().getDisplayMetrics();
        float density = dm.density;
        // Four evenly spaced keyframes: alpha is full after a third of the run, and at density 2
        // the view starts 500 px low, overshoots to -40 px, then 20, then 0.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "alpha", new float[]{0.0f, 1.0f, 1.0f, 1.0f}),
                ObjectAnimator.ofFloat(target, "translationY", new float[]{250f * density, -40f, 20f, 0})
        );
    }
}
