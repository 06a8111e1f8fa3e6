// Stand-in for Google Mobile Ads' InterstitialAd, which can't be had here: it loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Loads nothing, unlike Google's class, which fetches an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	public void show() {
	}
}
