/*
 * Scale text that marks the row for the current level in red and returns the previously marked row
 * to black, using offsets built from AppPreferences.categ joined in order.
 */
package com.example.hsoundmeter.helper;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import topapp.soundmeter.meter.R;

public class SpanDBCateg extends SpannableString {

	ForegroundColorSpan blackColorSpan;
	ForegroundColorSpan redColorSpan;

	int lastMarked;
	int[] lengths;

	public SpanDBCateg(CharSequence source, Context ctx) {
		super(source);

		blackColorSpan = new ForegroundColorSpan(ctx.getResources().getColor(R.color.black));
		redColorSpan = new ForegroundColorSpan(ctx.getResources().getColor(R.color.red));

		reset();
	}

	public void reset() {
		// lengths[i] ends row i (counted from 1) and lengths[i-1] starts it; row 1, the 140 dB
		// line, spans offsets 0 to 30.
		lengths = new int[AppPreferences.categ.length + 1];
		int crntLength = 0;
		int index = 0;
		lengths[index++] = 0;
		for (String db : AppPreferences.categ) {
			crntLength += db.length();
			lengths[index++] = crntLength;
		}
		lastMarked = -1;
	}

	public void markBydB(float dB) {
		// 65 dB gives 6, then 14 - 6 + 1 = 9, the 60 dB row; anything under 20 dB picks the last
		// row; dB must stay below 150 or the row becomes 0.
		int crnId = ((int) dB) / 10;
		if (crnId < 1) {
			crnId = 1;
		}
		crnId = AppPreferences.categ.length - crnId + 1;

		if (crnId != lastMarked) {

			if (lastMarked != -1) {
				// setSpan on a span that is already attached moves it, so the single black and red
				// spans are relocated rather than stacked.
				setSpan(blackColorSpan, lengths[lastMarked - 1],
						lengths[lastMarked], 0);
			}
			setSpan(redColorSpan, lengths[crnId - 1], lengths[crnId], 0);

			lastMarked = crnId;
		}

	}

}
