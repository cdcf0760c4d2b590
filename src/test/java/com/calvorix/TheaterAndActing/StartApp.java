/*
 * Launches the app the way a home screen would: it asks the package manager for this package's
 * MAIN/LAUNCHER activity and runs it through setup with that intent. It then prints the screen's
 * title, the items of its list and the title of any dialog showing at start. It asserts nothing,
 * so it only reports what it sees.
 */
package com.calvorix.TheaterAndActing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start (README): does the launcher's part under Robolectric, starting the activity that
 * the manifest names MAIN/LAUNCHER, and prints what that screen shows. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0).activityInfo;
		Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launcher)
				.setup().get();

		System.out.println("Started " + info.name + " (" + screen.getTitle() + ")");
		// This assumes the launcher screen has a ListView under this id; if it doesn't,
		// findViewById gives null and getCount throws.
		ListView list = (ListView) screen.findViewById(R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("  " + list.getItemAtPosition(i));
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle());
		}
	}
}
