/*
 * Checks the provider behind CONTENT_URI. Its MIME type depends only on the path's extension. The
 * URI opens a single file, img_temp.jpg in the app's files directory, for both writing and
 * reading.
 */
package com.quaronia.studio.coffe.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class InternalStorageContentProviderTest {

	static final Uri CONTENT_URI = InternalStorageContentProvider.CONTENT_URI;

	@Test
	public void typeIsJpegForJpgAndJpegOnly() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// .jpg and .jpeg give image/jpeg; .png gives null.
		assertEquals("image/jpeg", resolver.getType(Uri.withAppendedPath(CONTENT_URI, "photo.jpg")));
		assertEquals("image/jpeg", resolver.getType(Uri.withAppendedPath(CONTENT_URI, "photo.jpeg")));
		assertNull(resolver.getType(Uri.withAppendedPath(CONTENT_URI, "photo.png")));
	}

	@Test
	public void openFileServesTheTempFileReadWriteAndThrowsWhenItIsGone() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ContentResolver resolver = app.getContentResolver();
		// Writing through the resolver creates the file, and one byte written gives a length of 1.
		try (OutputStream out = resolver.openOutputStream(CONTENT_URI)) {
			out.write(42);
		}
		File temp = new File(app.getFilesDir(), "img_temp.jpg");
		assertEquals(1, temp.length());
		try (InputStream in = resolver.openInputStream(CONTENT_URI)) {
			assertEquals(42, in.read());
		}
		temp.delete();
		// After the delete, the provider does not recreate the file for reading.
		assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(CONTENT_URI));
	}
}
