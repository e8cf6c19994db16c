/*
 * Drives the settings screen through its preference rows and buttons. JUnit makes a new instance
 * for each test, so controller and activity are always a newly set-up screen. click(row) taps a
 * row by its place in the list. The checkbox rows write both the default preferences and a
 * separate mirror file, and the last test builds a wallpaper engine afterwards to show what the
 * mirror changes.
 */
package com.quatetra.birds.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPreferencesActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * setup() takes the activity through create, start and resume, so the list is filled before
	 * any click.
	 */
	private final ActivityController<MyPreferencesActivity> controller =
			Robolectric.buildActivity(MyPreferencesActivity.class).setup();
	private final MyPreferencesActivity activity = controller.get();

	/** Clicks the preference at this place in prefs.xml, as a touch on its row does. */
	private void click(int row) {
		activity.getListView().performItemClick(null, row, row);
	}

	@Test
	public void eachCheckboxClickWritesItsNewStateToItsMirror() {
		// Each row lists the default-preferences key, the mirror file and the mirror key; reading
		// with a default of true means only a stored false passes.
		String[][] rows = { { "activateSound", "birdss", "sound" },
				{ "activateVibration", "bird", "vib" }, { "activateTouch", "birds", "touch" } };
		for (int row = 0; row < rows.length; row++) {
			click(row);
			assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(rows[row][0], true));
			assertFalse(app.getSharedPreferences(rows[row][1], 0).getBoolean(rows[row][2], true));
		}
		// Pausing must leave the mirrors as the clicks wrote them.
		controller.pause();
		for (String[] row : rows) {
			assertFalse(app.getSharedPreferences(row[1], 0).getBoolean(row[2], true));
		}
	}

	@Test
	public void backgroundPickOpensTheGalleryAndKeepsNoValue() {
		click(3);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Each wait moves the main looper 100 ms so queued work, first the dialog and then the
		// pick, can run.
		MyWallpaperServiceTest.idle(100);
		dialog.getListView().performItemClick(null, 0, 0);
		MyWallpaperServiceTest.idle(100);
		assertEquals(CustomizeLocker.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Picking a background keeps no list value: the preference stays null and its key is never
		// written.
		assertNull(((ListPreference) activity.findPreference("listwallpaper")).getValue());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("listwallpaper"));
	}

	@Test
	public void applyAndBackCloseTheScreen() {
		activity.findViewById(R.id.Apply).performClick();
		assertTrue(activity.isFinishing());

		MyPreferencesActivity other = Robolectric.setupActivity(MyPreferencesActivity.class);
		other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(other.isFinishing());
	}

	@Test
	public void vibrationTurnedOffHereStopsTheWallpapersVibration() {
		// ShadowMediaPlayer needs info for each data source the wallpaper's sound player uses;
		// here every source lasts 100 ms and prepares at once.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Row 1 turns vibration off; sound stays on.
		click(1);
		MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		WallpaperStart.attach(engine);
		MyWallpaperServiceTest.tap(engine);
		assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertTrue(service.soundPlayer.isPlaying());
	}
}
