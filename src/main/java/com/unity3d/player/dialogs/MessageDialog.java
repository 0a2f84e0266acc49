/*
 * Title-less dialog with a transparent, dimmed-behind window whose inflated layout gets the
 * constructor's OK click listener, bound while the content view is set.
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

public class MessageDialog extends Dialog {
    /**
     * Context
     */
    protected Context context;
    /**
     * OK button listener
     */
    View.OnClickListener okListener;
    /**
     * contentView
     */
    private View contentView;

    @Override
    public void setContentView(int layoutResID) {
        //inflate view
        contentView = View.inflate(context, layoutResID, null);
        //bind okbutton
        bindOkButton();
        // This is the View overload of setContentView, so the call does not recurse into this
        // method.
        setContentView(contentView);
    }

    /**
     * bind OK button
     */
    private void bindOkButton() {
        // With a null listener the button is left unbound; with a listener, a layout lacking
        // dialog_txt_ok makes okButton null and setOnClickListener throw.
        if (okListener != null) {
            View okButton = contentView.findViewById(app.resources.R.id.dialog_txt_ok);
            okButton.setOnClickListener(okListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * MessageDialog
     *
     * @param context
     * @param ok
     */
    public MessageDialog(Context context, View.OnClickListener ok) {
        super(context);
        this.context = context;
        okListener = ok;
        // Window setup runs in the constructor so the no-title request precedes any content being
        // set.
        setupWindow();
    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
