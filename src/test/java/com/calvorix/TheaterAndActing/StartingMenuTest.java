/*
 * Robolectric tests for the main menu. They cover its thirteen items and ad request, which screen
 * and URL each kind of item opens, launching an installed app or falling back to a market search,
 * the what's-new dialog once per version, the rate-us dialog on the tenth start with its three
 * buttons, and back opening the exit menu. The helpers fake installed apps and a phone without an
 * app store, tap items by their text, and preset both preference files so that each start begins
 * from a known state.
 */
package com.calvorix.TheaterAndActing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartingMenuTest {

	/** Installs a package with a launcher activity, as a phone with that app has it. */
	static void install(String packageName) {
		// The activity class name is arbitrary; what counts is the MAIN/LAUNCHER filter, which
		// lets a package-manager lookup for the package's launcher activity find it.
		ComponentName component = new ComponentName(packageName, packageName + ".Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	/** Taps the list item with this text and returns the intent that the tap started. */
	static Intent tap(Activity activity, String item) {
		ListView list = (ListView) activity.findViewById(R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i).equals(item)) {
				// Every item whose text matches is clicked, not just the first, and a text that
				// matches nothing clicks nothing.
				list.performItemClick(null, i, i);
			}
		}
		// getNextStartedActivity removes the intent it returns, so a tap that started nothing
		// gives null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Starts the main menu after the given number of earlier starts, this version's what's new seen. */
	private static StartingMenu start(int earlierStarts) {
		Context context = RuntimeEnvironment.getApplication();
		// whatsNewShowsOncePerVersion calls setupActivity directly instead, so the version key is
		// absent there and the dialog shows.
		context.getSharedPreferences("myapp", Context.MODE_PRIVATE).edit().putInt("version_number", 1).commit();
		// The menu adds one per start, so start(9) makes the coming start the tenth, and after
		// start(10) the counter reads 11.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("usageCounter", earlierStarts).commit();
		return Robolectric.setupActivity(StartingMenu.class);
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// Fails on the wrong target class before building anything, rather than opening the wrong
		// screen.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String url(Activity screen) {
		// Robolectric's WebView records the URL given to loadUrl instead of fetching it.
		return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	@Test
	public void startListsMenuAndAsksForTestAd() {
		StartingMenu menu = start(0);
		ListView list = (ListView) menu.findViewById(R.id.list);
		assertEquals(13, list.getCount());
		assertEquals("Theater News", list.getItemAtPosition(0));
		// The AdView stub keeps the last request it loaded, so its test devices (the emulator id,
		// then the phone id from resources) can be checked in order.
		AdRequest request = ((AdView) menu.findViewById(R.id.adView)).request;
		assertEquals(Arrays.asList(AdRequest.DEVICE_ID_EMULATOR, menu.getString(R.string.test_phone_hash_tag)),
				request.testDevices);
	}

	@Test
	public void newsPagesShowHeadingAndPage() {
		StartingMenu menu = start(0);
		Activity screen = open(WebViewWithHeading.class, tap(menu, "Casting Calls"));
		TextView heading = (TextView) screen.findViewById(R.id.tvHeading);
		assertEquals("Casting Calls", heading.getText().toString());
		assertEquals(View.VISIBLE, heading.getVisibility());
		assertEquals("http://www.theater-app.example/mobile/CastingCallNews.php", url(screen));
	}

	@Test
	public void pagesWithoutHeadingLoadTheirPage() {
		StartingMenu menu = start(0);
		Activity screen = open(WebViewNoHeading.class, tap(menu, "SAG"));
		assertEquals(View.GONE, screen.findViewById(R.id.tvHeading).getVisibility());
		assertEquals("http://www.sagaftra.org", url(screen));
	}

	@Test
	public void helpShowsHelpPage() {
		Activity screen = open(HelpPageHTML.class, tap(start(0), "Help"));
		assertEquals("file:///android_asset/Help.html", url(screen));
	}

	@Test
	public void theaterTermsShowsAssetPage() throws Exception {
		Activity screen = open(LoadAssetHTML.class, tap(start(0), "Theater Terms"));
		assertEquals("file:///android_asset/TheaterTerms.html", url(screen));
		// Opening the asset proves the file is bundled; if it is missing, open throws IOException
		// and the test fails.
		screen.getAssets().open("TheaterTerms.html").close();
	}

	@Test
	public void installedAppIsLaunched() {
		install("com.calvorix.TheaterBlocking");
		Intent started = tap(start(0), "Theater Blocking");
		assertEquals("com.calvorix.TheaterBlocking", started.getComponent().getPackageName());
		assertEquals("Loading com.calvorix.TheaterBlocking", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missingAppOpensMarketSearch() {
		Intent started = tap(start(0), "IMDB");
		assertEquals("market://search?q=com.imdb.mobile", started.getDataString());
		assertEquals("App is not installed om your phone", ShadowToast.getTextOfLatestToast());

		// A phone with no app store: no crash, and the toast still shows.
		noAppStore();
		tap(start(0), "IMDB");
		assertEquals(2, ShadowToast.shownToastCount());
	}

	/** Makes starting an intent that no activity handles throw, as on a phone with no app store. */
	static void noAppStore() {
		// Robolectric resets this between tests, so it lasts only for the rest of the calling
		// test.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	@Test
	public void whatsNewShowsOncePerVersion() {
		// With no preferences preset, this is a first run; the second start finds the version
		// stored and shows nothing, which leaves one dialog shown in all.
		Robolectric.setupActivity(StartingMenu.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("What's new!", shadowOf(dialog).getTitle().toString());
		assertEquals(dialog.getContext().getString(R.string.whatsNew), shadowOf(dialog).getMessage().toString());
		Robolectric.setupActivity(StartingMenu.class);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs the work the click posted, such as the button's listener.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rateUsOnTenthStart() {
		StartingMenu menu = start(9);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(menu.getString(R.string.rateUsTitle), shadowOf(dialog).getTitle().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://search?q=" + GV.PACKAGE_NAME, shadowOf(menu).getNextStartedActivity().getDataString());
		// The same press with no app store must not crash the test.
		noAppStore();
		start(9);
		press(AlertDialog.BUTTON_POSITIVE);

		start(9);
		press(AlertDialog.BUTTON_NEGATIVE);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(menu);
		// Negative leaves the counter at 10, so the next start is the eleventh and shows no
		// dialog; neutral resets it to 0 so that the count of ten starts begins again.
		assertEquals(10, preferences.getInt("usageCounter", -1));
		start(9);
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(0, preferences.getInt("usageCounter", -1));
	}

	@Test
	public void rateUsOnlyOnTenthStart() {
		start(8);
		start(10);
		// Neither the ninth nor the eleventh start shows a dialog, yet the counter still rises by
		// one per start, from 10 to 11.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(11, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getInt("usageCounter", -1));
	}

	@Test
	public void backOpensExitMenuAndCloses() {
		StartingMenu menu = start(0);
		menu.onBackPressed();
		// Back both starts the exit menu and finishes this one, so the exit menu replaces it.
		assertEquals(ExitMenu.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}
}
