package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the mobile ads SDK's banner: a plain View that shows no ad and keeps the last
 * request it was asked to load.
 */
public class AdView extends View {
	public AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only stores the request; the real AdView fetches an ad.
	 */
	public void loadAd(AdRequest adRequest) {
		request = adRequest;
	}
}
