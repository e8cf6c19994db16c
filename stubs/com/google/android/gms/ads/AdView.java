// Stand-in for Google Mobile Ads' banner AdView: an empty View, as an ad network with no ad to give.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Size and unit id are ignored here; the library's AdView keeps them and throws on loadAd if
	 * either is unset.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		// No ad arrives, so the banner stays empty.
	}
}
