package com.unity3d.player.Zh.I0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.animation.Interpolator;

/**
 * Animations played together, over the platform's AnimatorSet.
 */
public class Hh extends I0_2 {
    private final AnimatorSet set;

    public Hh() {
        this(new AnimatorSet());
    }

    private Hh(AnimatorSet set) {
        super(set);
        this.set = set;
    }

    /** Sets the duration of every animation in the set. */
    public Hh Hh(long duration) {
        set.setDuration(duration);
        return this;
    }

    public void I0(Interpolator interpolator) {
        set.setInterpolator(interpolator);
    }

    /** Sets the start delay. */
    public void ty(long delay) {
        set.setStartDelay(delay);
    }

    public void I0(final I0_2.I0_3 listener) {
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.I0(Hh.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.ty(Hh.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.Hh(Hh.this);
            }
        });
    }

    /** Plays the given animations together. */
    public void I0(I0_2... animations) {
        Animator[] animators = new Animator[animations.length];
        for (int i = 0; i < animations.length; i++) {
            animators[i] = animations[i].animator;
        }
        set.playTogether(animators);
    }

    public void I0() {
        set.start();
    }
}
