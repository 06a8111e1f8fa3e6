/*
 * Drives the app through Robolectric as a user and Android would, for the other test classes.
 * startGallery launches the activity the manifest marks as launcher and follows each activity it
 * starts. openEditor then taps a frame and returns the editor's controller, so tests can recreate
 * the editor. The photo helpers write a two-colour JPEG and hand it back through the same dialog
 * and result path the editor uses. frameShown and photoShown read back which frame resource and
 * which bitmap the views show.
 */
package com.quaronia.studio.coffe.photo.frame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

// Runs the app as Android would: the launcher entry first, then each activity the app starts
final class App {

	static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> to) {
		// getNextStartedActivity takes the next started intent off the shadow's queue, so each
		// call consumes one start; setup() then runs create, start and resume with that very
		// intent and its extras.
		Intent next = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(to, next).setup();
	}

	static TemplateActivity startGallery() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher is read from the package manager, so the test follows whatever activity the
		// manifest marks rather than a fixed class.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
		// The launcher activity must finish itself right after it starts the gallery.
		assertTrue(main.isFinishing());
		return follow(main, TemplateActivity.class).get();
	}

	static void tap(GridView grid, int position) {
		// The child at index position is the tapped cell only while the grid's first cell is on
		// screen; position also serves as the item id.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	static ActivityController<MasterActivity> openEditor(int frame) throws Exception {
		TemplateActivity gallery = startGallery();
		tap(gallery.findViewById(R.id.coverpagegridView), frame);
		return follow(gallery, MasterActivity.class);
	}

	static int frameShown(MasterActivity editor) {
		// getCreatedFromResId gives the drawable resource the background was loaded from, for
		// comparing with R.drawable.frameN.
		return shadowOf(editor.findViewById(R.id.frameImage).getBackground()).getCreatedFromResId();
	}

	static Bitmap photoShown(Activity activity, int id) {
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable();
		return shown == null ? null : shown.getBitmap();
	}

	// A JPEG with a red left half and a blue right half
	static void writePhoto(OutputStream out, int width, int height) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.RED);
		Paint blue = new Paint();
		blue.setColor(Color.BLUE);
		// For width 40 the blue rectangle starts at x 20, so columns 0 to 19 are red and 20 to 39
		// are blue.
		canvas.drawRect(width / 2, 0, width, height, blue);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
	}

	static File photo(int width, int height) throws Exception {
		File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
		writePhoto(new FileOutputStream(file), width, height);
		return file;
	}

	// Select image, then the button of the dialog (cameraBtn or galleryBtn): the request the app sends
	static Intent askForPhoto(MasterActivity editor, int source) {
		editor.findViewById(R.id.selectImageBtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(source).performClick();
		// The returned intent is kept for receiveResult, which matches it to the editor's request
		// code.
		return shadowOf(editor).getNextStartedActivityForResult().intent;
	}

	// The gallery app's part: it hands back the picture
	static Intent chooseFromGallery(MasterActivity editor, File picture) {
		Intent request = askForPhoto(editor, R.id.galleryBtn);
		shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		return request;
	}
}
