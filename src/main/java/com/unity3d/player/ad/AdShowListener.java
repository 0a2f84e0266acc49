/*
 * Callback through which an ad's flags, image, link and counts are handed over.
 */
package com.unity3d.player.ad;

public interface AdShowListener {
	void showAd(boolean isForce, boolean isStrict, boolean isAnim, String adImg, String adUrlPath, String packageName, int clickWeight, boolean clickNormal, String companyName, int requestCount, boolean isEc);
}
