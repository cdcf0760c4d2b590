/*
 * Robolectric tests for the exit screen: its header, the sorted list of related apps, what a tap
 * on an installed or missing app starts and shows, and that back closes it. They reuse
 * StartingMenuTest's install, tap and noAppStore helpers, which work here because both screens
 * keep their list under the same id.
 */
package com.calvorix.TheaterAndActing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitMenuTest {

	@Test
	public void headerAndSortedApps() {
		ExitMenu menu = Robolectric.setupActivity(ExitMenu.class);
		assertEquals("If you liked Theater And Acting, you will love these apps.",
				((TextView) menu.findViewById(R.id.tvExitMenuHeader)).getText().toString());
		ListView list = (ListView) menu.findViewById(R.id.list);
		String[] shown = new String[list.getCount()];
		for (int i = 0; i < shown.length; i++) {
			shown[i] = (String) list.getItemAtPosition(i);
		}
		// The names must come out in alphabetical order, so a new app has to appear in its sorted
		// place.
		assertEquals("[Stage Manager, Theater Blocking, Theater Prop Manager, Theater Rehearsal Notes, Theater Set Designer]",
				java.util.Arrays.toString(shown));
	}

	@Test
	public void installedAppIsLaunched() {
		// Without this the package has no launcher activity, and the tap would fall back to a
		// market search instead.
		StartingMenuTest.install("com.calvorix.TheaterPropManager");
		Intent started = StartingMenuTest.tap(Robolectric.setupActivity(ExitMenu.class), "Theater Prop Manager");
		assertEquals("com.calvorix.TheaterPropManager", started.getComponent().getPackageName());
		// Unlike the main menu, whose toast names the package, this screen's toast is the same for
		// every app.
		assertEquals("Loading ...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missingAppOpensMarketSearch() {
		Intent started = StartingMenuTest.tap(Robolectric.setupActivity(ExitMenu.class), "Theater Set Designer");
		assertEquals("market://search?q=com.calvorix.TheaterSetDesigner", started.getDataString());
		assertEquals("App is not installed om your phone", ShadowToast.getTextOfLatestToast());

		// From here on, starting the market intent throws, and the second toast shows that the tap
		// still gets that far without crashing the test.
		StartingMenuTest.noAppStore();
		StartingMenuTest.tap(Robolectric.setupActivity(ExitMenu.class), "Theater Set Designer");
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void backCloses() {
		ExitMenu menu = Robolectric.setupActivity(ExitMenu.class);
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}
}
