/*
 * Stand-in for the promo unlock (com.taldavia.TaldaviaUnlockTools): it answers "not unlockable";
 * only a test's own call to setUnlockable may make it answer yes.
 */
package com.taldavia;

import android.app.Activity;

public class TaldaviaUnlockTools {

	private static boolean unlockable;

	public static boolean isTaldaviaUnlockable(Activity activity) {
		return unlockable;
	}

	public static void setUnlockable(boolean value) {
		unlockable = value;
	}
}
