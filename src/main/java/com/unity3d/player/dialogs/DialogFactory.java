/*
 * Static builders for the app's title-less dialogs. The start, exit and money-exit dialogs are
 * AdDialog instances whose buttons all share one click listener, so that listener must tell the
 * buttons apart by view id. The rate dialog hands its listeners to RateDialog, which binds them
 * while inflating its layout.
 */
package com.unity3d.player.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.unity3d.player.ad.AdDialog;
import com.unity3d.player.events.ShowAdmobRectBannerEvent;
import com.unity3d.player.rate.RatingListener;

import org.greenrobot.eventbus.EventBus;

public class DialogFactory {
    //start dialog
    public static Dialog createStartDialog(Activity activity, View.OnClickListener listener) {
        final Dialog dialog = new AdDialog(activity);

        // The no-title feature has to be requested before setContentView; the framework rejects
        // feature requests once content exists.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(app.resources.R.layout.dialog_start);

        // A missing view makes findViewById return null and the call throw; the trace is printed
        // and the dialog is still returned, with the remaining buttons unbound.
        try {
            dialog.findViewById(app.resources.R.id.start_ad).setOnClickListener(listener);  //start_ad
            dialog.findViewById(app.resources.R.id.start_ad_close).setOnClickListener(listener); //close start ad dialog
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    //exit dialog
    public static Dialog createExitDialog(Activity activity, View.OnClickListener listener) {
        final Dialog dialog = new AdDialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(app.resources.R.layout.dialog_exit);

        try {
            dialog.findViewById(app.resources.R.id.exit_ad).setOnClickListener(listener);  //exit_ad
            dialog.findViewById(app.resources.R.id.exit_ad_exit_app).setOnClickListener(listener);  //exit app button
            dialog.findViewById(app.resources.R.id.exit_ad_close).setOnClickListener(listener); //close exit ad dialog
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    //moneyexit dialog
    public static Dialog createMoneyExitDialog(Activity activity, View.OnClickListener listener) {
        final Dialog dialog = new AdDialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(app.resources.R.layout.dialog_money_exit);

        try {
            RelativeLayout adview = dialog.findViewById(app.resources.R.id.exit_money_ad);//exit_money_ad
            // The banner container travels inside an event on the default EventBus; whichever
            // subscriber handles ShowAdmobRectBannerEvent fills it, and nothing fills it if none
            // is registered.
            EventBus.getDefault().post(new ShowAdmobRectBannerEvent(activity, 0, adview));
            dialog.findViewById(app.resources.R.id.exit_money_ad_exit_app).setOnClickListener(listener);  //exit app button
            dialog.findViewById(app.resources.R.id.exit_money_ad_close).setOnClickListener(listener); //close moneyexit ad dialog
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    //rate dialog
    public static RateDialog createRateDialog(Activity activity, final View.OnClickListener listener, RatingListener ratingListener) {
        // Listeners go in through the constructor because RateDialog binds them inside
        // setContentView, which runs next.
        RateDialog dialog = new RateDialog(activity, listener, ratingListener);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(app.resources.R.layout.dialog_rate);


        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelling with the back key ends in dismiss, which RateDialog overrides to play its
        // exit animation first.
        dialog.setCancelable(true);
        return dialog;
    }
}
