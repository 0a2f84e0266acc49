package com.unity3d.player.Zh.Hh;

import android.view.View;

/**
 * Sets view properties, through the proxy when it is in use
 */
public final class I0_2 {
    /**
     * set alpha
     */
    public static void I0(View view, float value) {
        // When this flag is true, only the returned object receives the value and the View setter
        // below is skipped.
        if (com.unity3d.player.Zh.Hh.I0.I0_2.I0) {
            com.unity3d.player.Zh.Hh.I0.I0_2.I0(view).I0(value);
            return;
        }

        // Falls through to the plain setter with the same method name in I0_3.
        I0_3.I0(view, value);
    }


    /**
     * set rotation
     */
    public static void ty(View view, float value) {
        // The receiving method names differ from this class's: rotation goes to Zh, rotation X to
        // of, and rotation Y to an.
        if (com.unity3d.player.Zh.Hh.I0.I0_2.I0) {
            com.unity3d.player.Zh.Hh.I0.I0_2.I0(view).Zh(value);
            return;
        }

        I0_3.ty(view, value);
    }

    /**
     * set rotation X
     */
    public static void Hh(View view, float value) {
        if (com.unity3d.player.Zh.Hh.I0.I0_2.I0) {
            com.unity3d.player.Zh.Hh.I0.I0_2.I0(view).of(value);
            return;
        }

        I0_3.Hh(view, value);
    }

    /**
     * set rotation Y
     */
    public static void Zh(View view, float value) {
        if (com.unity3d.player.Zh.Hh.I0.I0_2.I0) {
            com.unity3d.player.Zh.Hh.I0.I0_2.I0(view).an(value);
            return;
        }

        I0_3.Zh(view, value);
    }

    /**
     * set scale X
     */
    public static void of(View view, float value) {
        // Likewise, scale X goes to aR, scale Y to YF, translation X to xI and translation Y to
        // D9.
        if (com.unity3d.player.Zh.Hh.I0.I0_2.I0) {
            com.unity3d.player.Zh.Hh.I0.I0_2.I0(view).aR(value);
            return;
        }

        I0_3.of(view, value);
    }

    /**
     * set scale Y
     */
    public static void an(View view, float value) {
        if (com.unity3d.player.Zh.Hh.I0.I0_2.I0) {
            com.unity3d.player.Zh.Hh.I0.I0_2.I0(view).YF(value);
            return;
        }

        I0_3.an(view, value);
    }

    /**
     * set translation X
     */
    public static void aR(View view, float value) {
        if (com.unity3d.player.Zh.Hh.I0.I0_2.I0) {
            com.unity3d.player.Zh.Hh.I0.I0_2.I0(view).xI(value);
            return;
        }

        I0_3.aR(view, value);
    }

    /**
     * set translation Y
     */
    public static void YF(View view, float value) {
        if (com.unity3d.player.Zh.Hh.I0.I0_2.I0) {
            com.unity3d.player.Zh.Hh.I0.I0_2.I0(view).D9(value);
            return;
        }

        I0_3.YF(view, value);
    }

    /**
     * Set View Property using default android methods
     *
     */
    private static final class I0_3 {
        /**
         * Reached only while the flag is false; these View setters exist from API level 11.
         */
        static void I0(View view, float value) {
            view.setAlpha(value);
        }

        static void ty(View view, float value) {
            view.setRotation(value);
        }

        static void Hh(View view, float value) {
            view.setRotationX(value);
        }

        static void Zh(View view, float value) {
            view.setRotationY(value);
        }

        static void of(View view, float value) {
            view.setScaleX(value);
        }

        static void an(View view, float value) {
            view.setScaleY(value);
        }

        static void aR(View view, float value) {
            view.setTranslationX(value);
        }

        static void YF(View view, float value) {
            view.setTranslationY(value);
        }
    }


}
