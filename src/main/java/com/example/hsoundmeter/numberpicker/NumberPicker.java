/*
 * Builds a row in code with a minus button, a number and a plus button, and keeps an integer
 * between -40 and 40. Each click moves the value by one through setCurrent, which clamps it and
 * refreshes the shown number. The constructor starts it at 0.
 */
package com.example.hsoundmeter.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Picks the calibration offset in whole dB between a decrement and an increment button.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener {

	private static final int MIN = -40;
	private static final int MAX = 40;

	private final Button decrement;
	private final Button increment;
	private final TextView value;
	private int current;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		decrement = new Button(context);
		decrement.setText("-");
		decrement.setOnClickListener(this);
		value = new TextView(context);
		value.setGravity(Gravity.CENTER);
		value.setMinEms(3);
		increment = new Button(context);
		increment.setText("+");
		increment.setOnClickListener(this);
		// The order sets the child indexes: 0 is minus, 1 is the number and 2 is plus.
		addView(decrement);
		addView(value);
		addView(increment);
		setCurrent(0);
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		// Out-of-range values are clamped rather than rejected: setCurrent(55) stores 40, and a
		// plus click at 40 leaves it at 40.
		this.current = Math.max(MIN, Math.min(MAX, current));
		value.setText(String.valueOf(this.current));
	}

	@Override
	public void onClick(View v) {
		// Any clicked view other than the plus button counts as minus; only the two buttons
		// register this listener.
		setCurrent(current + (v == increment ? 1 : -1));
	}
}
