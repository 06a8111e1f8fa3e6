/*
 * Checks that launching the app lands on the gallery with all nine frames.
 */
package com.quaronia.studio.coffe.photo.frame;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheGalleryOfNineFrames() throws Exception {
		GridView grid = App.startGallery().findViewById(R.id.coverpagegridView);
		assertEquals(9, grid.getAdapter().getCount());
		// Nine children means every cell is laid out, which App.tap relies on when it picks a cell
		// by index.
		assertEquals(9, grid.getChildCount());
	}
}
