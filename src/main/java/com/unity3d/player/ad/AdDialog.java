/*
 * A dialog with no title bar, a transparent background and a dimmed backdrop. It fades its content
 * view in whenever it is attached to a window, and fades it out before closing when dismiss is
 * locked. Both animation listeners set the shared touchLocked flag, which swallows touches and
 * back presses while it is set.
 */
package com.unity3d.player.ad;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nineoldandroids.animation.Animator;
import com.unity3d.player.animation.BaseAnimator;
import com.unity3d.player.animation.enter.FadeInAnimator;
import com.unity3d.player.animation.exit.FadeOutAnimator;

public class AdDialog extends Dialog {

	/**
	 * Played on contentView from onAttachedToWindow each time the dialog is attached.
	 */
	BaseAnimator attachAnimator;

	BaseAnimator dismissAnimator;

	private View contentView;

	protected android.content.Context context;

	/**
	 * Starts false, so dismiss closes at once unless setDismissLocked(true) was called; the exit
	 * animation clears it when it ends.
	 */
	private boolean dismissLocked;

	/**
	 * Set when either animation starts, but cleared only when the fade-in ends.
	 */
	private boolean touchLocked;

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void setContentView(int layoutResID) {
		// The view is inflated without a parent and kept so the animators have a view to play on.
		contentView = View.inflate(context, layoutResID, null);
		// This resolves to the View overload, not this int override, so it does not recurse.
		this.setContentView(contentView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	public AdDialog(Context context) {
		super(context);
		// Stored before init and before any setContentView(int) call, which inflates with this
		// context.
		this.context = context;
		init();
	}

	private void init() {
		// Android requires the window feature to be requested before content is added, which is
		// why this runs in the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		attachAnimator = new FadeInAnimator();
		dismissAnimator = new FadeOutAnimator();
	}

	public void denyCancel() {
		this.setCancelable(false);
	}

	public void allowCancel() {
		this.setCancelable(true);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Swallow touches while an animation is running
		if (touchLocked) {
			// Returning true marks the event consumed, so no child view receives it.
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onBackPressed() {
		if (touchLocked) {
			return;
		}
		super.onBackPressed();
	}

	public void setDismissLocked(boolean dismissLocked) {
		this.dismissLocked = dismissLocked;
	}

	@Override
	public void dismiss() {
		// Play the exit animation first, then dismiss for real
		if (dismissLocked) {
			// A new listener replaces the previous one on each call.
			dismissAnimator
					.setListener(new BaseAnimator.AnimationListener() {
						@Override
						public void onAnimationStart(Animator animator) {
							touchLocked = true;
						}

						@Override
						public void onAnimationEnd(Animator animator) {
							// Clearing the flag first means any later dismiss call closes the
							// dialog without animating.
							dismissLocked = false;
							dismissDirect();
						}

						@Override
						public void onAnimationCancel(Animator animator) {

						}
					}).start(contentView);
		} else {
			super.dismiss();
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		attachAnimator
				.setListener(new BaseAnimator.AnimationListener() {
					@Override
					public void onAnimationStart(Animator animator) {
						touchLocked = true;
					}

					@Override
					public void onAnimationEnd(Animator animator) {
						touchLocked = false;
					}

					@Override
					public void onAnimationCancel(Animator animator) {

					}
				}).start(contentView);
	}

	/**
	 * Skips the lock and the animation and closes the dialog at once.
	 */
	public void dismissDirect() {
		super.dismiss();
	}

}
