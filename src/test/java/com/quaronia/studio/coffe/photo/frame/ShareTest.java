/*
 * Checks the share screen reached by saving in the editor: how it sizes the saved picture and what
 * each button starts. saveAndShare goes through the whole flow, so the screen gets the intent and
 * the "mImageUri" extra the editor really sends.
 */
package com.quaronia.studio.coffe.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	static ShareActivity saveAndShare() throws Exception {
		MasterActivity editor = App.openEditor(0).get();
		// No storage state is set, so the save takes the same path as the editor test without
		// external storage.
		App.chooseFromGallery(editor, App.photo(400, 400));
		editor.findViewById(R.id.saveBtn).performClick();
		return App.follow(editor, ShareActivity.class).get();
	}

	@Test
	public void savedPictureIsShownFittedAndSentToEachApp() throws Exception {
		ShareActivity share = saveAndShare();
		Point screen = new Point();
		share.getWindowManager().getDefaultDisplay().getSize(screen);
		Bitmap shown = App.photoShown(share, R.id.imgShare);
		// The picture is expected to be scaled to the screen height less 350 pixels.
		assertEquals(screen.y - 350, shown.getHeight());

		Uri picture = Uri.parse(share.getIntent().getStringExtra("mImageUri"));
		int[] buttons = { R.id.share_facebook, R.id.share_whatup, R.id.share_instagram, R.id.share_other };
		// null for the last button: that send names no package, so the chooser can offer every app
		// that takes images.
		String[] packages = { "com.facebook.katana", "com.whatsapp", "com.instagram.android", null };
		for (int i = 0; i < buttons.length; i++) {
			share.findViewById(buttons[i]).performClick();
			Intent chooser = shadowOf(share).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("image/*", send.getType());
			assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
			assertEquals(packages[i], send.getPackage());
		}

		int[] otherApps = { R.id.photoCollage, R.id.coolPix, R.id.magazineCollage, R.id.ColorSplashEffect,
				R.id.RetroEffect, R.id.photofocus, R.id.mirrorEffect, R.id.bokehEffect, R.id.facechanger };
		// Each of the nine buttons for other apps is expected to start a view intent.
		for (int id : otherApps) {
			share.findViewById(id).performClick();
			Intent view = shadowOf(share).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(Uri.parse(""), view.getData());
		}
	}

	@Test
	public void shareToAMissingAppShowsThatItIsNotInstalled() throws Exception {
		ShareActivity share = saveAndShare();
		// With checkActivities(true), Robolectric fails startActivity for any intent that no
		// registered activity resolves, as on a device without the app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		share.findViewById(R.id.share_whatup).performClick();
		assertEquals("whatsapp is not installed in your device !", ShadowToast.getTextOfLatestToast());
	}
}
