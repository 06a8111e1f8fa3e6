// Stand-in for Google Mobile Ads' AdRequest, which can't be had here: it asks for no ad.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
