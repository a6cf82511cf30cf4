/*
 * Stand-in for Google's interstitial (com.google.android.gms.ads.InterstitialAd): no network; a
 * load finishes later on the main looper and calls the listener set by then; show() only logs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				Log.i("Ads", "interstitial loaded");
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	public void show() {
		Log.i("Ads", loaded ? "interstitial shown" : "interstitial not ready");
		loaded = false;
	}
}
