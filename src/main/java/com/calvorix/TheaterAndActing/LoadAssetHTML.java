/*
 * Builds an asset URL from the file name GV holds, read once in onCreate, so GV must be set before
 * this screen starts.
 */
package com.calvorix.TheaterAndActing;

/**
 * Shows the page in assets that GV.setHelpPage named.
 */
public class LoadAssetHTML extends WebViewNoHeading {

	@Override
	protected String page() {
		return "file:///android_asset/" + GV.getHelpPage();
	}
}
