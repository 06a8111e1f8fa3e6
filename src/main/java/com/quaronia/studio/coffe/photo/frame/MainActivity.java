package com.quaronia.studio.coffe.photo.frame;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class MainActivity extends Activity {

	private static MainActivity instance;
	// Static: the editor reaches them through getInstance(), which is null when Android restarts the process
	// on the editor without MainActivity. The photo being edited, copied from the gallery or written by the camera
	static File tempFile;
	// Where the camera is asked to write its picture
	static Uri outputUri;

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only set here. It keeps pointing at this activity after finish().
		instance = this;
		// Only forwards to the frame gallery. Because of finish(), Back from the gallery does not
		// come back here.
		startActivity(new Intent(this, TemplateActivity.class));
		finish();
	} // END OF ONCREATE
} //END OF ACTIVITY CLASS
