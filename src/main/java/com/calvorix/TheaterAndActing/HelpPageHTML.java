/*
 * Shows the bundled Help.html asset by overriding only which page WebViewNoHeading loads.
 */
package com.calvorix.TheaterAndActing;

public class HelpPageHTML extends WebViewNoHeading {

	@Override
	protected String page() {
		return "file:///android_asset/Help.html";
	}
}
