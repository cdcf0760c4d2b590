/*
 * Shows a sorted list of app names from a string array resource, under a header built from this
 * app's own name. Tapping a row strips the spaces from the name and adds a fixed package prefix to
 * get a package name. If that package is installed it is launched; if not, a store search for it
 * is opened instead. Pressing Back closes the screen.
 */
package com.calvorix.TheaterAndActing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

public class ExitMenu  extends Activity {
	private String[] appNames;

	@Override
	public void onCreate (Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_menu);
		
		//Load app names resource into array
		appNames =  getResources().getStringArray(R.array.exit_menu);
		// Sorting in place before the adapter is built means the rows appear alphabetically, and
		// the click handler reads names back from the list, so positions still match.
		Arrays.sort(appNames);
		
		TextView tvHeader = findViewById(R.id.tvExitMenuHeader);
		String appName =  getResources().getString(R.string.app_name);
		String exitHeader = "If you liked " + appName + ", you will love these apps.";
		tvHeader.setText(exitHeader);
		
		//setup the list view.
		final ListView list= findViewById(R.id.list);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.exit_menu_list_item , appNames);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Spaces are stripped so a display name maps to a package suffix, e.g. "Stage
                // Manager" becomes "com.calvorix.StageManager".
                String selectedApp = list.getItemAtPosition(position).toString().replaceAll(" ", "");
				final String packagePrefix = "com.calvorix.";
				// The installed check decides between launching the app and opening a store
				// search.
				boolean installed = appInstalledOrNot(packagePrefix + selectedApp);

				if (installed) {
					try {
						// The "Loading" toast below is shown even when launchApp opens nothing,
						// for example when the package has no launch intent.
						launchApp(packagePrefix + selectedApp);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					Toast t = Toast.makeText(ExitMenu.this, "Loading ...", Toast.LENGTH_SHORT);
					t.show();
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// The store search query is the full package name. If no activity handles the
					// market scheme, the exception is caught and the toast below still shows.
					intent.setData(Uri.parse("market://search?q="+ packagePrefix + selectedApp));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					Toast t = Toast.makeText(ExitMenu.this, "App is not installed om your phone", Toast.LENGTH_SHORT);
					t.show();
				}
			}

			// getPackageInfo throws NameNotFoundException for a package that is not installed, so
			// reaching the next line means it exists.
			private boolean appInstalledOrNot(String packageName) {
				PackageManager packageManager = getPackageManager();
				boolean app_installed = false;
				try {
					packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
					app_installed = true;
				} catch (PackageManager.NameNotFoundException e) {
					app_installed = false;
				}
				return app_installed;
			}
		});//onListItemClick

	}//End of onCreate

	@Override
	public void onBackPressed()
	{
		finish();
		super.onBackPressed();
	}
	/**
	 * getLaunchIntentForPackage returns null when the package has no launcher activity; in that
	 * case nothing is started and no message is shown.
	 */
	protected void launchApp(String packageName) throws PackageManager.NameNotFoundException {
		Intent mIntent = getPackageManager().getLaunchIntentForPackage(packageName);
		if (mIntent != null) {
			try {
				startActivity(mIntent);
			} catch (ActivityNotFoundException err) {
				Toast t = Toast.makeText(getApplicationContext(), "App not found. \n Please check the Android Market.",
						Toast.LENGTH_SHORT);
				t.show();
			}
		}
	}
}//End of class
