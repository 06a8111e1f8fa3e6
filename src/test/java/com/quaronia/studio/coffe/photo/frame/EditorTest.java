package com.quaronia.studio.coffe.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	static MotionEvent touch(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	// Drags the seek bar's thumb to its right end and lets go
	static int slideToEnd(SeekBar bar) {
		float y = bar.getHeight() / 2f;
		bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, bar.getWidth() - 1, y));
		bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, bar.getWidth() - 1, y));
		return bar.getProgress();
	}

	@Test
	public void tappedFrameOpensInTheEditorAndTheGalleryCloses() throws Exception {
		TemplateActivity gallery = App.startGallery();
		App.tap(gallery.findViewById(R.id.coverpagegridView), 2);
		assertTrue(gallery.isFinishing());
		MasterActivity editor = App.follow(gallery, MasterActivity.class).get();
		assertEquals(R.drawable.frame3, App.frameShown(editor));
	}

	@Test
	public void seekBarsShowThePhotoWithBrightnessAndContrastAdjusted() throws Exception {
		MasterActivity editor = App.openEditor(0).get();
		App.chooseFromGallery(editor, App.photo(40, 20));
		Bitmap source = editor.sourceBitmap;

		int progress = slideToEnd(editor.findViewById(R.id.brightnessSeekBar));
		assertEquals(100, progress);
		Bitmap expected = FrameDrawables.adjustBrightness(source, progress * 0.0015f);
		assertTrue(expected.sameAs(App.photoShown(editor, R.id.mainImage)));

		progress = slideToEnd(editor.findViewById(R.id.contrastSeekBar));
		expected = FrameDrawables.adjustContrast(source, progress * 0.0015f);
		assertTrue(expected.sameAs(App.photoShown(editor, R.id.mainImage)));
	}
}
