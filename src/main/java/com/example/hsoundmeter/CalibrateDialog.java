/*
 * Dialog where the user picks a dB offset on a number picker. While it is shown, the activities
 * call updateCalibrationValue with each uncalibrated reading, and the dialog shows that reading
 * combined with the picker value. The Set button hands the picker to the onSetClicked callback,
 * which stores the offset, and then dismisses the dialog. The callback and preferences are plain
 * fields rather than arguments, so the tag-lookup newInstance must set them again on a fragment
 * the system has recreated.
 */
package com.example.hsoundmeter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.example.hsoundmeter.helper.AppPreferences;
import com.example.hsoundmeter.numberpicker.NumberPicker;
import com.example.hsoundmeter.utils.UtilsData;

import topapp.soundmeter.meter.R;

public class CalibrateDialog extends DialogFragment {

	/**
	 * Read only in onCreateDialog to seed the picker.
	 */
	SharedPreferences prefs;
	NumberPicker calibrationPicker;
	OnClickListener onSetClicked;
	TextView tvCurrent;
	TextView tvCalibrated;

	/**
	 * Stores the callback and prefs directly on the instance; the arguments bundle stays empty.
	 */
	public static CalibrateDialog newInstance(OnClickListener onSetClicked, SharedPreferences prefs) {
		CalibrateDialog fragment = new CalibrateDialog();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		fragment.onSetClicked = onSetClicked;
		fragment.prefs = prefs;
		return fragment;
	}

	/** The dialog that a turn restored under this tag, given its fields again, or else a new one. */
	public static CalibrateDialog newInstance(FragmentActivity activity, String tag, OnClickListener onSetClicked,
			SharedPreferences prefs) {
		// A dialog the fragment manager restored under this tag is reused so only one exists. Its
		// fields are not in its arguments, so they are set again here.
		CalibrateDialog fragment = (CalibrateDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
		if (fragment == null)
			return newInstance(onSetClicked, prefs);
		fragment.onSetClicked = onSetClicked;
		fragment.prefs = prefs;
		return fragment;
	}

	public CalibrateDialog() {
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	public static void ShowDialog(FragmentActivity activity, OnClickListener onSetClicked, SharedPreferences prefs) {
		// Shows only when no fragment tagged "rateee_dialog" exists, so repeated calls don't stack
		// dialogs.
		if (activity != null && activity.getSupportFragmentManager().findFragmentByTag("rateee_dialog") == null) {
			CalibrateDialog dialogFragment = CalibrateDialog.newInstance(onSetClicked, prefs);
			dialogFragment.show(activity.getSupportFragmentManager(), "rateee_dialog");
		}
	}

	public static void GetDialog(FragmentActivity activity, OnClickListener onSetClicked, SharedPreferences prefs) {
		if (activity != null && activity.getSupportFragmentManager().findFragmentByTag("rateee_dialog") == null) {
			CalibrateDialog.newInstance(onSetClicked, prefs);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No-title style with the Holo theme.
		setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo);
	}

	@SuppressLint("NewApi")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("Calibrate").create();

		View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_calibrate, null, false);

		tvCurrent = (TextView) v.findViewById(R.id.current_pressure);
		tvCalibrated = (TextView) v.findViewById(R.id.with_calibration);
		calibrationPicker = (NumberPicker) v.findViewById(R.id.number_picker);
		// The picker starts at the stored offset truncated to int, or 0 when none is stored.
		calibrationPicker.setCurrent((int) prefs.getFloat(ActivityMain.PREFS_CALIBRATION, 0));

		v.findViewById(R.id.set).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the picker itself as the view so the callback can read getCurrent; the
				// dialog closes only when a callback is set.
				if (onSetClicked != null) {
					onSetClicked.onClick(calibrationPicker);
					CalibrateDialog.this.dismiss();
				}
			}
		});

		v.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel stores nothing and only closes the dialog.
				if (onSetClicked != null)
					CalibrateDialog.this.dismiss();
			}
		});
		dialog.setView(v);
		return dialog;
	}

	/**
	 * Opens this package's store listing, falling back to the web listing when no app handles the
	 * market scheme.
	 */
	public void openMarket() {
		final String appPackageName = getActivity().getPackageName();
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
					+ appPackageName)));
		}
	}

	/**
	 * Needs the views that onCreateDialog sets; the activities call it only while isAdded. For
	 * example, reading 60 with picker −5 shows "* calibrated = ( 60 - 5 ) dB", and 55 goes through
	 * UtilsData.clamp with DB_MAX and 0.
	 */
	public void updateCalibrationValue(float value) {

		int myNewValue = this.calibrationPicker.getCurrent();
		String calibrationString = "* calibrated = ( " + (int) value
				+ (myNewValue < 0 ? " - " + (-myNewValue) : " + " + myNewValue) + " ) dB";
		tvCalibrated.setText(calibrationString);
		tvCurrent.setText(UtilsData.clamp((int) value + myNewValue, AppPreferences.DB_MAX, 0) + " dB");

	}

}
