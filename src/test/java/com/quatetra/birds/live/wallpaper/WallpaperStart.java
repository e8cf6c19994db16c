/*
 * Plays the host that Android gives a live wallpaper. attach makes the engine's surface draw into
 * one 480x800 bitmap and turns the engine visible. start runs a service for 1500 ms of looper
 * time, first storing the position property if one is given, then saves the bitmap as a PNG. The
 * tests call attach directly and read pixels from the bitmap it returns.
 */
package com.quatetra.birds.live.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;

import com.android.internal.view.BaseSurfaceHolder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the wallpaper with Robolectric as its host (the README's start command; not a test):
 * -Dposition=1..5 picks the background, as the background picker stores it. It writes the last
 * frame to target/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperStart {

	/** The host's part: lets the engine draw on a 480x800 surface and shows it. */
	static Bitmap attach(WallpaperService.Engine engine) {
		final Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// The engine's surface holder only hands out a canvas while this private field is true.
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		((BaseSurfaceHolder) engine.getSurfaceHolder()).mSurface = new Surface() {
			@Override
			public Canvas lockCanvas(Rect dirty) {
				// Every lock gets a canvas on the same bitmap, so each frame overwrites the last
				// and posting has nothing to do.
				return new Canvas(screen);
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas) {
			}
		};
		engine.onVisibilityChanged(true);
		return screen;
	}

	@Test
	public void start() throws IOException {
		String position = System.getProperty("position");
		if (position != null) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
					.edit().putString("position", position).commit();
		}
		MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
		Bitmap screen = attach(service.onCreateEngine());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// The path is relative to the working directory, and a missing target folder makes
		// FileOutputStream throw.
		try (FileOutputStream out = new FileOutputStream("target/wallpaper.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
