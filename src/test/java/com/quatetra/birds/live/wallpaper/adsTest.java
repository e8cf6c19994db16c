/*
 * Checks the ads screen: its dialog appears only after 500 ms of looper time, yes opens a store
 * search and closes the screen, and no or back closes it. The latest dialog recorded by
 * ShadowAlertDialog tells which dialog was made last.
 */
package com.quatetra.birds.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class adsTest {

	/** The dialog that the screen shows once 500 ms have passed, and not before. */
	private AlertDialog dialogAfter500ms() {
		// The null check proves no dialog was made before the clock moved.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		MyWallpaperServiceTest.idle(500);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// isShowing makes sure the dialog was shown, not just built.
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void yesOpensTheStoreSearchAndCloses() {
		ads screen = Robolectric.setupActivity(ads.class);
		dialogAfter500ms().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle(0) runs the work the click posted before the checks.
		MyWallpaperServiceTest.idle(0);
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://play.google.com/store/search?q=examplestudio", started.getDataString());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void noAndBackClose() {
		ads screen = Robolectric.setupActivity(ads.class);
		AlertDialog dialog = dialogAfter500ms();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		MyWallpaperServiceTest.idle(0);
		assertFalse(dialog.isShowing());
		assertTrue(screen.isFinishing());

		ads other = Robolectric.setupActivity(ads.class);
		other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(other.isFinishing());
		// back before the dialog's 500 ms: the closing screen shows no dialog
		MyWallpaperServiceTest.idle(500);
		// The latest dialog is still the first screen's, so the screen closed by back never made
		// one.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
}
