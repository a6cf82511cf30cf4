/*
 * Stand-in for Google's banner view (com.google.android.gms.ads.AdView): no network; a load
 * finishes later on the main looper and then shows a plain placeholder, never an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * Google's AdView needs the ad unit ID and size set before loadAd. This stub ignores both.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				setText("Ad");
			}
		});
	}
}
