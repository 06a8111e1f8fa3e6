package com.quaronia.studio.coffe.photo.frame;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class FrameDrawables {

	// The frames, shown in the gallery and over the photo in the editor
	public static final int[] frameIds = { R.drawable.frame1, R.drawable.frame2, R.drawable.frame3,
			R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8,
			R.drawable.frame9 };

	// Raises R, G and B by value x 255
	public static Bitmap adjustBrightness(Bitmap bitmap, float value) {
		// A value of 0.2 gives a shift of 51, so 10 becomes 61 and 250 is clamped to 255.
		return adjustColors(bitmap, 1, value * 255);
	}

	// Moves R, G and B away from 128 by the factor 1 + value
	public static Bitmap adjustContrast(Bitmap bitmap, float value) {
		// The shift keeps 128 fixed. With 0.5, each channel becomes c x 1.5 - 64: 10 gives 0, 100
		// gives 86, 250 gives 255.
		return adjustColors(bitmap, 1 + value, -128 * value);
	}

	// Each of R, G and B becomes c x scale + shift, clamped to 0..255; alpha is kept
	private static Bitmap adjustColors(Bitmap bitmap, float scale, float shift) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			pixels[i] = Color.argb(Color.alpha(p), clamp(Color.red(p) * scale + shift),
					clamp(Color.green(p) * scale + shift), clamp(Color.blue(p) * scale + shift));
		}
		// Always a new bitmap, so the caller's bitmap is left as it was.
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	private static int clamp(float c) {
		return Math.max(0, Math.min(255, Math.round(c)));
	}
}
