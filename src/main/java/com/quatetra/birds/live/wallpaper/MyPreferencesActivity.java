package com.quatetra.birds.live.wallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MyPreferencesActivity extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {

	SharedPreferences sharedPrefs, sharedPrefs2, sharedPrefs3;
	Button apply;

	boolean activateVibration, touchActivate, activateSound;
	private InterstitialAd interstitial;
	private AdView adView;
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
		setContentView(R.layout.apply);
		

		ads();
		// adview
		adView = new AdView(this);

		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId( AD_UNIT_ID );

		// Add the AdView to the view hierarchy.
		RelativeLayout adContainer = findViewById(R.id.admob);
		adContainer.addView(adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad.
		adView.loadAd(adRequest);

		// adview end

		// default preferences holding the user's settings
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// All three read the same default preferences file.
		sharedPrefs2 = PreferenceManager.getDefaultSharedPreferences(this);
		sharedPrefs3 = PreferenceManager.getDefaultSharedPreferences(this);

		// to retrieve vibration if user already save
		activateVibration = sharedPrefs.getBoolean("activateVibration", true);// by
																				// default
																				// vibrate
		activateSound = sharedPrefs2.getBoolean("activateSound", true);
		// Each flag defaults to true when never saved. Each checkbox's listener below sets its field
		// from the box before writing the mirror, so onPause writes the current state too.
		touchActivate = sharedPrefs3.getBoolean("activateTouch", true);

		/////////////sound part
		// to save sound if user have changed
		CheckBoxPreference activeSound = (CheckBoxPreference) findPreference("activateSound");

		activeSound
				.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference preference) {
						// save the sound state
						activateSound = ((CheckBoxPreference) preference).isChecked();
						SharedPreferences pref = getSharedPreferences("birdss",
								MODE_PRIVATE);

						// Mirrors the sound flag into file "birdss" under key "sound"; readers
						// must use that same file and key.
						SharedPreferences.Editor editor = pref.edit();
						editor.putBoolean("sound", activateSound);
						editor.commit();
						return true;
					}
				});

		///////////////////////vibration part
		// to save vibration if user have changed
		CheckBoxPreference activeVibration = (CheckBoxPreference) findPreference("activateVibration");

		activeVibration
				.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference preference) {
						// save the vibration state
						activateVibration = ((CheckBoxPreference) preference).isChecked();
						SharedPreferences pref = getSharedPreferences("bird",
								MODE_PRIVATE);

						// Vibration goes to file "bird", key "vib"; the file name differs from the
						// sound and touch mirrors.
						SharedPreferences.Editor editor = pref.edit();
						editor.putBoolean("vib", activateVibration);
						editor.commit();
						return true;
					}
				});

		//////////////////////////////////////touch part
		// to save touch if user have changed
		CheckBoxPreference activeTouch = (CheckBoxPreference) findPreference("activateTouch");

		activeTouch
				.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference preference) {
						// save the touch state
						touchActivate = ((CheckBoxPreference) preference).isChecked();
						SharedPreferences pref = getSharedPreferences("birds",
								MODE_PRIVATE);

						// Touch goes to file "birds", key "touch".
						SharedPreferences.Editor editor = pref.edit();
						editor.putBoolean("touch", touchActivate);
						editor.commit();
						return true;
					}
				});

		////////////////////////////////lockscreen part
		ListPreference lp = (ListPreference) findPreference("listwallpaper");
		// Changing the list opens CustomizeLocker instead; see onPreferenceChange.
		lp.setOnPreferenceChangeListener(this);

		apply = findViewById(R.id.Apply);

		apply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Show before ads(), which replaces the field with an unloaded ad.
				displayInterstitial();
				ads();
				finish();
			}
		});

	}

	@Override
	protected void onPause() {
		// Rewrites all three mirror files on every pause, even if no checkbox was clicked.
		super.onPause();

		// to save vibration state if user have changed

		SharedPreferences vibrationPref = getSharedPreferences("bird",
				MODE_PRIVATE);

		SharedPreferences.Editor vibrationEditor = vibrationPref.edit();
		vibrationEditor.putBoolean("vib", activateVibration);
		vibrationEditor.commit();

		// to save sound state if user have changed

		SharedPreferences soundPref = getSharedPreferences("birdss",
				MODE_PRIVATE);

		SharedPreferences.Editor soundEditor = soundPref.edit();
		soundEditor.putBoolean("sound", activateSound);
		soundEditor.commit();

		// to save touch state if user have changed

		SharedPreferences touchPref = getSharedPreferences("birds",
				MODE_PRIVATE);

		SharedPreferences.Editor touchEditor = touchPref.edit();
		touchEditor.putBoolean("touch", touchActivate);
		touchEditor.commit();

	}

	// my interstitial ads
	public void displayInterstitial() {
		// Shows nothing if the ad has not finished loading; there is no wait or retry.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	// my interstitial ads
	public void ads() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			// For back, super.onKeyDown is not called; finish() closes the screen after showing
			// the ad and starting a new load.
			displayInterstitial();
			ads();
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		Intent i = new Intent(this, CustomizeLocker.class);
		startActivity(i);
		// Returning false keeps the list's new value from being saved; CustomizeLocker stores the
		// "position" choice instead.
		return false;
	}
}
