/*
 * Same web screen as its parent, plus a heading filled from GV.
 */
package com.calvorix.TheaterAndActing;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class WebViewWithHeading extends WebViewNoHeading {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tvHeading = findViewById(R.id.tvHeading);
		tvHeading.setText(GV.getWebViewHeading());
		// The layout leaves the heading gone, as the no-heading test checks, so it must be shown
		// here.
		tvHeading.setVisibility(View.VISIBLE);
	}
}
