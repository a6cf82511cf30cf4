/*
 * Checks the graph screen end to end. The main screen's graph icon stops the main screen's
 * metering and starts ActivityGraph, whose time series then gains one point for each played frame.
 * Advancing the Robolectric clock by a second between frames shows the window sliding and dropping
 * old points. The test also checks that the pause button keeps the microphone from being read and
 * that the meter icon finishes the screen.
 */
package com.example.hsoundmeter;

import static com.example.hsoundmeter.ActivityMainTest.play;
import static com.example.hsoundmeter.MicrophoneFeed.tone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import topapp.soundmeter.meter.R;

// The graph's time axis reads System.currentTimeMillis, which Robolectric's clock serves to
// instrumented classes only.
@Config(instrumentedPackages = "com.example.hsoundmeter")
@RunWith(RobolectricTestRunner.class)
public class ActivityGraphTest {

	@Test
	public void graphPlotsLiveReadingsOverAScrollingWindow() throws Exception {
		MicrophoneFeed microphone = new MicrophoneFeed();
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		main.findViewById(R.id.imgViewGraph).performClick();
		// running is false, which shows the main screen stopped metering when it launched the
		// graph.
		assertFalse(main.running);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivityGraph.class.getName(), intent.getComponent().getClassName());
		ActivityController<ActivityGraph> controller = Robolectric.buildActivity(ActivityGraph.class, intent).setup();
		ActivityGraph graph = controller.get();

		play(microphone, 20000, 1);
		assertEquals(1, graph.timeSeries.getItemCount());
		assertTrue(((TextView) graph.findViewById(R.id.textViewDBVal)).getText().toString().endsWith(" dB"));
		for (int i = 0; i < 34; i++) {
			ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
			play(microphone, 20000, 1);
		}
		// 35 readings a second apart: the 30 s window has moved on by 4 s and lost its 4 oldest points.
		assertEquals(31, graph.timeSeries.getItemCount());
		// The readings sit at 0, 1000 … 34000 ms, so the window runs from 34000 − 30000 = 4000 to
		// 34000 ms, and the points at 0 to 3000 ms are gone.
		assertEquals(4000, graph.timeSeries.getX(0), 0);
		assertEquals(4000, graph.renderer.getXAxisMin(), 0);
		assertEquals(34000, graph.renderer.getXAxisMax(), 0);

		graph.findViewById(R.id.imgSwitchState).performClick();
		// While the screen is paused no recorder reads the feed, so play gives up after a second
		// and returns false.
		assertFalse(microphone.play(tone(20000)));
		graph.findViewById(R.id.imgSwitchState).performClick();
		play(microphone, 20000, 1);
		// After resuming, one more frame adds one point: 31 + 1 = 32.
		assertEquals(32, graph.timeSeries.getItemCount());

		graph.findViewById(R.id.imgViewMeter).performClick();
		assertTrue(graph.isFinishing());
		controller.pause();
	}
}
