/*
 * Exit counterpart of the fade-in: over the inherited 500 ms the view drops 250 dp while fading
 * from opaque to transparent, both animations running together on the shared set.
 */
package com.unity3d.player.animation.exit;

import android.util.DisplayMetrics;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class FadeOutAnimator extends com.unity3d.player.animation.BaseAnimator {
    @Override
    public void applyAnimation(View target) {
        DisplayMetrics dm = target.getContext().getResources().getDisplayMetrics();
        float density = dm.density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "translationY", new float[]{0, 250f * density}),
                ObjectAnimator.ofFloat(target, "alpha", new float[]{1.0f, 0.0f})
        );
    }
}
