/*
 * Shows a live sound level as a scrolling 30-second line chart. The microphone helper delivers
 * frames to processAudioFrame, which reduces each frame to a smoothed, clamped dB integer in
 * dBValue and posts runnableViewUpdater to the UI thread. That runnable calls updateViews and then
 * clears drawing, so frames that arrive while an update is pending are dropped. updateViews
 * applies the stored calibration offset, appends a point at the accumulated elapsed time and
 * slides the x-axis window. onResume and onPause start and stop the input, and init must run only
 * after chartContainer is looked up.
 */
package com.example.hsoundmeter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alex.games.utils.AdmobLoader;
import com.taldavia.AppPromoManager;
import com.example.hsoundmeter.helper.AppPreferences;
import com.example.hsoundmeter.helper.AutoResizeTextView;
import com.example.hsoundmeter.helper.MicrophoneInput;
import com.example.hsoundmeter.helper.MicrophoneInputListener;
import com.example.hsoundmeter.numberpicker.NumberPicker;
import com.example.hsoundmeter.utils.UtilsData;
import com.google.android.gms.ads.AdView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import topapp.soundmeter.meter.R;

public class ActivityGraph extends FragmentActivity implements OnClickListener, MicrophoneInputListener {

	MicrophoneInput micInput;

	/**
	 * Latest clamped dB reading, written by the audio callback and read by runnableViewUpdater on
	 * the UI thread.
	 */
	AtomicInteger dBValue;
	/**
	 * Milliseconds between the two most recent updateViews calls.
	 */
	int timeDif;
	/**
	 * X position of the newest point: the sum of every timeDif, in milliseconds since the first
	 * update.
	 */
	Long timeSpan;
	/**
	 * Wall-clock time of the previous updateViews call; 0 until the first one.
	 */
	Long lastCall;
	/**
	 * Width of the visible x window, set to 30000 ms in init.
	 */
	Long xAxisMax;
	// Set while a view update for the last frame is still pending
	AtomicBoolean drawing;
	/**
	 * True while micInput is started; startRecording and stopRecording check it, so repeated calls
	 * neither start nor stop twice.
	 */
	boolean running;
	GraphicalView graphView;

	AutoResizeTextView textViewDBVal;
	ImageView imgViewMeter;
	ImageView imgSwitchState;
	LinearLayout chartContainer;

	TimeSeries timeSeries;
	XYMultipleSeriesDataset dataset;
	XYMultipleSeriesRenderer renderer;
	XYSeriesRenderer rendererSeries;
	Runnable runnableViewUpdater;

	public SharedPreferences preferences;
	/**
	 * Offset in dB added to each reading in updateViews; 0 means no offset, and the clamp is then
	 * skipped.
	 */
	public float calibratedValue = 0;
	CalibrateDialog calibrateDialog;

	/**
	 * Scale from raw sample RMS into the dB formula: 2500 / 10^4.5, about 0.0791.
	 */
	double mGain = 2500.0 / Math.pow(10.0, 4.5);
	double mDifferenceFromNominal = 0.0;
	double mAlpha = 0.9; // Used for exponential smoothing
	double rms = 0;
	/**
	 * Exponentially smoothed RMS, kept across frames and never reset, so it starts from the field
	 * default of 0.
	 */
	double mRmsSmoothed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_graph);
		AppPromoManager.getInstance().CheckPromoPeriod(this);

		preferences = getSharedPreferences(ActivityMain.PREFS_NAME, Context.MODE_PRIVATE);

		textViewDBVal = (AutoResizeTextView) findViewById(R.id.textViewDBVal);
		imgViewMeter = (ImageView) findViewById(R.id.imgViewMeter);
		imgViewMeter.setOnClickListener(this);
		imgSwitchState = (ImageView) findViewById(R.id.imgSwitchState);
		imgSwitchState.setOnClickListener(this);
		chartContainer = (LinearLayout) findViewById(R.id.chartContainer);
		// Must come after chartContainer is found, because init adds the chart view to it.
		init();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The banner is loaded only when no promo is active; otherwise its view is hidden.
		if (!AppPromoManager.getInstance().hasPromo()) {
			admobLoader = new AdmobLoader((AdView) findViewById(R.id.ad), this);
			admobLoader
					.setInterstetialKey(getResources().getString(R.string.key_interstetial));
			admobLoader.loadBanner();
		} else
			hideAddViews();

		// Read before any frame is shown, so the first readings already use the stored offset.
		calibratedValue = preferences.getFloat(ActivityMain.PREFS_CALIBRATION, 0);

		// The callback takes the picker's value as the new offset and commits it at once under the
		// key that ActivityMain also reads.
		calibrateDialog = CalibrateDialog.newInstance(this, "calibration_dialog", new OnClickListener() {

			@Override
			public void onClick(View v) {
				NumberPicker numberPicker = (NumberPicker) v;
				calibratedValue = numberPicker.getCurrent();

				preferences.edit()
						.putFloat(ActivityMain.PREFS_CALIBRATION, calibratedValue).commit();
			}
		}, preferences);

		findViewById(R.id.imgViewCalibrate).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						calibrateDialog.show(getSupportFragmentManager(),
								"calibration_dialog");
					}
				});

	}

	AdmobLoader admobLoader;

	public void hideAddViews() {
		findViewById(R.id.ad).setVisibility(View.GONE);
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
		case R.id.imgViewMeter:
			// Stops this screen's input before the activity finishes.
			stopRecording();
			finish();
			break;

		case R.id.imgSwitchState:
			if (running)
				stopRecording();
			else
				startRecording();
			break;
		case R.id.imgViewCalibrate:

			break;

		default:
			break;
		}

	}

	@Override
	public void processAudioFrame(short[] audioFrame) {

		// Skips the frame while the previous update is still queued or running on the UI thread,
		// so at most one update is pending.
		if (!drawing.get()) {

			drawing.set(true);

			// Get the RMS level
			rms = 0;
			// Sum of squares; each product is at most 32768² = 1073741824 and fits an int, and the
			// running sum is kept in a double.
			for (int i = 0; i < audioFrame.length; i++)
				rms += audioFrame[i] * audioFrame[i];
			// Root mean square of the frame. Each frame moves the smoothed value only 10% of the
			// way, so a first frame with RMS 1000 takes it from 0 to 100.
			rms = Math.sqrt(rms / audioFrame.length);
			// Get smoothed level: y[i]=a*y[i-1] + (1-a)*x[i]
			mRmsSmoothed = (mRmsSmoothed * mAlpha) + (1 - mAlpha) * rms;

			// Convert to dBV.
			dBValue.set((int) (((mGain * mRmsSmoothed) > 0) ? 20.0 * Math
					.log10((mGain * mRmsSmoothed) / 0.09) : -999.99));

			// dBValue holds 20·log10(gain·smoothed/0.09) truncated to int, or −999 when the
			// product is not positive. For example, smoothed RMS 1000 gives 79.06/0.09 ≈ 878.4 and
			// log10 ≈ 2.944, so 58. The device-specific offset is added next.
			dBValue.set(dBValue.get() + UtilsData.getDeviceValue());

			// Keeps the reading within DB_MIN..DB_MAX, so the −999 case ends at DB_MIN.
			if (dBValue.get() > AppPreferences.DB_MAX)
				dBValue.set(AppPreferences.DB_MAX);
			else if (dBValue.get() < AppPreferences.DB_MIN)
				dBValue.set(AppPreferences.DB_MIN);

			// drawing stays true until this runnable finishes on the UI thread.
			runOnUiThread(runnableViewUpdater);
		}
	}

	/**
	 * Shows the play icon; does nothing when already stopped.
	 */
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
	 * Runs on the UI thread via runnableViewUpdater.
	 */
	public void updateViews(float dbValue) {

		// The open dialog gets the uncalibrated reading, so it can show both that reading and the
		// result of its own picker value.
		if (calibrateDialog != null && calibrateDialog.isAdded())
			calibrateDialog.updateCalibrationValue(dbValue);
		// The sum is truncated to int and passed to UtilsData.clamp with DB_MAX and 0; with no
		// offset the value passes through unchanged.
		if (calibratedValue != 0)
			dbValue = UtilsData.clamp((int) (dbValue + calibratedValue)
					, AppPreferences.DB_MAX, 0);

		// On the first call timeDif becomes 0, so the first point sits at x = 0. lastCall is not
		// reset on pause, so the first update after resuming adds the whole paused time to
		// timeSpan.
		if (lastCall == 0)
			lastCall = System.currentTimeMillis();

		timeDif = (int) (System.currentTimeMillis() - lastCall);

		timeSpan = timeSpan + timeDif;

		timeSeries.add(timeSpan, dbValue);

		// Once the newest point passes the right edge, one oldest point is dropped and both edges
		// shift by timeDif, keeping the window 30000 ms wide. For example, max 30000, timeDif 40
		// and timeSpan 30040 give a window of 40..30040.
		if (renderer.getXAxisMax() < timeSpan) {
			timeSeries.remove(0);
			renderer.setXAxisMin(renderer.getXAxisMin() + timeDif);
			renderer.setXAxisMax(renderer.getXAxisMax() + timeDif);
		}
		graphView.repaint();

		textViewDBVal.setText(((int) dbValue) + " dB");
		// Taken after repainting, so time spent drawing counts toward the next timeDif.
		lastCall = System.currentTimeMillis();
	}

	public void init() {
		running = false;
		micInput = new MicrophoneInput(this);
		dBValue = new AtomicInteger(0);
		drawing = new AtomicBoolean(false);

		timeSpan = 0L;
		lastCall = 0L;
		xAxisMax = 1000L * 30; // ms

		dataset = new XYMultipleSeriesDataset();
		renderer = new XYMultipleSeriesRenderer();

		renderer.setAxesColor(Color.GRAY);
		renderer.setGridColor(Color.GRAY);
		// achartengine margins are ordered top, left, bottom, right.
		renderer.setMargins(new int[] { 0, AppPreferences.LABEL_GRAPH_MARGIN_LEFT, AppPreferences.LABEL_GRAPH_MARGIN_BOTTOM, 0 });
		renderer.setApplyBackgroundColor(true);
		// Alpha 0 makes the margins transparent, and a background colour of 0 does the same for
		// the plot.
		renderer.setMarginsColor(Color.argb(0, 1, 1, 1));
		renderer.setBackgroundColor(0);
		renderer.setShowGrid(true);
		renderer.setShowLegend(false);

		// The y axis uses the graph range, separate from DB_MIN/DB_MAX used for clamping.
		renderer.setYAxisMin(AppPreferences.DB_MIN_GRAPH);
		renderer.setYAxisMax(AppPreferences.DB_MAX_GRAPH);

		renderer.setXAxisMin(0);
		renderer.setXAxisMax(xAxisMax);
		renderer.setXLabels(32);
		renderer.setYLabels(10);

		renderer.setYLabelsColor(0, Color.DKGRAY);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		renderer.setShowLabels(true);
		// Zoom and pan are off, so only updateViews moves the x window.
		renderer.setZoomEnabled(false, false);
		renderer.setPanEnabled(false, false);
		renderer.setLabelsTextSize(AppPreferences.LABEL_GRAPH_SIZE);

		rendererSeries = new XYSeriesRenderer();
		rendererSeries.setColor(Color.RED);
		rendererSeries.setLineWidth(3);
		rendererSeries.setShowLegendItem(false);

		renderer.addSeriesRenderer(rendererSeries);

		timeSeries = new TimeSeries("");
		dataset.addSeries(timeSeries);

		graphView = ChartFactory.getTimeChartView(this, dataset, renderer, "");
		chartContainer.addView(graphView);

		// Runs updateViews with the latest dBValue, then clears drawing so processAudioFrame
		// accepts the next frame.
		runnableViewUpdater = new Runnable() {

			@Override
			public void run() {
				updateViews(dBValue.get());
				drawing.set(false);
			}
		};
	}

}
