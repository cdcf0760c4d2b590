/*
 * Base screen for web pages: onCreate inflates the web_view layout and loads whatever URL page()
 * returns. Subclasses change only page() or add to onCreate, and the default page is the path held
 * in GV.
 */
package com.calvorix.TheaterAndActing;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page that the menu put into GV; the other page screens extend it.
 */
public class WebViewNoHeading extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);

		WebView webView = findViewById(R.id.webView);
		// Links and redirects stay in this view instead of opening the browser.
		webView.setWebViewClient(new WebViewClient());
		// page() is read only here, at creation, so a later change in GV does not reload an open
		// screen.
		webView.loadUrl(page());
	}

	protected String page() {
		return GV.getPathToWebView();
	}
}
