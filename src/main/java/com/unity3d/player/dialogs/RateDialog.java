/*
 * Rating dialog that plays an entrance animation each time its window attaches and an exit
 * animation before closing. setContentView inflates the layout and binds the star bar and cancel
 * button to listeners given to the constructor. Both animations run on the inflated root view, so
 * setContentView(int) must have been called before the dialog is shown or dismissed. The
 * dismissing flag, set by the exit animation's callbacks, lets a second dismiss during that
 * animation close at once.
 */
package com.unity3d.player.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nineoldandroids.animation.Animator;
import com.unity3d.player.animation.BaseAnimator;
import com.unity3d.player.animation.enter.FadeInAnimator;
import com.unity3d.player.animation.exit.FadeOutAnimator;
import com.unity3d.player.rate.ProperRatingBar;
import com.unity3d.player.rate.RatingListener;

public class RateDialog extends Dialog {
    /**
     * Context
     */
    protected Context context;
    /**
     * animator of entering
     */
    BaseAnimator enterAnimator;
    /**
     * animator of exiting
     */
    BaseAnimator exitAnimator;
    /**
     * cancel button listener
     */
    View.OnClickListener cancelListener;
    /**
     * RatingListener
     */
    RatingListener ratingListener;
    /**
     * contentView
     */
    private View contentView;
    /**
     * TRUE for enter animation
     */
    private boolean entering;
    /**
     * TRUE for exiting animation
     */
    private boolean dismissing;

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void setContentView(int layoutResID) {
        //inflate view
        contentView = View.inflate(context, layoutResID, null);
        //bind controls
        bindControls();
        // View overload, so there is no recursion here.
        setContentView(contentView);
    }

    /**
     * bind rating bar and cancel button
     */
    private void bindControls() {
        // The rating bar's listener is bound only when a cancel listener was given; a null
        // ratingListener is passed on as it is.
        if (cancelListener != null) {
            ProperRatingBar rating = contentView.findViewById(app.resources.R.id.rate_content_stars);
            rating.setListener(ratingListener);
            contentView.findViewById(app.resources.R.id.rate_cancel).setOnClickListener(cancelListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * RateDialog
     *
     * @param context
     * @param cancel
     */
    public RateDialog(Context context, View.OnClickListener cancel, RatingListener ratingListener) {
        super(context);
        this.context = context;
        cancelListener = cancel;
        this.ratingListener = ratingListener;
        initAnimators();
    }

    private void initAnimators() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // One instance of each animator is kept, so their animator sets and listener adapters are
        // reused across shows and dismissals.
        enterAnimator=new FadeInAnimator();
        exitAnimator=new FadeOutAnimator();
    }

    @Override
    public void dismiss() {
        // The exit animation runs and finishDismiss closes the dialog at its end; a dismiss while it
        // runs closes the dialog at once.
        if (dismissing) {
            super.dismiss();
        } else {
            // Each call installs a new listener; BaseAnimator reads its listener field on every
            // callback, so the latest one receives the events.
            exitAnimator.setListener(new BaseAnimator.AnimationListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    dismissing = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dismissing = false;
                    // finishDismiss calls the superclass dismiss directly; calling this.dismiss
                    // here would start the exit animation again, since dismissing was just
                    // cleared.
                    finishDismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            }).start(contentView);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Runs on every attach, so each show replays the entrance: resetProperties clears the
        // view, then it rises and fades in over 1000 ms.
        enterAnimator.setListener(new BaseAnimator.AnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                entering = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                entering = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        }).start(contentView);
    }

    /**
     * Closes immediately, bypassing the exit animation in dismiss.
     */
    public void finishDismiss() {
        super.dismiss();
    }
}
