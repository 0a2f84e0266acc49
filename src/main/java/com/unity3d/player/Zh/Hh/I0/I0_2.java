package com.unity3d.player.Zh.Hh.I0;

import android.os.Build;
import android.view.View;

/**
 * View property proxy, used in place of the plain setters while I0 is true (before API 11).
 */
public final class I0_2 {
    public static final boolean I0 = Build.VERSION.SDK_INT < 11;

    private final View view;

    private I0_2(View view) {
        this.view = view;
    }

    public static I0_2 I0(View view) {
        return new I0_2(view);
    }

    /** alpha */
    public void I0(float value) {
        view.setAlpha(value);
    }

    /** rotation */
    public void Zh(float value) {
        view.setRotation(value);
    }

    /** rotation X */
    public void of(float value) {
        view.setRotationX(value);
    }

    /** rotation Y */
    public void an(float value) {
        view.setRotationY(value);
    }

    /** scale X */
    public void aR(float value) {
        view.setScaleX(value);
    }

    /** scale Y */
    public void YF(float value) {
        view.setScaleY(value);
    }

    /** translation X */
    public void xI(float value) {
        view.setTranslationX(value);
    }

    /** translation Y */
    public void D9(float value) {
        view.setTranslationY(value);
    }
}
