/*
 * Main sound meter screen, showing the current level as a number, a highlighted category label and
 * a meter image. Audio frames reach processAudioFrame, which reduces each one to a smoothed,
 * clamped dB integer and posts runnableViewUpdater. That runnable calls updateViews on the UI
 * thread and then clears drawing, so frames arriving meanwhile are dropped. It defines the
 * preferences file and calibration key that ActivityGraph and CalibrateDialog also read. It stops
 * its own input before opening the graph screen, and back presses go through an ad exit flow when
 * ads are loaded.
 */
package com.example.hsoundmeter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alex.games.utils.AdmobLoader;
import com.taldavia.AppPromoManager;
import com.customdialogs.Utils;
import com.example.hsoundmeter.helper.AppPreferences;
import com.example.hsoundmeter.helper.AutoResizeTextView;
import com.example.hsoundmeter.helper.MicrophoneInput;
import com.example.hsoundmeter.helper.MicrophoneInputListener;
import com.example.hsoundmeter.helper.SoundmeterImageView;
import com.example.hsoundmeter.helper.SpanDBCateg;
import com.example.hsoundmeter.numberpicker.NumberPicker;
import com.example.hsoundmeter.utils.UtilsData;
import com.google.android.gms.ads.AdView;

import custom.online.adslib.TaskFragment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import topapp.soundmeter.meter.R;

public class ActivityMain extends FragmentActivity implements OnClickListener, MicrophoneInputListener {

	/**
	 * Preferences file shared by both screens and the calibration dialog.
	 */
	public static final String PREFS_NAME = "meter_prefs";
	/**
	 * Key holding the calibration offset as a float.
	 */
	public static final String PREFS_CALIBRATION = "calibration";

	MicrophoneInput micInput;
	SpanDBCateg spanDBCateg;
	AtomicInteger dBValue;
	// Set while a view update for the last frame is still pending
	AtomicBoolean drawing;
	boolean running;

	/**
	 * Static and reassigned by each onCreate, so it holds the preferences of the latest instance.
	 */
	public static SharedPreferences preferences;
	/**
	 * Offset in dB applied in updateViews; 0 skips calibration and its clamp.
	 */
	public float calibratedValue = 0;
	CalibrateDialog calibrateDialog;

	double mGain = 2500.0 / Math.pow(10.0, 4.5);
	double mDifferenceFromNominal = 0.0;
	double mAlpha = 0.9; // Used for exponential smoothing
	double rms = 0;
	/**
	 * Smoothed RMS carried across frames from the field default of 0; init does not reset it.
	 */
	double mRmsSmoothed;

	ImageView imgViewGraph;
	ImageView imgSwitchState;
	SoundmeterImageView imgViewSoundMeter;
	AutoResizeTextView textViewDBVal;
	TextView textViewDBCateg;

	Runnable runnableViewUpdater;

	int counter = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		imgViewSoundMeter = (SoundmeterImageView) findViewById(R.id.imgViewSoundmeter);
		textViewDBVal = (AutoResizeTextView) findViewById(R.id.textViewDBVal);
		textViewDBCateg = (TextView) findViewById(R.id.textViewDBCateg);
		imgViewGraph = (ImageView) findViewById(R.id.imgViewGraph);
		imgViewGraph.setOnClickListener(this);
		imgSwitchState = (ImageView) findViewById(R.id.imgSwitchState);
		imgSwitchState.setOnClickListener(this);
		// Must follow the lookup of textViewDBCateg, because init sets its text.
		init();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		AppPromoManager.getInstance().CheckPromoPeriod(this);

		TaskFragment.StartAddRequest(this);

		if (!AppPromoManager.getInstance().hasPromo()) {
			admobLoader = new AdmobLoader((AdView) findViewById(R.id.ad), this);
			admobLoader.setInterstetialKey(getResources().getString(R.string.key_interstetial));
			admobLoader.loadBanner();
			// Besides the banner, an interstitial is preloaded here for the exit flow in
			// onBackPressed.
			admobLoader.loadOnlyInterestetial();

		} else
			hideAddViews();

		// Loaded before the dialog is built, so readings use the stored offset from the start.
		calibratedValue = preferences.getFloat(PREFS_CALIBRATION, 0);

		// Reuses a dialog restored under this tag. The callback stores the picker's value as the
		// offset and commits it at once.
		calibrateDialog = CalibrateDialog.newInstance(this, "calibration_dialog", new OnClickListener() {

			@Override
			public void onClick(View v) {
				NumberPicker numberPicker = (NumberPicker) v;
				calibratedValue = numberPicker.getCurrent();

				preferences.edit().putFloat(PREFS_CALIBRATION, calibratedValue).commit();
			}
		}, preferences);

		findViewById(R.id.imgViewCalibrate).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				calibrateDialog.show(getSupportFragmentManager(), "calibration_dialog");
			}
		});
	}

	AdmobLoader admobLoader;

	public void hideAddViews() {
		findViewById(R.id.ad).setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// With ads loaded, back does not finish directly. Once show_rate_counter is at least 1 the
		// exit dialog with interstitial appears; otherwise a rate popup appears, whose callback
		// then shows that dialog. Without ads, because a promo is active and admobLoader stays
		// null, the default back runs.
		counter++;
		if (admobLoader != null) {
			if (preferences.getInt("show_rate_counter", 0) >= 1)
				admobLoader.showExitDialogWInterestetial(this);
			else {
				Utils.ShowRatePopUp(preferences, this, new OnClickListener() {

					@Override
					public void onClick(View v) {
						admobLoader.showExitDialogWInterestetial(ActivityMain.this);
					}
				});
			}
		} else
			super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startRecording();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopRecording();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imgSwitchState:
			if (running)
				stopRecording();
			else
				startRecording();
			break;

		case R.id.imgViewGraph:
			// Stops this screen's input before the graph screen starts its own; onResume restarts
			// it on return.
			stopRecording();
			startActivity(new Intent(this, ActivityGraph.class));
			break;

		case R.id.imgViewCalibrate:

			break;

		default:
			break;
		}

	}

	@Override
	public void processAudioFrame(short[] audioFrame) {

		// Drops frames while the previous update is still pending on the UI thread.
		if (!drawing.get()) {

			drawing.set(true);

			// Get the RMS level
			rms = 0;
			// Sum of squared samples, kept in a double; each int product is at most 32768².
			for (int i = 0; i < audioFrame.length; i++)
				rms += audioFrame[i] * audioFrame[i];
			// RMS of the frame. The next step moves the smoothed value 10% toward it, so from 0 a
			// frame with RMS 1000 gives 100.
			rms = Math.sqrt(rms / audioFrame.length);
			// Get smoothed level: y[i]=a*y[i-1] + (1-a)*x[i]
			mRmsSmoothed = (mRmsSmoothed * mAlpha) + (1 - mAlpha) * rms;

			// Convert to dBV.
			dBValue.set((int) (((mGain * mRmsSmoothed) > 0) ? 20.0 * Math.log10((mGain * mRmsSmoothed) / 0.09)
					: -999.99));

			// The truncated dB value, or −999 when the scaled RMS is not positive, gets the
			// device-specific offset. For example, smoothed RMS 1000 gives 20·log10(79.06/0.09) ≈
			// 58.9, stored as 58 before this addition.
			dBValue.set(dBValue.get() + UtilsData.getDeviceValue());

			// Clamps to DB_MIN..DB_MAX, so the −999 case lands on DB_MIN.
			if (dBValue.get() > AppPreferences.DB_MAX)
				dBValue.set(AppPreferences.DB_MAX);
			else if (dBValue.get() < AppPreferences.DB_MIN)
				dBValue.set(AppPreferences.DB_MIN);

			runOnUiThread(runnableViewUpdater);
		}
	}

	public void stopRecording() {
		if (running) {
			imgSwitchState.setImageResource(R.drawable.play);
			micInput.stop();
			running = false;

		}

	}

	public void startRecording() {
		if (!running) {
			imgSwitchState.setImageResource(R.drawable.pause);
			micInput.start();
			running = true;

		}
	}

	/**
	 * Runs on the UI thread; the open dialog is fed the uncalibrated reading first.
	 */
	public void updateViews(float dbValue) {
		if (calibrateDialog != null && calibrateDialog.isAdded())
			calibrateDialog.updateCalibrationValue(dbValue);

		// The sum is truncated to int and passed to UtilsData.clamp with DB_MAX and 0.
		if (calibratedValue != 0)
			dbValue = UtilsData.clamp((int) (dbValue + calibratedValue), AppPreferences.DB_MAX, 0);

		// Marks the category for the rounded reading and sets the spannable on the label again.
		spanDBCateg.markBydB(UtilsData.getRoundedVal((int) dbValue));
		textViewDBCateg.setText(spanDBCateg);
		// The meter fraction is the reading divided by the width DB_MAX − DB_MIN.
		imgViewSoundMeter.setPerc(dbValue
				/ (AppPreferences.DB_MAX - AppPreferences.DB_MIN));
		textViewDBVal.setText(((int) dbValue) + " dB");
	}

	/**
	 * Creates the input and flags; called once from onCreate.
	 */
	public void init() {

		running = false;
		spanDBCateg = new SpanDBCateg(UtilsData.getString(AppPreferences.categ), this);
		micInput = new MicrophoneInput(this);
		dBValue = new AtomicInteger(0);
		drawing = new AtomicBoolean(false);

		textViewDBCateg.setText(spanDBCateg);

		// Runs updateViews with the latest dBValue, then clears drawing so the next frame is
		// accepted.
		runnableViewUpdater = new Runnable() {

			@Override
			public void run() {
				updateViews(dBValue.get());
				drawing.set(false);
			}
		};
	}

}
