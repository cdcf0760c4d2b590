/*
 * Main menu screen. At creation it reads display preferences, fills a list from a string array
 * resource, may show a "What's new" dialog and a rating prompt, and loads a banner ad. Tapping a
 * list row either writes a page path (and sometimes a heading) into GV and opens a web or asset
 * screen, or launches an external app, falling back to a store search when that app is missing.
 * Pressing Back opens the exit menu and closes this screen.
 */
package com.calvorix.TheaterAndActing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StartingMenu extends Activity {

	private String[] splashMenu;
	String mUserName = "";
	int spTxtColor;
	int spBgColor;
	/**
	 * Cleared by the first touch-down on the screen; no shown code reads it.
	 */
	protected boolean _active = true;
	int usageCounter;
	/**
	 * Copies of the DialogInterface button ids, passed to setButton in rateUs.
	 */
	int POSITIVE_BUTTON = DialogInterface.BUTTON_POSITIVE;
	int NEUTRAL_BUTTON = DialogInterface.BUTTON_NEUTRAL;
	int NEGATIVE_BUTTON = DialogInterface.BUTTON_NEGATIVE;

	/**
	 * The version number lives in this private preferences file, while the usage counter and user
	 * settings use the default shared preferences.
	 */
	private static final String PRIVATE_PREF = "myapp";
	private static final String VERSION_KEY = "version_number";
	private static final String USAGE_COUNTER = "usageCounter";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, because MainMenu and callAdMob look up views in it. Both
		// dialogs can appear on the same launch, for example on the tenth launch after an update.
		setContentView(R.layout.splash_menu);

		getPreferences();
		MainMenu();
		whatsNew();
		rateUs();
		callAdMob();

	}// End of onCreate

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes every touch event, including ones that do not change the flag.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			_active = false;
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// Show the exit menu and close this screen when user hits Back button
	@Override
	public void onBackPressed() {
		// The exit menu is started before finish, so it takes this screen's place instead of the
		// app simply closing.
		startActivity(new Intent(getApplicationContext(), ExitMenu.class));
		finish();
		super.onBackPressed();
	}

	private void loadAppIfInstalled(String selectedApp) {
		// Callers already pass full package names, so removing spaces changes nothing for them. It
		// only matters if a name with spaces is passed.
		String packageName = selectedApp.replaceAll(" ", "");

		boolean installed = appInstalledOrNot(packageName);
		if (installed) {
			try {
				launchApp(packageName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// The toast appears whether or not launchApp actually started anything.
			Toast t = Toast.makeText(StartingMenu.this, "Loading " + packageName, Toast.LENGTH_SHORT);
			t.show();
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://search?q=" + packageName));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			Toast t = Toast.makeText(StartingMenu.this, "App is not installed om your phone", Toast.LENGTH_SHORT);
			t.show();
		}
	}

	private boolean appInstalledOrNot(String packageName) {
		PackageManager packageManager = getPackageManager();
		boolean app_installed = false;
		try {
			// Not-installed packages throw NameNotFoundException, which maps to false;
			// GET_ACTIVITIES does not affect this check.
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	protected void launchApp(String packageName) throws PackageManager.NameNotFoundException {
		// A null launch intent, meaning the package has no launcher activity, results in nothing
		// opening and no message.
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

	private void getPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The defaults apply when a key was never saved: a single space for the name, blue
		// background and yellow text.
		mUserName = preferences.getString("spUserName", " ");
		spBgColor = preferences.getInt("backgroundColor", Color.BLUE);
		spTxtColor = preferences.getInt("txtColor", Color.YELLOW);
	}

	private void MainMenu() {

		// Load menu items resource into array
		splashMenu = getResources().getStringArray(R.array.splash_menu);
		final ListView list = findViewById(R.id.list);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.splash_menu_item, splashMenu);
		list.setAdapter(adapter);
		registerForContextMenu(list);
		// Open the page or app for the chosen menu item
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Matching ignores spaces and case, so a resource entry such as "Theater News"
				// matches "TheaterNews". An entry matching no branch does nothing.
				String menuItem = list.getItemAtPosition(position).toString().replaceAll(" ", "");
				if (menuItem.equalsIgnoreCase("TheaterNews")) {
					// GV is written before startActivity so the values are already in place when
					// the next screen is created.
					GV.setPathToWebView("http://www.theater-app.example/mobile/TheaterNews.php");
					GV.setWebViewHeading("Theater News");
					startActivity(new Intent(getApplicationContext(), WebViewWithHeading.class));
				} else if (menuItem.equalsIgnoreCase("ActingNews")) {
					GV.setPathToWebView("http://www.theater-app.example/mobile/ActorAndActressNews.php");
					GV.setWebViewHeading("Acting News");
					startActivity(new Intent(getApplicationContext(), WebViewWithHeading.class));
				} else if (menuItem.equalsIgnoreCase("CastingCalls")) {
					GV.setPathToWebView("http://www.theater-app.example/mobile/CastingCallNews.php");
					GV.setWebViewHeading("Casting Calls");
					startActivity(new Intent(getApplicationContext(), WebViewWithHeading.class));
				}  else if (menuItem.equalsIgnoreCase("SAG")) {
					// These entries set only the path; the heading keeps whatever value a previous
					// tap left in GV.
					GV.setPathToWebView("http://www.sagaftra.org");
					startActivity(new Intent(getApplicationContext(), WebViewNoHeading.class));
				} else if (menuItem.equalsIgnoreCase("AmericanTheatreWing")) {
					GV.setPathToWebView("http://americantheatrewing.org/");
					startActivity(new Intent(getApplicationContext(), WebViewNoHeading.class));
				} else if (menuItem.equalsIgnoreCase("Help")) {
					startActivity(new Intent(getApplicationContext(), HelpPageHTML.class));
				} else if (menuItem.equalsIgnoreCase("TheaterTerms")) {
					GV.setHelpPage("TheaterTerms.html");
					startActivity(new Intent(getApplicationContext(), LoadAssetHTML.class));
				} else if (menuItem.equalsIgnoreCase("IMDB")) {
					loadAppIfInstalled("com.imdb.mobile");
				} else if (menuItem.equalsIgnoreCase("StageManager")) {
					loadAppIfInstalled("com.calvorix.StageManager");
				} else if (menuItem.equalsIgnoreCase("TheaterBlocking")) {
					loadAppIfInstalled("com.calvorix.TheaterBlocking");
				} else if (menuItem.equalsIgnoreCase("TheaterSetDesigner")) {
					loadAppIfInstalled("com.calvorix.TheaterSetDesigner");
				} else if (menuItem.equalsIgnoreCase("TheaterRehearsalNotes")) {
					loadAppIfInstalled("com.calvorix.TheaterRehearsalNotes");
				} else if (menuItem.equalsIgnoreCase("TheaterPropManager")) {
					loadAppIfInstalled("com.calvorix.TheaterPropManager");
				}
			}
		});//onListItemClick
	}// End of MainMenu

	private void whatsNew() {
		final SharedPreferences sharedPref = getSharedPreferences(PRIVATE_PREF, MODE_PRIVATE);
		// Defaults to 0 on a fresh install. If reading the package info fails, the current version
		// also stays 0, the comparison below is false, and no dialog appears.
		int savedVersionNumber = sharedPref.getInt(VERSION_KEY, 0);
		int currentVersionNumber = 0;
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			currentVersionNumber = pi.versionCode;
		} catch (Exception e) {
		}

		// Example: after an update to versionCode 5 with 4 saved, 5 > 4 shows the dialog once and
		// saves 5; later launches compare 5 > 5 and skip it.
		if (currentVersionNumber > savedVersionNumber) {
			new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle("What's new!")
					.setMessage(getResources().getString(R.string.whatsNew))
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();

			SharedPreferences.Editor editor = sharedPref.edit();
			// The new version is saved as soon as the dialog is shown, not when OK is tapped, so
			// dismissing it any other way still counts as seen.
			editor.putInt(VERSION_KEY, currentVersionNumber);
			editor.commit();
		}
	}

	private void rateUs() {
		final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// This method runs once per onCreate, so the counter counts screen creations, not distinct
		// days or sessions.
		usageCounter = sharedPref.getInt(USAGE_COUNTER, 0);
		usageCounter++;
		// The test is exact equality, so the prompt appears once. Example: 9 stored becomes 10,
		// the prompt shows, and 10 is saved; the next launch gives 11 and no prompt. Only the
		// neutral button brings it back, by resetting to 0 so it returns after ten more launches.
		if (usageCounter == 10) {

			AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.setTitle(getResources().getString(R.string.rateUsTitle));
			alert.setIcon(R.drawable.ic_launcher);
			alert.setMessage(getResources().getString(R.string.rateUsMessage));

			alert.setButton(POSITIVE_BUTTON, getResources().getString(R.string.rateUsButtonPositive),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							// The search uses GV.PACKAGE_NAME, which holds a short name rather
							// than a full package name.
							intent.setData(Uri.parse("market://search?q=" + GV.PACKAGE_NAME));
							try {
								startActivity(intent);
							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
							}
						}
					});

			alert.setButton(NEUTRAL_BUTTON, getResources().getString(R.string.rateUsButtonNeutral),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							usageCounter = 0;
							// the counter was already saved, so store the reset too
							SharedPreferences.Editor resetEditor = sharedPref.edit();
							resetEditor.putInt(USAGE_COUNTER, usageCounter);
							resetEditor.commit();
						}
					});

			alert.setButton(NEGATIVE_BUTTON, getResources().getString(R.string.rateUsButtonNegative),
					new DialogInterface.OnClickListener() {
						// The negative button leaves the counter above 10, so the prompt never
						// appears again.
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					});
			alert.show();
		}
		// save the usage counter
		SharedPreferences.Editor editor = sharedPref.edit();
		// This save runs on every call, before the user can press any dialog button, because show
		// does not block.
		editor.putInt(USAGE_COUNTER, usageCounter);
		editor.commit();
	}

	private void callAdMob() {
		AdView adView = findViewById(R.id.adView);
		// Devices listed with addTestDevice, here the emulator and one hash from resources, get
		// test ads instead of live ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice( getResources().getString(R.string.test_phone_hash_tag ))
				.build();
		adView.loadAd(adRequest);

	}
}// End of class
