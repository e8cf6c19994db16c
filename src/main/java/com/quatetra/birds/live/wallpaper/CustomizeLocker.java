/*
 * Lets the user pick a lock screen background from a gallery backed by a five-entry image list.
 * Tapping an item previews its image and keeps its 1-based position in a static field. Apply
 * writes that position to the default shared preferences under "position", finishes, and shows an
 * interstitial only if one has loaded. A new interstitial is requested on create and again after
 * each apply.
 */
package com.quatetra.birds.live.wallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

//This is the class to start customize lockscreen

public class CustomizeLocker extends Activity {
	private Integer[] mImageIds = { R.drawable.back1, R.drawable.back2,
			R.drawable.back3, R.drawable.back4, R.drawable.back5, };
	ImageView selectedImage;
	Button applyButton;
	SharedPreferences preferences;
	private InterstitialAd interstitial;

	/**
	 * Static, so the last chosen position outlives this activity instance.
	 */
	static String holdPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customize_locker);

		ads();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		applyButton = findViewById(R.id.Apply);
		applyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("position", holdPosition);
				editor.commit();
				finish();
				displayInterstitial();
				ads();

			}
		});
		Gallery gallery = findViewById(R.id.gallery1);
		selectedImage = findViewById(R.id.imageView1);
		// select background for lockerscreen
		gallery.setSpacing(2);
		gallery.setAdapter(new GalleryImageAdapter(this));

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Gallery positions are taken to match the order of mImageIds.
				selectedImage.setImageResource(mImageIds[position]);
				// Saved 1-based: tapping the first item (position 0) stores "1".
				holdPosition = String.valueOf(position + 1);

			}

		});
	}

	// my interstitial ads
	public void displayInterstitial() {
		// While the ad is still loading nothing is shown.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	// my interstitial ads
	public void ads() {
		// Replaces any earlier interstitial with a new one and starts loading it.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);
	}
}
