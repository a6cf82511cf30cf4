/* Stand-in for the ad library's online request (custom.online.adslib): it asks no server. */
package custom.online.adslib;

import android.app.Activity;

public class TaskFragment {

	public static void StartAddRequest(Activity activity) {
	}
}
