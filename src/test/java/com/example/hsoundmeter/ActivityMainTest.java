/*
 * Drives ActivityMain under Robolectric with MicrophoneFeed as its microphone, and reads the
 * results back from the screen, shared preferences, logs, toasts and dialogs. Each test gets a
 * fresh activity built by the field initialisers. stop pauses that activity and resets the static
 * unlock flag afterwards. The helpers turn the dB label into a number, find the line marked in
 * red, play tone frames and drain the main looper, which work such as dialogs and ad loads needs
 * before it can be seen.
 */
package com.example.hsoundmeter;

import static com.example.hsoundmeter.MicrophoneFeed.tone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hsoundmeter.numberpicker.NumberPicker;
import com.google.android.gms.ads.AdView;
import com.taldavia.AppPromoManager;
import com.taldavia.TaldaviaUnlockTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import topapp.soundmeter.meter.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

	/**
	 * Field initialisers run in order, so the feed is set as the audio source before setup builds
	 * and resumes the activity.
	 */
	MicrophoneFeed microphone = new MicrophoneFeed();
	ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
	ActivityMain activity = controller.get();

	@After
	public void stop() {
		// unlockable is a static flag, so a test that turns it on would change the ads of the
		// tests that follow unless it is reset here.
		TaldaviaUnlockTools.setUnlockable(false);
		controller.pause();
	}

	static int reading(ActivityMain activity) {
		String text = ((TextView) activity.findViewById(R.id.textViewDBVal)).getText().toString();
		// The label reads like "87 dB". Dropping the suffix leaves an integer, and parseInt throws
		// on any other text.
		return Integer.parseInt(text.replace(" dB", ""));
	}

	String redLine() {
		Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.textViewDBCateg)).getText();
		// Start.marked returns the trimmed line under the first span of the given colour, or an
		// empty string when no line has it.
		return Start.marked(text, activity.getResources().getColor(R.color.red));
	}

	static void play(MicrophoneFeed microphone, int amplitude, int frames) throws InterruptedException {
		for (int i = 0; i < frames; i++)
			assertTrue(microphone.play(tone(amplitude)));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void measureShowsReadingMeterAndLoudnessLine() throws Exception {
		// Each tone frame holds 4410 samples, 0.1 s at 44.1 kHz, so this plays 4 s of audio before
		// the reading is checked.
		play(microphone, 20000, 40);
		assertEquals(87, reading(activity));
		// getPerc is the reading as a fraction of 130: 87 / 130 ≈ 0.669.
		assertEquals(87f / 130, activity.imgViewSoundMeter.getPerc(), 1e-6);
		assertEquals("90 dB - Power tools", redLine());

		play(microphone, 200, 80);
		assertEquals(48, reading(activity));
		assertEquals("50 dB - Moderate rainfall", redLine());

		// Silence is clamped to the floor of the scale.
		play(microphone, 0, 60);
		assertEquals(10, reading(activity));
		assertEquals("10 dB - Breathing", redLine());
	}

	@Test
	public void switchStatePausesAndResumesTheMicrophone() throws Exception {
		ImageView button = (ImageView) activity.findViewById(R.id.imgSwitchState);
		play(microphone, 20000, 1);
		int before = reading(activity);

		button.performClick();
		// getDrawable gives a new Drawable on each call, so the check compares constant states to
		// see that the button now shows the play image.
		assertSame(activity.getResources().getDrawable(R.drawable.play).getConstantState(),
				button.getDrawable().getConstantState());
		// While paused nothing reads the feed, so the frame is refused and the reading keeps its
		// old value.
		assertFalse(microphone.play(tone(200)));
		assertEquals(before, reading(activity));

		button.performClick();
		assertSame(activity.getResources().getDrawable(R.drawable.pause).getConstantState(),
				button.getDrawable().getConstantState());
		play(microphone, 20000, 1);
		assertTrue(reading(activity) > before);
	}

	Dialog openCalibrate() {
		activity.findViewById(R.id.imgViewCalibrate).performClick();
		idle();
		// idle runs the posted work that shows the calibration dialog; getDialog is read only
		// after that.
		return activity.calibrateDialog.getDialog();
	}

	@Test
	public void calibrateStoresTheOffsetAndAppliesIt() throws Exception {
		play(microphone, 20000, 40);
		assertEquals(87, reading(activity));

		Dialog dialog = openCalibrate();
		NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.number_picker);
		for (int i = 0; i < 5; i++)
			picker.getChildAt(2).performClick();
		// A new frame comes before the dialog's texts are checked, because they show the live
		// reading with the offset: 87 + 5 = 92.
		play(microphone, 20000, 1);
		assertEquals("* calibrated = ( 87 + 5 ) dB", ((TextView) dialog.findViewById(R.id.with_calibration)).getText());
		assertEquals("92 dB", ((TextView) dialog.findViewById(R.id.current_pressure)).getText());
		dialog.findViewById(R.id.set).performClick();
		idle();
		assertFalse(dialog.isShowing());
		// The offset is saved as a float under "calibration" in the "meter_prefs" file.
		assertEquals(5f, activity.getSharedPreferences("meter_prefs", 0).getFloat("calibration", 0), 0);
		play(microphone, 20000, 1);
		assertEquals(92, reading(activity));

		// Cancel keeps the stored offset; negative offsets print on their own.
		dialog = openCalibrate();
		picker = (NumberPicker) dialog.findViewById(R.id.number_picker);
		// The dialog opens at the stored +5, so eight clicks on minus give 5 − 8 = −3, printed as
		// "- 3".
		for (int i = 0; i < 8; i++)
			picker.getChildAt(0).performClick();
		play(microphone, 20000, 1);
		assertEquals("* calibrated = ( 87 - 3 ) dB", ((TextView) dialog.findViewById(R.id.with_calibration)).getText());
		dialog.findViewById(R.id.cancel).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(5f, activity.getSharedPreferences("meter_prefs", 0).getFloat("calibration", 0), 0);

		// Turning the phone keeps an open dialog working.
		openCalibrate();
		// recreate destroys and rebuilds the activity as a rotation does, so the activity and its
		// dialog must be looked up again.
		controller.recreate();
		activity = controller.get();
		idle();
		dialog = activity.calibrateDialog.getDialog();
		((NumberPicker) dialog.findViewById(R.id.number_picker)).getChildAt(2).performClick();
		dialog.findViewById(R.id.set).performClick();
		idle();
		assertFalse(dialog.isShowing());
		// The cancelled −3 was never stored, so the dialog reopened at 5, and one plus click gives
		// 6.
		assertEquals(6f, activity.getSharedPreferences("meter_prefs", 0).getFloat("calibration", 0), 0);

		// A new start reads the stored offset.
		controller.pause().stop().destroy();
		// Preferences outlive the activity, so the new one starts at offset 6: 87 + 6 = 93.
		// Because the controller field is reassigned, the @After step pauses this new activity.
		controller = Robolectric.buildActivity(ActivityMain.class).setup();
		play(microphone, 20000, 40);
		assertEquals(93, reading(controller.get()));
	}

	@Test
	public void backAsksToRateOnceThenToExit() {
		activity.onBackPressed();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		// preferences is a static field of ActivityMain. Each showing of the rate popup adds one
		// to show_rate_counter.
		assertEquals(1, ActivityMain.preferences.getInt("show_rate_counter", 0));
		assertTrue(((TextView) rate.findViewById(com.custom.andr.ads.lib.R.id.desc)).getText().toString()
				.contains("Sound Meter"));
		assertTrue(rate.findViewById(com.custom.andr.ads.lib.R.id.ratingBar).isShown());
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Rate starts a view intent for the store page by package name; Robolectric records the
		// started intent.
		assertEquals("market://details?id=topapp.soundmeter.meter",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// Closing the rate popup leads to a separate exit dialog and shows the interstitial.
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(rate, exit);
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("interstitial shown")));
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		// With show_rate_counter at 1, the second back press goes straight to the exit dialog and
		// leaves the counter at 1.
		assertEquals("Exit", shadowOf(second).getTitle());
		assertEquals(1, ActivityMain.preferences.getInt("show_rate_counter", 0));
		second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adsShowUnlessThePromoIsGrantedInsideItsWindow() {
		idle();
		AdView ad = (AdView) activity.findViewById(R.id.ad);
		assertEquals(View.VISIBLE, ad.getVisibility());
		// The banner's load posts to the main looper, so its text appears only after the idle
		// above.
		assertEquals("Ad", ad.getText());
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("interstitial loaded")));
		// An ad shown as soon as it loads leaves the next preload silent.
		activity.admobLoader.loadInterestetial();
		idle();
		activity.admobLoader.showInterestetial();
		idle();
		assertEquals(1, ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals("interstitial shown")).count());

		// The window bounds are formatted in the GMT+02:00 zone, so each bound is a fixed instant
		// whatever zone the test machine uses.
		SimpleDateFormat format = new SimpleDateFormat("MM dd HH:mm:ss z yyyy");
		format.setTimeZone(TimeZone.getTimeZone("GMT+02:00"));
		long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
		AppPromoManager promo = AppPromoManager.getInstance();
		promo.CheckPromoPeriod(activity, format.format(new Date(now - day)), format.format(new Date(now + day)));
		// The dates are inside the window but unlock is off, so there is no promo.
		assertFalse(promo.hasPromo());

		TaldaviaUnlockTools.setUnlockable(true);
		// Unlock is on but the window ended a day ago.
		promo.CheckPromoPeriod(activity, format.format(new Date(now - 3 * day)), format.format(new Date(now - day)));
		// Dates that do not parse give no promo and no toast, and no exception escapes.
		promo.CheckPromoPeriod(activity, "not a date", "not a date");
		assertFalse(promo.hasPromo());
		assertEquals(0, ShadowToast.shownToastCount());

		promo.CheckPromoPeriod(activity, format.format(new Date(now - day)), format.format(new Date(now + day)));
		controller.pause();
		controller = Robolectric.buildActivity(ActivityMain.class).setup();
		// With unlock on and a current window, the next start hides the banner, and exactly one
		// toast has been shown so far.
		assertEquals(View.GONE, controller.get().findViewById(R.id.ad).getVisibility());
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
