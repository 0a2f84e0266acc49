package com.unity3d.player.animation;

import android.view.View;
import android.view.animation.Interpolator;

import com.unity3d.player.Zh.I0.Hh;
import com.unity3d.player.Zh.I0.I0_2;

/**
 * Subclasses only add animators in applyAnimation; animate applies the shared settings.
 */
public abstract class BaseAnimator {
    /**
     * duration of animation
     */
    protected long duration = 500;
    /**
     * animator set
     */
    protected Hh animatorSet = new Hh();
    /**
     * delay
     */
    private long delay;
    /**
     * AnimationListener
     */
    private AnimationListener listener;
    /**
     * interpolator
     */
    private Interpolator interpolator;
    /**
     * TRUE once the listener adapter is on the animator set
     */
    private boolean listening;

    /**
     * Reset first so every run starts from an untransformed view, whatever a previous run left
     * behind.
     */
    protected void animate(View target) {
        resetProperties(target);
        applyAnimation(target);
        animatorSet.Hh(duration);

        if (interpolator != null) {
            animatorSet.I0(interpolator);
        }

        if (delay > 0) {
            animatorSet.ty(delay);
        }

        // The adapter is added once, at the first start with a listener set. It reads the field on
        // each callback, so a later setListener redirects the callbacks.
        if (listener != null && !listening) {
            listening = true;
            animatorSet.I0(new I0_2.I0_3() {
                @Override
                public void I0(I0_2 animation) {
                    listener.onAnimationStart(animation);
                }

                @Override
                public void ty(I0_2 animation) {
                    listener.onAnimationCancel(animation);
                }

                @Override
                public void Hh(I0_2 animation) {
                    listener.onAnimationEnd(animation);
                }
            });
        }

        animatorSet.I0();
    }

    /**
     * reset alpha, scale, translation and rotation of the view
     */
    public static void resetProperties(View target) {
        // Alpha and scale go to 1 and offsets and angles to 0, leaving the view fully opaque at
        // its layout position and size.
        com.unity3d.player.Zh.Hh.I0_2.I0(target, 1);  //alpha
        com.unity3d.player.Zh.Hh.I0_2.of(target, 1);  //scale X
        com.unity3d.player.Zh.Hh.I0_2.an(target, 1);  //scale Y
        com.unity3d.player.Zh.Hh.I0_2.aR(target, 0);  //translation X
        com.unity3d.player.Zh.Hh.I0_2.YF(target, 0);  //translation Y
        com.unity3d.player.Zh.Hh.I0_2.ty(target, 0);  //rotation
        com.unity3d.player.Zh.Hh.I0_2.Zh(target, 0);  //rotation Y
        com.unity3d.player.Zh.Hh.I0_2.Hh(target, 0);  //rotation X
    }

    /**
     * set listener
     *
     * @param listener
     * @return
     */
    public BaseAnimator setListener(AnimationListener listener) {
        // Returns this so a call can chain into start, as RateDialog does.
        this.listener = listener;
        return this;
    }

    /**
     * start animation over view
     *
     * @param target view which need to add animation
     */
    public void start(View target) {
        animate(target);
    }

    /**
     * animation listener
     */
    public interface AnimationListener {
        public void onAnimationStart(I0_2 animation);

        public void onAnimationCancel(I0_2 animation);

        public void onAnimationEnd(I0_2 animation);
    }

    /**
     * need override it when u implement baseAnimator
     *
     * @param target
     */
    abstract public void applyAnimation(View target);
}
