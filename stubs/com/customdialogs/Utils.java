/*
 * Replacement for the ad library's rate popup (com.customdialogs.Utils), which no registry here
 * serves. It counts each showing in show_rate_counter; Rate opens the app's store page, Later
 * closes; once the popup closes, the listener runs.
 */
package com.customdialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.custom.andr.ads.lib.R;

public class Utils {

	public static void ShowRatePopUp(SharedPreferences prefs, final Activity activity, final OnClickListener onClosed) {
		prefs.edit().putInt("show_rate_counter", prefs.getInt("show_rate_counter", 0) + 1).commit();

		final View view = activity.getLayoutInflater().inflate(R.layout.fragment_rate, null, false);
		((TextView) view.findViewById(R.id.desc)).setText("Do you like " + activity.getApplicationInfo()
				.loadLabel(activity.getPackageManager()) + "? Please rate it.");

		new AlertDialog.Builder(activity).setTitle("Rate").setView(view)
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Uri page = Uri.parse("market://details?id=" + activity.getPackageName());
						try {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
						} catch (ActivityNotFoundException e) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
						}
					}
				}).setNegativeButton("Later", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						onClosed.onClick(view);
					}
				}).show();
	}
}
