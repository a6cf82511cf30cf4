/*
 * Checks rules of the app's helpers without an activity. It covers which loudness line SpanDBCateg
 * colours red for a dB value, and the device value UtilsData picks from the manufacturer and model
 * Robolectric reports. It also covers the rounding and clamping of readings.
 */
package com.example.hsoundmeter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.example.hsoundmeter.helper.AppPreferences;
import com.example.hsoundmeter.helper.SpanDBCateg;
import com.example.hsoundmeter.utils.UtilsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import topapp.soundmeter.meter.R;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void spanMarksTheLineOfTheReadingAndUnmarksThePreviousOne() {
		Context context = RuntimeEnvironment.getApplication();
		int red = context.getResources().getColor(R.color.red);
		int black = context.getResources().getColor(R.color.black);
		SpanDBCateg span = new SpanDBCateg(UtilsData.getString(AppPreferences.categ), context);

		// getRoundedVal(47) is 57, as roundingAndClamp shows, and 57 marks the 50 dB line.
		span.markBydB(UtilsData.getRoundedVal(47));
		assertEquals("50 dB - Moderate rainfall", Start.marked(span, red));
		span.markBydB(5);
		assertEquals("10 dB - Breathing", Start.marked(span, red));
		// Marking a new line turns the earlier red line black.
		assertEquals("50 dB - Moderate rainfall", Start.marked(span, black));
		span.markBydB(140);
		assertEquals("140 dB - Gun shots, fireworks", Start.marked(span, red));
	}

	@Test
	public void deviceValueDependsOnManufacturerAndModel() {
		// 6 is the value for Robolectric's default build fields; ShadowBuild sets the manufacturer
		// and model the next checks see.
		assertEquals(6, UtilsData.getDeviceValue());
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setModel("SM-G900F");
		assertEquals(9, UtilsData.getDeviceValue());
		ShadowBuild.setManufacturer("LG");
		ShadowBuild.setModel("Nexus 5");
		assertEquals(13, UtilsData.getDeviceValue());
	}

	@Test
	public void roundingAndClamp() {
		assertEquals(57, UtilsData.getRoundedVal(47));
		assertEquals(43, UtilsData.getRoundedVal(43));
		// The arguments are the value, then the upper bound 140, then the lower bound 10.
		assertEquals(140, UtilsData.clamp(150, 140, 10));
		assertEquals(10, UtilsData.clamp(5, 140, 10));
		assertEquals(70, UtilsData.clamp(70, 140, 10));
	}
}
