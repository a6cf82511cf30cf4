/* Stand-in for Google's ads (com.google.android.gms.ads), which no registry here serves. */
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * Google's AdListener has more callbacks.
	 */
	public void onAdLoaded() {
	}
}
