/*
 * Fits one line of text into the view by measuring it with a copy of the view's paint and lowering
 * the pixel size one step at a time until it fits. Every resize starts again from the size the
 * layout set when the view was built. Both a text change and a size change run it.
 */
package com.example.hsoundmeter.helper;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A single-line TextView that shrinks its text from the size the layout gives until it fits the
 * view.
 */
public class AutoResizeTextView extends TextView {

	/**
	 * The loop stops once the size is at or below this many pixels, so text still too wide at that
	 * point overflows.
	 */
	private static final float MIN_TEXT_SIZE = 8;

	private float maxTextSize;

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxTextSize = getTextSize();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Before the first layout the width and height are zero, so resizeText returns at once and
		// onSizeChanged does the work later.
		resizeText(getWidth(), getHeight());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resizeText(w, h);
	}

	private void resizeText(int width, int height) {
		int availableWidth = width - getPaddingLeft() - getPaddingRight();
		int availableHeight = height - getPaddingTop() - getPaddingBottom();
		// maxTextSize is still 0 while the TextView constructor applies the text from XML, because
		// the field is set only after super returns.
		if (maxTextSize == 0 || availableWidth <= 0 || availableHeight <= 0)
			return;
		String text = getText().toString();
		// Measuring with a copy leaves the view's own paint unchanged until setTextSize.
		TextPaint paint = new TextPaint(getPaint());
		float size = maxTextSize;
		paint.setTextSize(size);
		while (size > MIN_TEXT_SIZE
				&& (paint.measureText(text) > availableWidth || paint.getFontSpacing() > availableHeight)) {
			size--;
			paint.setTextSize(size);
		}
		// The size stays in pixels, the same unit as getTextSize.
		if (size != getTextSize())
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
