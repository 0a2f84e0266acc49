package com.unity3d.player.animation;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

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
    protected AnimatorSet animatorSet = new AnimatorSet();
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
        animatorSet.setDuration(duration);

        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }

        if (delay > 0) {
            animatorSet.setStartDelay(delay);
        }

        // The adapter is added once, at the first start with a listener set. It reads the field on
        // each callback, so a later setListener redirects the callbacks.
        if (listener != null && !listening) {
            listening = true;
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(animation);
                }
            });
        }

        animatorSet.start();
    }

    /**
     * reset alpha, scale, translation and rotation of the view
     */
    public static void resetProperties(View target) {
        // Alpha and scale go to 1 and offsets and angles to 0, leaving the view fully opaque at
        // its layout position and size.
        ViewHelper.setAlpha(target, 1);  //alpha
        ViewHelper.setScaleX(target, 1);  //scale X
        ViewHelper.setScaleY(target, 1);  //scale Y
        ViewHelper.setTranslationX(target, 0);  //translation X
        ViewHelper.setTranslationY(target, 0);  //translation Y
        ViewHelper.setRotation(target, 0);  //rotation
        ViewHelper.setRotationY(target, 0);  //rotation Y
        ViewHelper.setRotationX(target, 0);  //rotation X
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
        public void onAnimationStart(Animator animation);

        public void onAnimationCancel(Animator animation);

        public void onAnimationEnd(Animator animation);
    }

    /**
     * need override it when u implement baseAnimator
     *
     * @param target
     */
    abstract public void applyAnimation(View target);
}
