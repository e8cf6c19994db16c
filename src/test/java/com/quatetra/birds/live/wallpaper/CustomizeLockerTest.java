/*
 * Follows one background pick from the picker screen to the wallpaper. A gallery click previews
 * the drawable, and Apply stores it in the default preferences and closes the screen. A new
 * wallpaper engine then draws that background.
 */
package com.quatetra.birds.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomizeLockerTest {

	@Test
	public void thirdPickAppliedIsWhatTheNextEngineDraws() {
		CustomizeLocker locker = Robolectric.setupActivity(CustomizeLocker.class);
		Gallery gallery = locker.findViewById(R.id.gallery1);
		assertEquals(5, gallery.getCount());
		// Position 2 is the third of the adapter's five items, back3.
		gallery.performItemClick(null, 2, 2);
		ImageView preview = locker.findViewById(R.id.imageView1);
		assertEquals(R.drawable.back3, shadowOf(preview.getDrawable()).getCreatedFromResId());

		locker.findViewById(R.id.Apply).performClick();
		assertTrue(locker.isFinishing());
		// The stored value is one-based: gallery position 2 becomes "3", the same string
		// MyWallpaperServiceTest writes to get back3.
		assertEquals("3", PreferenceManager.getDefaultSharedPreferences(
				RuntimeEnvironment.getApplication()).getString("position", null));

		MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
		Bitmap screen = WallpaperStart.attach(service.onCreateEngine());
		// idle(0) runs the engine's tasks that are already due, so its first frame lands in
		// screen.
		MyWallpaperServiceTest.idle(0);
		assertEquals(MyWallpaperServiceTest.colour(R.drawable.back3, 240, 780), screen.getPixel(240, 780));
	}
}
