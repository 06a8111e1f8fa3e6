/*
 * Checks the pixel arithmetic of FrameDrawables on two pixels: exact colours, with clamping at 0
 * and 255, and alpha kept on a half transparent pixel.
 */
package com.quaronia.studio.coffe.photo.frame;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameDrawablesTest {

	// An opaque pixel and a half transparent one
	static final Bitmap PIXELS = Bitmap.createBitmap(
			new int[] { Color.rgb(10, 100, 250), Color.argb(128, 255, 255, 255) }, 2, 1, Bitmap.Config.ARGB_8888);

	@Test
	public void brightnessRaisesEachColourByValueTimes255ClampedAndKeepsAlpha() {
		Bitmap brighter = FrameDrawables.adjustBrightness(PIXELS, 0.2f);
		// 0.2 x 255 = 51 is added: 10 becomes 61, 100 becomes 151, and 250 becomes 301, clamped to
		// 255.
		assertEquals(Color.rgb(61, 151, 255), brighter.getPixel(0, 0));
		assertEquals(128, Color.alpha(brighter.getPixel(1, 0)));
	}

	@Test
	public void contrastMovesEachColourAwayFrom128ClampedAndKeepsAlpha() {
		Bitmap stronger = FrameDrawables.adjustContrast(PIXELS, 0.5f);
		// Scale 1.5, shift -64: 10 gives -49, clamped to 0; 100 gives 86; 250 gives 311, clamped
		// to 255.
		assertEquals(Color.rgb(0, 86, 255), stronger.getPixel(0, 0));
		assertEquals(128, Color.alpha(stronger.getPixel(1, 0)));
	}
}
