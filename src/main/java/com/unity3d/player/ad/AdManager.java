/*
 * Manages three dialogs built by DialogFactory, with this object as their click listener: a start
 * ad, an exit ad and a paid exit ad. Start and exit ads come from DbHelper.pickAd and are shown
 * only if their picture is already cached. When an ad is shown, the code logs an analytics event,
 * sets cancelability from the ad's force flag and saves a show count raised by one. onClick routes
 * by view id: close buttons cancel or dismiss, exit buttons finish the activity, and ad images
 * open the URL stored in their tag. init must run before any show or click, or the dialogs stay
 * null.
 */
package com.unity3d.player.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.unity3d.player.UnityApplication;
import com.unity3d.player.ads.AdClickHandler;
import com.unity3d.player.db.DbHelper;
import com.unity3d.player.db.entity.AdEntity;
import com.unity3d.player.dialogs.DialogFactory;
import com.unity3d.player.events.AnalyticsEvent;
import com.unity3d.player.events.ShowAdmobBigEvent;
import com.unity3d.player.webimage.UrlBitmapSource;

import game.app.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 负责广告弹出的管理
 *
 */
public class AdManager implements View.OnClickListener {
	/**
	 * Null until init runs; each init call creates all three again.
	 */
	private Dialog startAdDialog,exitAdDialog,exitMoneyAdDialog;
	private Activity activity;
	
	public void init(Activity activity) {
		this.activity=activity;
		// Passing this makes onClick the handler for the dialogs' buttons and images.
		startAdDialog = DialogFactory.createStartDialog(this.activity, this);
		exitAdDialog = DialogFactory.createExitDialog(this.activity, this);
		exitMoneyAdDialog=DialogFactory.createMoneyExitDialog(this.activity, this);
	}

	/**
	 * A null ad or missing dialog posts ShowAdmobBigEvent(false) and returns false. A picture not
	 * yet cached also returns false, but without that event.
	 */
	public boolean showStartAdContent(AdEntity ad){
		if (ad != null && startAdDialog != null) {
			// Only a cached picture is used; a missing one is fetched in the background for a later
			// show. A null bitmap means nothing is shown and the show count is not changed.
			Bitmap bitmap = new UrlBitmapSource(ad.getBigUrl()).getCachedBitmap(activity);
			ImageView startAd= startAdDialog.findViewById(R.id.start_ad);
			// onClick reads this tag back to know which link was clicked.
			startAd.setTag(ad.getAdUrl());
			if (bitmap != null) {
				EventBus.getDefault().post(new AnalyticsEvent("show_start_ad",ad.getAdUrl()));
				startAd.setImageBitmap(bitmap);
				// A forced ad cannot be closed with back or an outside touch, because
				// setCancelable(false) is applied; the cast assumes DialogFactory returned an
				// AdDialog.
				if (ad.getIsForce()) {
					((AdDialog) startAdDialog).denyCancel();
				} else {
					((AdDialog) startAdDialog).allowCancel();
				}
				startAdDialog.show();
				// The count is raised and saved only after the dialog is shown.
				ad.setShowTimes(ad.getShowTimes()+1);
				DbHelper.saveAd(this.activity, ad);
				return true;
			}
		}else {
			// 通知 admob 显示
			EventBus.getDefault().post(new ShowAdmobBigEvent(false));
		}
		return false;
	}
	/**
	 * 展示开屏广告
	 */
	public boolean showStartAd() {
		AdEntity ad = DbHelper.pickAd(this.activity, true);
		return showStartAdContent(ad);
	}
	public boolean showExitMoneyAd(){
		try{
			// The paid exit ad depends only on the application's check; any exception, such as a
			// failed cast or a null dialog, returns false.
			boolean canshow=((UnityApplication)this.activity.getApplicationContext()).canShowMoneyAd();
			if(canshow){
				exitMoneyAdDialog.show();
				return true;
			}else {
				return false;
			}
		}catch (Exception e){
			return false;
		}
	}
	
	/**
	 * 展示退出广告
	 */
	public boolean showExitAd() {
		// Same flow as the start ad, except a missing ad or dialog posts no event.
		AdEntity ad = DbHelper.pickAd(this.activity, true);
		if (ad != null && exitAdDialog != null) {
			Bitmap bitmap = new UrlBitmapSource(ad.getBigUrl()).getCachedBitmap(this.activity);
			ImageView exitAd= exitAdDialog.findViewById(R.id.exit_ad);
			exitAd.setTag(ad.getAdUrl());
			if (bitmap != null) {
				EventBus.getDefault().post(new AnalyticsEvent("show_exit_ad",ad.getAdUrl()));
				exitAd.setImageBitmap(bitmap);
				if (ad.getIsForce()) {
					((AdDialog) exitAdDialog).denyCancel();
				} else {
					((AdDialog) exitAdDialog).allowCancel();
				}
				exitAdDialog.show();
				ad.setShowTimes(ad.getShowTimes()+1);
				DbHelper.saveAd(this.activity, ad);
				return true;
			}
		}
		return false;
	}
	
	
	
	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.start_ad_close) {
			if (startAdDialog != null) {
				startAdDialog.dismiss();
			}
		}else if (v.getId() == R.id.exit_ad_close) {
			if (exitAdDialog != null) {
				// cancel, unlike dismiss, also runs any cancel listener before the dialog closes.
				exitAdDialog.cancel();
			}
		}else if(v.getId() == R.id.exit_money_ad_close){
			if (exitMoneyAdDialog != null) {
				exitMoneyAdDialog.cancel();
			}
		}
		else if (v.getId() == R.id.exit_ad_exit_app) {
			// 强制退出游戏
			((AdDialog) exitAdDialog).setDismissLocked(false);
			if (exitAdDialog != null) {
				// The lock was just cleared, so the dialog closes at once without an exit
				// animation, before the activity finishes.
				exitAdDialog.dismiss();
			}
			if (activity != null) {
				activity.finish();
			}
		}
		else if(v.getId() == R.id.exit_money_ad_exit_app){
			((AdDialog) exitMoneyAdDialog).setDismissLocked(false);
			if (exitMoneyAdDialog != null) {
				exitMoneyAdDialog.dismiss();
			}
			if (activity != null) {
				activity.finish();
			}
		}
		else if (v.getId() == R.id.exit_ad_close) {
			// 不退出游戏
			if (exitAdDialog != null) {
				exitAdDialog.dismiss();
			}
		}else if (v.getId() == R.id.start_ad) {
			// 开屏广告
			String tag = (String) startAdDialog.findViewById(R.id.start_ad).getTag();
			// The tag holds the ad URL set when the start ad was last shown.
			EventBus.getDefault().post(new AnalyticsEvent("click_start_ad",tag));
			if (startAdDialog != null) {
				startAdDialog.dismiss();
			}
			AdClickHandler.openAd(activity, tag);
		}else if (v.getId() == R.id.exit_ad) {
			// 退出广告
			String tag = (String) exitAdDialog.findViewById(R.id.exit_ad).getTag();
			EventBus.getDefault().post(new AnalyticsEvent("click_exit_ad",tag));
			// Here the ad is opened before the dialog is dismissed, the reverse of the start ad
			// branch.
			AdClickHandler.openAd(activity, tag);
			if (exitAdDialog != null) {
				exitAdDialog.dismiss();
			}
		}
	}
}
