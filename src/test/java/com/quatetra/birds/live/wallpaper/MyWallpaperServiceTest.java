/*
 * Runs the wallpaper engine on Robolectric's main looper, whose clock only moves through idle, and
 * checks what it draws, when its frame counter moves and what a tap does. newEngine replaces
 * service each time, so service.frame and service.soundPlayer always read the newest engine's
 * service. colour gives the reference pixel of a drawable and tap sends a touch-down. The
 * package's other tests reuse idle, colour and tap.
 */
package com.quatetra.birds.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWallpaperServiceTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private MyWallpaperService service;

	@Before
	public void knowTheSound() {
		// Runs before each test, so the service's sound player gets a 100 ms duration with no
		// prepare delay for any source.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	private WallpaperService.Engine newEngine() {
		service = Robolectric.setupService(MyWallpaperService.class);
		return service.onCreateEngine();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The colour that a drawable shows at a point of its own. */
	static int colour(int drawable, int x, int y) {
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
				drawable).getPixel(x, y);
	}

	static void tap(WallpaperService.Engine engine) {
		// Only ACTION_DOWN is sent, with no matching up event.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
	}

	@Test
	public void backgroundFollowsThePosition() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("position", "3").commit();
		Bitmap screen = WallpaperStart.attach(newEngine());
		idle(0);
		assertEquals(colour(R.drawable.back3, 240, 780), screen.getPixel(240, 780));

		PreferenceManager.getDefaultSharedPreferences(app).edit().remove("position").commit();
		screen = WallpaperStart.attach(newEngine());
		idle(0);
		// With no stored position the engine draws back4.
		assertEquals(colour(R.drawable.back4, 240, 780), screen.getPixel(240, 780));
	}

	@Test
	public void framesAdvanceEvery300msAndWrapAfter13() {
		Bitmap screen = WallpaperStart.attach(newEngine());
		idle(0);
		// The first frame, drawn by idle(0), leaves the counter at 2.
		assertEquals(2, service.frame);
		idle(299);
		assertEquals(2, service.frame);
		idle(1);
		assertEquals(3, service.frame);
		// Six more 300 ms steps take the counter from 3 to 9.
		idle(6 * 300);
		assertEquals(9, service.frame);
		// Frame 9 goes on the first flock's cycle with bird3 and sprite3, as frames 3, 6 and 12 do.
		idle(300);
		// The matching points show g3 drawn with its corner at 300,35 (345-45, 60-25) and sp3 at
		// 300,365 (335-35, 400-35).
		assertEquals(colour(R.drawable.g3, 45, 25), screen.getPixel(345, 60));
		assertEquals(colour(R.drawable.sp3, 35, 35), screen.getPixel(335, 400));
		idle(4 * 300);
		// From 10, four steps pass 11, 12 and 13 and wrap to 1, so the counter cycles through 1 to
		// 13.
		assertEquals(1, service.frame);
	}

	@Test
	public void hiddenEngineDrawsNoFrame() {
		WallpaperService.Engine engine = newEngine();
		WallpaperStart.attach(engine);
		idle(0);
		engine.onVisibilityChanged(false);
		// 3000 ms would be ten frame steps; the counter stays at 2, so none ran while hidden.
		idle(3000);
		assertEquals(2, service.frame);
	}

	@Test
	public void tapVibratesAndSoundsOnlyWhenTheMirrorsAreOn() {
		WallpaperService.Engine engine = newEngine();
		WallpaperStart.attach(engine);
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		tap(engine);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
		assertTrue(service.soundPlayer.isPlaying());

		app.getSharedPreferences("bird", 0).edit().putBoolean("vib", false).commit();
		app.getSharedPreferences("birdss", 0).edit().putBoolean("sound", false).commit();
		// The new engine is built after the writes, and service now points at its service.
		engine = newEngine();
		WallpaperStart.attach(engine);
		idle(1000); // the first tap's 50 ms vibration ends
		tap(engine);
		assertFalse(shadowOf(vibrator).isVibrating());
		assertFalse(service.soundPlayer.isPlaying());
	}

	@Test
	public void eleventhCountedTapOpensMoreApps() {
		WallpaperService.Engine engine = newEngine();
		WallpaperStart.attach(engine);
		for (int i = 0; i < 10; i++) {
			tap(engine);
		}
		assertNull(shadowOf(service).getNextStartedActivity());
		// The eleventh tap starts ads. Android requires FLAG_ACTIVITY_NEW_TASK when a Service
		// context starts an activity, and the last line checks for it.
		tap(engine);
		Intent started = shadowOf(service).getNextStartedActivity();
		assertEquals(ads.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
