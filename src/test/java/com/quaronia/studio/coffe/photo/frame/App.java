package com.quaronia.studio.coffe.photo.frame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// Runs the app as Android would: the launcher entry first, then each activity the app starts
final class App {

	static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> to) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(to, next).setup();
	}

	static TemplateActivity startGallery() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
		assertTrue(main.isFinishing());
		return follow(main, TemplateActivity.class).get();
	}
}
