package com.unity3d.ads;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Unity Ads SDK: no ad service is reached; placements become
 * ready only when a test calls {@link #setReady(String)}, and showing a ready
 * one completes at once.
 */
public final class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static IUnityAdsListener sListener;
    private static boolean sDebugMode;
    private static final Set<String> sReady = new LinkedHashSet<>();

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        sListener = listener;
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static boolean isReady(String placementId) {
        return sReady.contains(placementId);
    }

    /** Test hook: makes a placement ready and tells the listener. */
    public static void setReady(String placementId) {
        sReady.add(placementId);
        if (sListener != null) {
            sListener.onUnityAdsReady(placementId);
        }
    }

    /** Shows the default placement, "video". */
    public static void show(Activity activity) {
        show(activity, "video");
    }

    public static void show(Activity activity, String placementId) {
        if (!sReady.remove(placementId)) {
            if (sListener != null) {
                sListener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " not ready");
            }
            return;
        }
        if (sListener != null) {
            sListener.onUnityAdsStart(placementId);
            sListener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
