// Stand-in for Google Mobile Ads' InterstitialAd: an ad network with no ad to give, so no ad ever
// loads and none shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		// No ad arrives.
	}

	/**
	 * Always false here, unlike the library, where it turns true once loadAd's request returns an
	 * ad.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
		// Nothing loads, so nothing shows.
	}
}
