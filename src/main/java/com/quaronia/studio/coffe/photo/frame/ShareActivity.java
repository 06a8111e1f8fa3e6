/*
 * Previews a saved image and offers ways to send it on. onCreate decodes the file path passed as
 * mImageUri and shows a copy scaled to fit the screen inside fixed margins. Each share button
 * sends an ACTION_SEND intent carrying that URI through a chooser, either limited to one app
 * package or open to any app. Each of the other buttons starts an ACTION_VIEW intent.
 */
package com.quaronia.studio.coffe.photo.frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class ShareActivity extends Activity implements View.OnClickListener { 

	// Defining variables
	Intent shareIntent;
	Intent viewIntent;
	ImageView imageView;
	RelativeLayout imageLayout;
	private Point screenSize;
	private int screenWidth;
	private int screenHeight;
	private Display display;
	private Uri imageUri;
	Bitmap scaledBitmap = null;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_activity);
		// The extra is an absolute file path, so the parsed Uri has no scheme and getPath returns
		// that path for decoding.
		imageUri = Uri.parse(getIntent().getStringExtra(
				"mImageUri"));
		imageLayout = (RelativeLayout) findViewById(R.id.imgShareLyt);
		imageView = (ImageView) findViewById(R.id.imgShare);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2){
			screenSize = new Point();
			display.getSize(screenSize);
			screenWidth = screenSize.x;
			screenHeight = screenSize.y;
		}
		else{
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		// Triggering the onclick listener on views
		findViewById(R.id.share_facebook).setOnClickListener(	this);
		findViewById(R.id.share_whatup).setOnClickListener(this);
		findViewById(R.id.share_instagram).setOnClickListener(this);
		findViewById(R.id.share_other).setOnClickListener(this);
		findViewById(R.id.photoCollage).setOnClickListener(this);
		findViewById(R.id.coolPix).setOnClickListener(this);
		findViewById(R.id.magazineCollage).setOnClickListener(this);
		findViewById(R.id.ColorSplashEffect).setOnClickListener(this);
		findViewById(R.id.RetroEffect).setOnClickListener(this);
		findViewById(R.id.photofocus).setOnClickListener(this); 
		findViewById(R.id.mirrorEffect).setOnClickListener(this);
		findViewById(R.id.bokehEffect).setOnClickListener(this);
		findViewById(R.id.facechanger).setOnClickListener(this);
		

		// Decoded at full size; if the file cannot be read, b is null and the view is set to show
		// no image.
		Bitmap b  =BitmapFactory.decodeFile(imageUri.getPath());
		if(b!=null){
			int outHeight = b.getHeight();
			// Height is capped at screen height minus 350, width follows the aspect ratio, and if
			// that width exceeds screen width minus 175 the width is capped instead and the height
			// recomputed. On a 1080x1920 screen a 3000x4000 image first gets 1177x1570, which is
			// too wide, so it ends at 905x1206.
			if(outHeight> (screenHeight -350)){
				outHeight = screenHeight -350;
			}
			int outWidth = (outHeight*b.getWidth())/b.getHeight();
			if(outWidth >screenWidth - 175){
				outWidth=screenWidth - 175;
				outHeight= (outWidth*b.getHeight())/b.getWidth();

			}
			scaledBitmap = Bitmap.createScaledBitmap(b, outWidth,outHeight, true);
		}

		imageView.setImageBitmap(scaledBitmap);
		
		
	}

	@Override
	public void onClick(View v) {
		// Responding to onclick

		switch (v.getId()) {

		// The intent is limited to one app package, and any exception from starting it is turned
		// into a toast saying that app is missing.
		case R.id.share_facebook: {
			try {
				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
				shareIntent.setPackage("com.facebook.katana");
				startActivity(Intent.createChooser(shareIntent, "Your Awesome Text and Pic..."));
			} catch (Exception e) {
				Toast.makeText(ShareActivity.this,"facebook is not installed in your device !", Toast.LENGTH_SHORT).show();
			}
			break;
		}

		case R.id.share_whatup: {
			try {
				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				// Only this case also attaches a text extra next to the image.
				shareIntent.putExtra(Intent.EXTRA_TEXT, "Your text here");
				shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
				shareIntent.setPackage("com.whatsapp");
				startActivity(Intent
						.createChooser(shareIntent, "Your Awesome Text and Pic..."));
			} catch (Exception e) {
				Toast.makeText(ShareActivity.this, "whatsapp is not installed in your device !", Toast.LENGTH_SHORT).show();
			}
			break;
		}

		case R.id.share_instagram: {
			try{
				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
				shareIntent.setPackage("com.instagram.android");
				startActivity(Intent.createChooser(shareIntent,"Your Awesome Text and Pic..."));

			}catch(Exception e){
				Toast.makeText(ShareActivity.this, "instagram is not installed in your device !", Toast.LENGTH_SHORT).show();
			}
			break;
		}

		// No package is set, so the chooser lists every app that accepts an image; no exception is
		// caught here.
		case R.id.share_other: {
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			startActivity(Intent.createChooser(shareIntent,
				"Share image using"));
			break;
		}
		
		// This button and the ones after it each start a view intent with the same fixed URI; none
		// of them passes the image along.
		case R.id.photoCollage: {
			
			viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
			startActivity(viewIntent);
			break;
		}

	case R.id.coolPix: {
			
			viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
			startActivity(viewIntent);
			break;
		}

	case R.id.magazineCollage: {
		
		viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
		startActivity(viewIntent);
		break;
	}

	case R.id.ColorSplashEffect: {
		
		viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
		startActivity(viewIntent);
		break;
	}

	case R.id.RetroEffect: {
		
		viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
		startActivity(viewIntent);
		break;
	}

	case R.id.photofocus: {
		
		viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
		startActivity(viewIntent);
		break;
	}

	case R.id.mirrorEffect: {
		
		viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
		startActivity(viewIntent);
		break;
	}

	case R.id.bokehEffect: {
		
		viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
		startActivity(viewIntent);
		break;
	}

	case R.id.facechanger: {
		
		viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
		startActivity(viewIntent);
		break;
	}
		}

	}
}
