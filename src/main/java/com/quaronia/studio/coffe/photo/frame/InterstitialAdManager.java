/*
 * Wraps one interstitial ad whose unit ID comes from a string resource, loading an ad at
 * construction and requesting a fresh one after each show.
 */
package com.quaronia.studio.coffe.photo.frame;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdManager {
	private InterstitialAd interstitialAd;
	AdRequest adRequest = new AdRequest.Builder().build();

	public InterstitialAdManager(Context context) {

		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context
				.getString(R.string.ADMOB_INTRESTITIAL_ADUNIT_ID));
		interstitialAd.loadAd(adRequest);
	}

	public final void reloadAd() {
		interstitialAd.loadAd(adRequest);
	}

	public final void showAd() {
		interstitialAd.show();
		// Requests the next ad straight after showing, reusing the single AdRequest built with the
		// field.
		reloadAd();
	}
}
