/*
 * Exercises the editor end to end: opening it from the gallery, loading a photo from the gallery
 * or the camera, moving it by touch, mirroring, choosing frames, adjusting brightness and
 * contrast, saving, and surviving rotation and a new process. Each test builds the editor through
 * App, so it runs with the intent the gallery really sends. Results are read back from the views,
 * the files written and the intents started. touch and slideToEnd make pointer events, and
 * chooseFrame drives the frame dialog inside the editor.
 */
package com.quaronia.studio.coffe.photo.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	// One finger, or two: x and y of each pointer
	static MotionEvent touch(int action, float... xy) {
		// Values come in x, y pairs, one pair per pointer; an odd trailing value is dropped by the
		// integer division.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			pointers[i] = new MotionEvent.PointerProperties();
			// Pointer ids run 0, 1, so the second pair is pointer 1 in the POINTER_DOWN and MOVE
			// events.
			pointers[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Times, meta and button state, device, edge flags, source and flags are all zero;
		// precision is 1 in x and y.
		return MotionEvent.obtain(0, 0, action, count, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	// Drags the seek bar's thumb to its right end and lets go
	static int slideToEnd(SeekBar bar) {
		// width - 1 is the last pixel inside the bar, so the touch lands at its right end and the
		// bar goes to its maximum, which the seek bar test expects to be 100.
		float x = bar.getWidth() - 1;
		float y = bar.getHeight() / 2f;
		bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
		bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
		return bar.getProgress();
	}

	static void chooseFrame(MasterActivity editor, int frame) {
		editor.findViewById(R.id.layoutBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The frame dialog reuses the gallery grid's id, so App.tap works on it too.
		App.tap(dialog.findViewById(R.id.coverpagegridView), frame);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void tappedFrameOpensInTheEditorAndTheGalleryCloses() throws Exception {
		TemplateActivity gallery = App.startGallery();
		// Index 2 is the third cell, so frame3 is expected in the editor.
		App.tap(gallery.findViewById(R.id.coverpagegridView), 2);
		assertTrue(gallery.isFinishing());
		MasterActivity editor = App.follow(gallery, MasterActivity.class).get();
		assertEquals(R.drawable.frame3, App.frameShown(editor));
	}

	@Test
	public void galleryPhotoIsCopiedToTheTempFileAndHalvedUntilNoSideIsOver1400() throws Exception {
		MasterActivity editor = App.openEditor(0).get();
		// 3000 x 200 is halved twice: 1500 x 100 still has a side over 1400, and 750 x 50 does
		// not, giving the asserted size.
		File picture = App.photo(3000, 200);
		Intent request = App.chooseFromGallery(editor, picture);
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		assertEquals("image/*", request.getType());
		// Byte-for-byte equality shows the picked file is copied unchanged into
		// MainActivity.tempFile.
		assertArrayEquals(Files.readAllBytes(picture.toPath()),
				Files.readAllBytes(MainActivity.getInstance().tempFile.toPath()));
		Bitmap shown = App.photoShown(editor, R.id.mainImage);
		assertEquals(750, shown.getWidth());
		assertEquals(50, shown.getHeight());
	}

	@Test
	public void cameraWritesToTheTempFileOnMountedStorageAndThePhotoShowsAtFullSize() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MasterActivity editor = App.openEditor(0).get();
		Intent request = App.askForPhoto(editor, R.id.cameraBtn);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
		// With storage mounted, the camera is pointed at a fixed path under external storage; the
		// test writes the picture there itself, as the camera app would.
		File temp = new File(Environment.getExternalStorageDirectory(), "Coffee Photo Frame/temp/img_temp.jpg");
		assertEquals(Uri.fromFile(temp), request.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// 1400 is not over 1400, so no halving happens and the full width is kept.
		App.writePhoto(new FileOutputStream(temp), 1400, 30);
		// The camera's result carries no data intent, so the editor must read the photo from the
		// file it asked for.
		shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);
		assertEquals(1400, App.photoShown(editor, R.id.mainImage).getWidth());
	}

	@Test
	public void withoutExternalStorageTheCameraWritesThroughTheProviderAndSavesGoToAppFiles() throws Exception {
		// This test sets no mounted storage state, unlike the tests that set MEDIA_MOUNTED.
		MasterActivity editor = App.openEditor(0).get();
		Intent request = App.askForPhoto(editor, R.id.cameraBtn);
		Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(InternalStorageContentProvider.CONTENT_URI, output);
		// Writing through the resolver plays the camera app's part with the provider's URI.
		App.writePhoto(editor.getContentResolver().openOutputStream(output), 60, 40);
		shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);
		assertEquals(60, App.photoShown(editor, R.id.mainImage).getWidth());

		editor.findViewById(R.id.saveBtn).performClick();
		// The save on this path is expected as a non-empty file named magazine_ in the app's files
		// directory.
		assertTrue(new File(editor.getFilesDir(), "magazine_").length() > 0);
	}

	@Test
	public void mirrorBeforeAnyPhotoAndACancelledGalleryChangeNothing() throws Exception {
		MasterActivity editor = App.openEditor(0).get();
		editor.findViewById(R.id.mirrorBtn).performClick();
		// With no photo loaded, mirroring must leave the image view empty rather than fail.
		assertNull(App.photoShown(editor, R.id.mainImage));

		App.chooseFromGallery(editor, App.photo(40, 20));
		Bitmap shown = App.photoShown(editor, R.id.mainImage);
		Intent request = App.askForPhoto(editor, R.id.galleryBtn);
		shadowOf(editor).receiveResult(request, Activity.RESULT_CANCELED, null);
		// assertSame: after a cancelled result the very same bitmap stays shown, not a new decode.
		assertSame(shown, App.photoShown(editor, R.id.mainImage));
		editor.findViewById(R.id.mirrorBtn).performClick();
		// Mirroring swaps column x with column 39 - x in a photo 40 wide, so the right edge's blue
		// pixel lands at x 0.
		assertEquals(shown.getPixel(39, 10), App.photoShown(editor, R.id.mainImage).getPixel(0, 10));
	}

	@Test
	public void photoFollowsOneFingerDragAndTwoFingerPinchAndTurn() throws Exception {
		MasterActivity editor = App.openEditor(0).get();
		App.chooseFromGallery(editor, App.photo(40, 20));
		ImageView photo = editor.findViewById(R.id.mainImage);
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 60));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 60));
		float[] corner = { 0, 0 };
		photo.getImageMatrix().mapPoints(corner);
		// The corner starts at 0, 0, so after the drag from 10, 10 to 40, 60 it sits at the
		// finger's offset, 30, 50.
		assertArrayEquals(new float[] { 30, 50 }, corner, 0.01f);

		// The fingers end twice as far apart, turned by a quarter
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 100, 100, 200, 100));
		// The pointers start 100 apart along x and end 200 apart along y: the distance doubles and
		// the line between them turns 90 degrees, so the unit vector 1, 0 maps to 0, 2.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 0, 150, 200));
		float[] side = { 1, 0 };
		photo.getImageMatrix().mapVectors(side);
		assertArrayEquals(new float[] { 0, 2 }, side, 0.01f);
	}

	@Test
	public void mirrorShowsThePhotoFlippedThenAsItWas() throws Exception {
		MasterActivity editor = App.openEditor(0).get();
		App.chooseFromGallery(editor, App.photo(40, 20));
		// sourceBitmap is the editor's unadjusted photo, the one the adjustments and mirroring are
		// computed from.
		Bitmap source = editor.sourceBitmap;
		View mirror = editor.findViewById(R.id.mirrorBtn);
		mirror.performClick();
		Bitmap shown = App.photoShown(editor, R.id.mainImage);
		// The second click must bring back the original column order, checked across the full
		// width of 40.
		mirror.performClick();
		Bitmap back = App.photoShown(editor, R.id.mainImage);
		for (int x = 0; x < 40; x++) {
			assertEquals(source.getPixel(39 - x, 10), shown.getPixel(x, 10));
			assertEquals(source.getPixel(x, 10), back.getPixel(x, 10));
		}
	}

	@Test
	public void frameChosenInTheEditorIsShownAndKept() throws Exception {
		MasterActivity editor = App.openEditor(0).get();
		chooseFrame(editor, 5);
		assertEquals(R.drawable.frame6, App.frameShown(editor));
		// frameIndex holds the zero-based index, one less than the drawable's number.
		assertEquals(5, editor.frameIndex);
	}

	@Test
	public void seekBarsShowThePhotoWithBrightnessAndContrastAdjusted() throws Exception {
		MasterActivity editor = App.openEditor(0).get();
		slideToEnd(editor.findViewById(R.id.brightnessSeekBar));
		// Sliding before any photo is loaded must show nothing and not fail.
		assertNull(App.photoShown(editor, R.id.mainImage));
		App.chooseFromGallery(editor, App.photo(40, 20));
		Bitmap source = editor.sourceBitmap;

		int progress = slideToEnd(editor.findViewById(R.id.brightnessSeekBar));
		assertEquals(100, progress);
		// The editor's factor is progress x 0.0015, so 100 gives 0.15, a shift of 0.15 x 255 =
		// 38.25 per channel before rounding.
		Bitmap expected = FrameDrawables.adjustBrightness(source, progress * 0.0015f);
		assertTrue(expected.sameAs(App.photoShown(editor, R.id.mainImage)));

		progress = slideToEnd(editor.findViewById(R.id.contrastSeekBar));
		// Contrast is applied to the brightened result, so the expected bitmap chains both
		// adjustments in that order.
		expected = FrameDrawables.adjustContrast(expected, progress * 0.0015f);
		assertTrue(expected.sameAs(App.photoShown(editor, R.id.mainImage)));

		// Mirroring keeps both adjustments, and letting go of a seek bar keeps the mirroring
		editor.findViewById(R.id.mirrorBtn).performClick();
		// Compared with the adjusted, unmirrored bitmap: its column 39 must appear at column 0.
		assertEquals(expected.getPixel(39, 10), App.photoShown(editor, R.id.mainImage).getPixel(0, 10));
		slideToEnd(editor.findViewById(R.id.brightnessSeekBar));
		assertEquals(expected.getPixel(39, 10), App.photoShown(editor, R.id.mainImage).getPixel(0, 10));
	}

	@Test
	public void saveWritesTheFramedPhotoCountsEachSaveAndOpensTheShareScreen() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MasterActivity editor = App.openEditor(0).get();
		App.chooseFromGallery(editor, App.photo(400, 400));
		View area = editor.findViewById(R.id.mlayout);
		// The saved picture is expected to be exactly the size of the editing area mlayout,
		// measured before the saves.
		int width = area.getWidth();
		int height = area.getHeight();
		editor.findViewById(R.id.saveBtn).performClick();
		// Two saves check the numbering: the count preference reaches 2, and both magazine_1 and
		// magazine_2 exist.
		editor.findViewById(R.id.saveBtn).performClick();

		File folder = new File(Environment.getExternalStorageDirectory(), "Coffee Photo Frame/DCIM");
		File second = new File(folder, "magazine_2.JPEG");
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap saved = BitmapFactory.decodeFile(second.getPath(), options);
		assertEquals("image/jpeg", options.outMimeType);
		assertEquals(width, saved.getWidth());
		assertEquals(height, saved.getHeight());
		// frame1's brown border, and the photo's red inside it
		int border = saved.getPixel(2, 2);
		// A tolerance of 20 per channel absorbs the colour loss of JPEG.
		assertTrue(Math.abs(Color.red(border) - 0x6F) < 20 && Math.abs(Color.green(border) - 0x4E) < 20);
		// 20, 20 lies inside frame1's border, where the photo's red left half shows.
		int inside = saved.getPixel(20, 20);
		assertTrue(Color.red(inside) > 200 && Color.blue(inside) < 60);
		assertTrue(new File(folder, "magazine_1.JPEG").exists());
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(editor).getInt("count", 0));
		assertEquals("Save to : " + Environment.getExternalStorageDirectory(), ShadowToast.getTextOfLatestToast());

		Intent share = shadowOf(editor).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// The share screen gets the path of the latest save as a string extra.
		assertEquals(second.getPath(), share.getStringExtra("mImageUri"));
	}

	@Test
	public void saveThatCannotWriteItsFileOpensNoShareScreen() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MasterActivity editor = App.openEditor(0).get();
		// A file stands where the DCIM folder would be made
		new File(Environment.getExternalStorageDirectory(), "Coffee Photo Frame/DCIM").createNewFile();
		editor.findViewById(R.id.saveBtn).performClick();
		// A failed save starts no share screen and asks the user to save first.
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertEquals("Please Save Your Work First !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rotatedEditorStillShowsThePhotoAndTheChosenFrame() throws Exception {
		ActivityController<MasterActivity> controller = App.openEditor(0);
		App.chooseFromGallery(controller.get(), App.photo(1400, 1000));
		chooseFrame(controller.get(), 7);
		// recreate() destroys the activity and rebuilds it from its saved state, as on a rotation.
		MasterActivity rotated = controller.recreate().get();
		assertEquals(R.drawable.frame8, App.frameShown(rotated));
		assertEquals(1400, App.photoShown(rotated, R.id.mainImage).getWidth());

		// The saved state goes through a binder transaction, which holds 1 MB at most
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		Parcel parcel = Parcel.obtain();
		state.writeToParcel(parcel, 0);
		// A 1400 x 1000 photo at four bytes a pixel is 5,600,000 bytes, so a state under 100,000
		// bytes shows the pixels are kept out of the bundle.
		assertTrue(parcel.dataSize() < 100_000);
	}

	@Test
	public void editorReopenedInANewProcessStillOpensOnItsFrame() throws Exception {
		// Android restarts the process on the editor alone: MainActivity does not run
		ReflectionHelpers.setStaticField(MainActivity.class, "instance", null);
		// The intent carries only the frame index extra "position"; index 4 is the fifth frame.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterActivity.class).putExtra("position", 4);
		MasterActivity editor = Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
		assertEquals(R.drawable.frame5, App.frameShown(editor));
	}
}
