/*
 * Edits one photo under a decorative frame. The photo is decoded downsampled, then dragged, scaled
 * and rotated by touch, flipped, and adjusted for brightness and contrast, while the chosen frame
 * image is drawn over it. A new photo comes from the camera or a picker, passes through the
 * tempFile held on MainActivity's instance, and is decoded by loadImage. Saving renders the whole
 * layout into tempFile, copies it to a numbered JPEG, asks the media scanner to index it and opens
 * ShareActivity with its path. The temp file is deleted in onDestroy.
 */
package com.quaronia.studio.coffe.photo.frame;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MasterActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	public static final int CAMERA = 4;
	public static final int GALLERY = 2;
	private ImageView mainImageView;
	 ImageView frameImageView;
	private ImageButton layoutButton;
	/**
	 * Set to 1 in onCreate and switched on in onItemClick; the touch listener keeps a separate
	 * mode field of its own.
	 */
	private int mode;
	/**
	 * savedMatrix snapshots imageMatrix when a gesture starts, so each move rebuilds the transform
	 * from that snapshot instead of stacking on the previous move.
	 */
	private Matrix savedMatrix = new Matrix();
	private Matrix imageMatrix = new Matrix();
	private RelativeLayout mainLayout;
	/**
	 * true shows the photo as decoded, false makes showAdjustedImage flip it left to right;
	 * loadImage resets it to true.
	 */
	private boolean mirrored = true; 
	public static String fileNamePrefix;
	/**
	 * The JPEG written by the last save; its absolute path is handed to ShareActivity.
	 */
	File savedFile;

	private Point screenSize;
	private int screenWidth;
	private int screenHeight;
	private Display display;
	/**
	 * Index into FrameDrawables.frameIds for the frame drawn over the photo; it survives
	 * recreation through the saved Bundle.
	 */
	int frameIndex;
	private Dialog dialog;
	Bundle state;
	private boolean saved;
	/**
	 * The photo as decoded, with no adjustments applied; every redraw recomputes from it, so
	 * repeated slider changes do not compound.
	 */
	Bitmap sourceBitmap;
	// The seek bars' brightness and contrast, at progress x 0.0015
	private float brightness;
	private float contrast;
	private InterstitialAdManager interstitialAdManager=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.state = savedInstanceState;
		setContentView(R.layout.activity_master);
		mode = 1;
		File tempDirectory;
		String externalStorage = Environment.getExternalStorageDirectory().toString();
		// The temp folder is <external storage>/<app name>/temp; mkdirs only returns false,
		// without throwing, when the folder exists or cannot be made.
		tempDirectory = new File(externalStorage + "/" + getString(R.string.app_name) + "/temp");

		tempDirectory.mkdirs();
		boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		if (mounted) {
			MainActivity.getInstance().tempFile = new File(externalStorage + "/" + getString(R.string.app_name) + "/temp/",
					"img_temp.jpg");
		} else {
			// Without mounted external storage, tempFile is the internal img_temp.jpg that
			// InternalStorageContentProvider serves, so a camera writing through that provider
			// fills tempFile.
			MainActivity.getInstance().tempFile = new File(this.getFilesDir(), "img_temp.jpg");
		}
		WindowManager wm = (WindowManager) getBaseContext().getSystemService(WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
		screenSize = new Point();
		// Display.getSize needs API 13; older devices read the width and height straight from the
		// display.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			display.getSize(screenSize);
			screenWidth = screenSize.x;
			screenHeight = screenSize.y;
		} else {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		mainLayout = (RelativeLayout) findViewById(R.id.mlayout);
		mainImageView = (ImageView) findViewById(R.id.mainImage);
		mainImageView.setOnTouchListener(new TouchTransformListener());
		frameImageView = (ImageView) findViewById(R.id.frameImage);
		layoutButton = (ImageButton) findViewById(R.id.layoutBtn);
		findViewById(R.id.selectImageBtn).setOnClickListener(this);
		findViewById(R.id.saveBtn).setOnClickListener(this);
		findViewById(R.id.mirrorBtn).setOnClickListener(this);
		layoutButton.setOnClickListener(this);
		((SeekBar) findViewById(R.id.brightnessSeekBar)).setOnSeekBarChangeListener(brightnessSeekListener);
		((SeekBar) findViewById(R.id.contrastSeekBar)).setOnSeekBarChangeListener(contrastSeekListener);

		// The launching intent carries a plain file path under imageUri and the frame position; a
		// missing position selects frame 0.
		loadImage(getIntent().getStringExtra("imageUri"));
		frameIndex = getIntent().getIntExtra("position", 0);
		frameImageView.setBackgroundResource(FrameDrawables.frameIds[frameIndex]);


		// Created once here and reloaded in each onResume; the save path shows it.
		interstitialAdManager = new InterstitialAdManager(this);

	}
	
	/**
	 * Decodes in two passes: the first reads only the size, the second decodes with a power-of-two
	 * sample size so neither side exceeds 1400 pixels. For a 4000x3000 file, 2000x1500 at scale 2
	 * is still too wide and 1000x750 at scale 4 fits, so it decodes at about 1000x750. If the file
	 * cannot be decoded, the bounds come back as -1, scale stays 1 and sourceBitmap becomes null.
	 */
	private void loadImage(String path) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);

		int scale = 1;
		int width = o.outWidth;
		int height = o.outHeight;
		int reqWidth = 1400;
		int reqHeight = 1400;
		while (true) {
			if (width > reqWidth || height > reqHeight) {

				width /= 2;
				height /= 2;
				scale *= 2;

			} else {
				break;
			}
		}

		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		sourceBitmap = BitmapFactory.decodeFile(path, o2);
		mainImageView.setImageBitmap(sourceBitmap);
		// Only the flip is reset; the stored brightness and contrast stay and are applied again at
		// the next showAdjustedImage.
		mirrored = true;
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		state = savedInstanceState;
		
		// Only the frame index goes into the Bundle; the photo travels through
		// onRetainNonConfigurationInstance instead.
		savedInstanceState.putInt("framebitmap", frameIndex);
		
	}
	// The photo is too large for the saved state: it is handed to the recreated editor
	@Override
	public Object onRetainNonConfigurationInstance() {
		return sourceBitmap;
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Gives the bitmap returned before recreation, or null when the process itself was
		// restarted; in that case the main image is cleared.
		sourceBitmap = (Bitmap) getLastNonConfigurationInstance();
		frameIndex = savedInstanceState.getInt("framebitmap");
		
		mainImageView.setImageBitmap(sourceBitmap);
		frameImageView.setBackgroundResource(FrameDrawables.frameIds[frameIndex]);
	}
	
	
	/**
	 * Copies src into dst in 1 KB chunks, replacing dst's contents; the loop ends when read
	 * returns 0 or -1.
	 */
	private static void copyFile(File src, File dst) throws IOException {
	    InputStream in = new FileInputStream(src);
	    OutputStream out = new FileOutputStream(dst);

	    // Transfer bytes from in to out
	    byte[] buf = new byte[1024];
	    int len;
	    while ((len = in.read(buf)) > 0) {
	        out.write(buf, 0, len);
	    }
	    in.close();
	    out.close();
	}

	/**
	 * preScale(-1, 1) negates x and createBitmap shifts the result back into view, so the output
	 * is a new bitmap of the same size flipped left to right.
	 */
	private static Bitmap mirrorBitmap(Bitmap bitmap) {
		Matrix m = new Matrix();
		m.preScale(-1, 1);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
	}

	// Shows the photo with both seek bars' adjustments, brightness first, flipped while mirrored is false
	private void showAdjustedImage() {
		Bitmap b = FrameDrawables.adjustContrast(FrameDrawables.adjustBrightness(sourceBitmap, brightness), contrast);
		mainImageView.setImageBitmap(mirrored ? b : mirrorBitmap(b));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The dialog's camera and gallery buttons send their clicks back into this method, to the
		// cases below, which close it through the dialog field.
		case R.id.selectImageBtn:
			dialog = new Dialog(this, R.style.TemplateDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.camera_gallery_dialog);
			dialog.findViewById(R.id.cameraBtn).setOnClickListener(this);
			dialog.findViewById(R.id.galleryBtn).setOnClickListener(this);
			dialog.show();
			break;
		case R.id.cameraBtn: {
			Intent cIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			try {
				// Reset before the target is chosen, so the value stored matches the storage state
				// at this moment.
				MainActivity.getInstance().outputUri = null;
				// place where to store camera taken picture
				if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					MainActivity.getInstance().outputUri = Uri.fromFile(MainActivity.getInstance().tempFile);
				} else {
					// This provider URI resolves to the same internal img_temp.jpg that tempFile
					// names when storage is unmounted, so onActivityResult reads tempFile in both
					// cases.
					MainActivity.getInstance().outputUri = InternalStorageContentProvider.CONTENT_URI;
				}
				cIntent.putExtra(MediaStore.EXTRA_OUTPUT, MainActivity.getInstance().outputUri);
				cIntent.putExtra("return-data", true);
				startActivityForResult(cIntent, CAMERA);
			} catch (ActivityNotFoundException e) {
			}
			// The dialog closes whether or not a camera app was found; with none, the press does
			// nothing else.
			dialog.cancel();
			break;
		}

		case R.id.galleryBtn: {
			Intent galleryIntent = new Intent();
			galleryIntent.setType("image/*");
			galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
			// The picked content is copied into tempFile in onActivityResult rather than decoded
			// from its URI.
			startActivityForResult(galleryIntent, GALLERY);
			dialog.cancel();
			break;

		}

		case R.id.layoutBtn: {
			// This local dialog shadows the field, so the grid handler closes the frame picker;
			// the tapped cell's position is used directly as an index into frameIds.
			final Dialog dialog = new Dialog(this, R.style.GridDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.frames_grid);
			GridView gridView = (GridView) dialog.findViewById(R.id.coverpagegridView);
			FrameImageAdapter adapter = new FrameImageAdapter(this);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> a, View v, int frmindex, long id) {
					frameIndex = frmindex;
					frameImageView.setBackgroundResource(FrameDrawables.frameIds[frmindex]);
					dialog.cancel();
				}
			});
			dialog.show();
			break;
		}

		case R.id.mirrorBtn: {
			// Each press toggles and redraws, but switching back to true happens only while a
			// photo is loaded; with no photo, a first press still sets mirrored to false.
			if (mirrored) {
				mirrored = false;
				if (sourceBitmap != null) {
					showAdjustedImage();
				}
			} else {
				if (sourceBitmap != null) {
					mirrored = true;
					showAdjustedImage();
				}
			}
			break;
		}
		
		
		// Captures the layout as shown, with photo, transform, adjustments and frame, as one
		// bitmap from the drawing cache after laying it out at its measured size.
		case R.id.saveBtn: {
			saved = true;
			fileNamePrefix = "magazine_";
			mainLayout.setDrawingCacheEnabled(true);

			int measuredWidth = mainLayout.getMeasuredWidth();
			int measuredHeight = mainLayout.getMeasuredHeight();

			mainLayout.layout(0, 0, measuredWidth, measuredHeight);
			Bitmap bitmap = mainLayout.getDrawingCache(true);

			try {
				FileOutputStream out = new FileOutputStream(MainActivity.getInstance().tempFile);
				// The composite overwrites tempFile at JPEG quality 90, replacing the copy of the
				// loaded photo held there.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
			// A counter kept in preferences numbers the saves across launches, so the names run
			// magazine_1.JPEG, magazine_2.JPEG and so on.
			int counterVal = myPrefs.getInt("count", 0);
			SharedPreferences.Editor prefsEditor = myPrefs.edit();
			counterVal++;
			prefsEditor.putInt("count", counterVal);
			prefsEditor.commit();

			File saveDirectory;
			String externalStorage = Environment.getExternalStorageDirectory().toString();
			saveDirectory = new File(externalStorage + "/" + getString(R.string.app_name) + "/DCIM");

			saveDirectory.mkdirs();
			boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
			if (mounted) {
				savedFile = new File(externalStorage + "/" + getString(R.string.app_name) + "/DCIM/", fileNamePrefix
						+ counterVal + ".JPEG");
				try {
					new FileOutputStream(savedFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				// Without external storage the copy goes to internal storage under the prefix
				// alone, so each save there replaces the previous one.
				savedFile = new File(this.getFilesDir(), fileNamePrefix);
			}
			try {
				copyFile(MainActivity.getInstance().tempFile, savedFile);
			} catch (IOException e) {
				// A failed copy clears saved, so the share screen is not opened below.
				saved = false;
				e.printStackTrace();
			}
			// After the capture the layout is resized to the frame image's current size and
			// centred in its parent.
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(frameImageView.getWidth(),
					frameImageView.getHeight());
			rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			mainLayout.setLayoutParams(rlp);
			// The next save enables the cache again and captures a fresh bitmap.
			mainLayout.setDrawingCacheEnabled(false);
			Toast.makeText(this, "Save to : " + externalStorage, Toast.LENGTH_SHORT).show();

			try {
				// Asks the media scanner to index the new file so gallery apps list it; any
				// exception from this request or the broadcast after it is ignored.
				MediaScannerConnection.scanFile(getApplicationContext(), new String[] { savedFile.getAbsolutePath() },
						null, new MediaScannerConnection.OnScanCompletedListener() {
							public void onScanCompleted(String path, Uri uri) {
							}
						});
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
						+ Environment.getExternalStorageDirectory())));
			} catch (Exception e) {

			}

			// The share screen opens only when the copy succeeded; the interstitial ad is shown
			// either way.
			if (saved == true) {
				Intent intent = new Intent(this, ShareActivity.class);
				intent.putExtra("mImageUri", savedFile.getAbsolutePath());
				startActivity(intent);

			} else {
				Toast.makeText(this, "Please Save Your Work First !", Toast.LENGTH_LONG).show();
			}
			interstitialAdManager.showAd();
			break;
		}
			      
			
		}
	}
	
	/**
	 * Copies until read returns -1, the end of the stream; it neither flushes nor closes either
	 * stream and leaves that to the caller.
	 */
	private static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled results change nothing, and the current photo stays.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case GALLERY: {
			
				try {
                    // The picked image is copied into tempFile so loadImage can decode it by file
                    // path; if opening or copying throws, the exception is ignored and the current
                    // photo stays.
                    InputStream is = getContentResolver().openInputStream(intent.getData());
                    FileOutputStream fos = new FileOutputStream(MainActivity.getInstance().tempFile);
                    copyStream(is, fos);
                    fos.close();
                    is.close();
                    loadImage(MainActivity.getInstance().tempFile.getPath());
                    
                } catch (Exception e) {
                }
				break;
			}
			case CAMERA: {
				// The camera wrote to outputUri, which resolves to tempFile in both storage cases,
				// so the photo is read from there.
				loadImage(MainActivity.getInstance().tempFile.getPath());
				break;
			}
			default:
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (mode) {
		case 1:

			break;
		case 2:
			
			break;
		}
	}
	
	/**
	 * Distance in pixels between the first two pointers; needs at least two. Pointers at (0,0) and
	 * (30,40) give 50.
	 */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Angle in degrees, between -180 and 180, of the line from the second pointer to the first; a
	 * difference of (0,10) gives 90.
	 */
	private static float angleOf(MotionEvent event) {
		double deltaX = event.getX(0) - event.getX(1);
		double deltaY = event.getY(0) - event.getY(1);
		double radians = Math.atan2(deltaY, deltaX);
		return (float) Math.toDegrees(radians);
	}

	// Drags with one finger, scales and rotates with two
	final class TouchTransformListener implements View.OnTouchListener {
		/**
		 * 0 idle, 1 dragging with one finger, 2 pinching with two.
		 */
		int mode = 0;
		PointF startPoint = new PointF();
		PointF midPoint = new PointF();
		/**
		 * Finger spacing when the pinch began; the scale is the current spacing over it, so
		 * fingers moving from 100 to 150 pixels apart give 1.5.
		 */
		float oldDistance = 1f;
		float currentX;
		float currentY;
		float downX;
		float downY;
		private float startAngle;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			ImageView imgView = (ImageView) v;

			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// A new drag measures from this touch point and this snapshot of the transform.
				savedMatrix.set(imageMatrix);
				startPoint.set(event.getX(), event.getY());
				downX = event.getX();
				downY = event.getY();
				mode = 1;
				break;
			// A second finger starts a pinch; its angle, spacing and midpoint are all measured
			// against a fresh snapshot.
			case MotionEvent.ACTION_POINTER_DOWN:
				startAngle = angleOf(event);
				oldDistance = spacing(event);
				savedMatrix.set(imageMatrix);
				midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = 2;
				break;
			case MotionEvent.ACTION_MOVE:

				currentX = event.getX();
				currentY = event.getY();
				float detX = Math.abs(Math.abs(downX) - Math.abs(currentX));
				float detY = Math.abs(Math.abs(downY) - Math.abs(currentY));
				if (!(detX > 10)) {

				} else if (detY > 10) {

				}
				if (mode == 1) {
					imageMatrix.set(savedMatrix);
					imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
				} else if (mode == 2) {
					float newDistance = spacing(event);
					imageMatrix.set(savedMatrix);
					// At a spacing of 10 pixels or less the scale step is skipped, so fingers
					// almost on top of each other do not shrink the photo to a speck; rotation
					// still applies.
					if (newDistance > 10f) {
						float scale = newDistance / oldDistance;
						imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
					}
					float angle = angleOf(event) - startAngle;
					// Rotation pivots on the view's centre, not on the pinch midpoint used for
					// scaling.
					imageMatrix.postRotate(angle, imgView.getMeasuredWidth() / 2, imgView.getMeasuredHeight() / 2);
				}
				break;
			// ACTION_UP falls through, so lifting any finger ends the gesture; a finger still down
			// moves nothing until a new down event.
			case MotionEvent.ACTION_UP:

			case MotionEvent.ACTION_POINTER_UP:
				mode = 0;
				break;
			}
			// The matrix is reapplied after every event, including ends, and every event is
			// consumed.
			imgView.setImageMatrix(imageMatrix);
			return true;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	} 
	
	@Override
	protected void onResume() {
		super.onResume();
		if(interstitialAdManager!=null){
			interstitialAdManager.reloadAd();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	public void onStop() {
		super.onStop();

	}
	@Override
	public void onDestroy()
	{

		// The temp file is deleted whenever this activity is destroyed, recreation on rotation
		// included; the decoded bitmap is carried over separately.
		if(MainActivity.getInstance().tempFile.exists()){
			MainActivity.getInstance().tempFile.delete();

		}

		super.onDestroy();

	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	SeekBar.OnSeekBarChangeListener brightnessSeekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStartTrackingTouch(SeekBar seek) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Stores the value only, so progress 200 gives 0.3; the photo is redrawn once the
			// finger lifts.
			brightness = progress * 0.0015f;

		}

		@Override
		public void onStopTrackingTouch(SeekBar seek) {
			if (sourceBitmap != null) {
				showAdjustedImage();
			}

			
		}
	};
	SeekBar.OnSeekBarChangeListener contrastSeekListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// As with brightness, the redraw waits for the finger to lift, and nothing happens
			// before a photo is loaded.
			if (sourceBitmap != null) {
				showAdjustedImage();
			}

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			contrast = progress * 0.0015f;
		}
	};
}
