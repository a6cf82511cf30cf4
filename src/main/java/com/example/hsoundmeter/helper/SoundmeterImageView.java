/*
 * Draws a level bar over the view's image, stacking green, yellow and red bands from the bottom up
 * to a fraction set through setPerc. On the first draw, the drawing area is scaled from fixed
 * coordinates of the backing image to the view's size. Each setPerc invalidates the view, so
 * onDraw repaints at the new level.
 */
package com.example.hsoundmeter.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SoundmeterImageView extends ImageView {

	/**
	 * Fill level as a fraction of the bar height; 0 or less draws nothing, and values above 1 are
	 * not clamped.
	 */
	private float perc;

	/**
	 * Each band's share of the bar height; the three shares sum to 1.
	 */
	private float percGreen;
	private float percYellow;
	private float percRed;

	private Paint paintGreen;
	private Paint paintYellow;
	private Paint paintRed;

	private RectF rectGreen;
	private RectF rectYellow;
	private RectF rectRed;

	private RectF bounds;

	/**
	 * Once true, bounds and stroke widths keep the values computed on the first draw.
	 */
	private boolean boundsCalc;

	private boolean drawGreen;
	private boolean drawYellow;
	private boolean drawRed;

	public SoundmeterImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SoundmeterImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SoundmeterImageView(Context context) {
		super(context);
		init();
	}

	public float getPerc() {
		return perc;
	}
	
	public void setPerc(float perc) {
		this.perc = perc;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (perc <= 0) {
			return;
		}
		else {
			// measurement coordinates from original image
			// top: 13
			// bottom: 404
			// right: 55
			// left: 29
			if (!boundsCalc) {
				paintGreen.setStrokeWidth(getWidth()*26f/85f);
				paintYellow.setStrokeWidth(getWidth()*26f/85f);
				paintRed.setStrokeWidth(getWidth()*26f/85f);
				// Maps the image's 85 by 411 space to the view: a 170 by 822 view gives left 58,
				// top 26, right 110 and bottom 808.
				bounds.set(getWidth()*29f/85f, getHeight()*13f/411f, getWidth()*55f/85f, getHeight()*404f/411f);
				boundsCalc = true;
			}
			// Reset every frame so that a band drawn at a higher level vanishes when the level
			// drops.
			drawGreen = false;
			drawYellow = false;
			drawRed = false;
			// Example: perc 0.6 is above 0.45 but not above 0.6786, so green fills its 0.45 share
			// and yellow covers the remaining 0.15 above it.
			if (perc <= percGreen) {
				rectGreen.set(bounds.left, bounds.bottom-(perc*bounds.height()), bounds.right, bounds.bottom);
				drawGreen = true;
			}
			else if (perc > percGreen && perc <= (percGreen+percYellow)) {
				rectGreen.set(bounds.left, bounds.bottom-percGreen*bounds.height(), bounds.right, bounds.bottom);
				drawGreen = true;
				// Yellow's bottom is green's top, since y grows downward.
				rectYellow.set(bounds.left, rectGreen.top-(perc-percGreen)*bounds.height(), bounds.right, rectGreen.top);
				drawYellow = true;
			}
			else {
				rectGreen.set(bounds.left, bounds.bottom-percGreen*bounds.height(), bounds.right, bounds.bottom);
				drawGreen = true;
				rectYellow.set(bounds.left, rectGreen.top-percYellow*bounds.height(), bounds.right, rectGreen.top);
				drawYellow = true;
				// Red covers only the amount by which the level exceeds green plus yellow.
				rectRed.set(bounds.left, rectYellow.top-(perc-percGreen-percYellow)*bounds.height(), bounds.right, rectYellow.top);
				drawRed = true;
			}
			if (drawGreen) {
				canvas.drawRect(rectGreen, paintGreen);
			}
			if (drawYellow) {
				canvas.drawRect(rectYellow, paintYellow);
			}
			if (drawRed) {
				canvas.drawRect(rectRed, paintRed);
			}
		}
	}

	/**
	 * Every constructor calls this, so onDraw never meets null paints or rectangles; it also
	 * clears boundsCalc, which makes the next draw recompute the bounds.
	 */
	public void init() {
		boundsCalc = false;

		paintGreen = new Paint();
		paintGreen.setAntiAlias(true);
		paintGreen.setColor(Color.GREEN);
		paintGreen.setStyle(Paint.Style.FILL);

		paintYellow = new Paint();
		paintYellow.setAntiAlias(true);
		paintYellow.setColor(Color.YELLOW);
		paintYellow.setStyle(Paint.Style.FILL);

		paintRed = new Paint();
		paintRed.setAntiAlias(true);
		paintRed.setColor(Color.RED);
		paintRed.setStyle(Paint.Style.FILL);

		percGreen = 0.45f;
		percYellow = 0.22857143f;
		percRed = 0.32142857f;

		rectGreen = new RectF();
		rectRed = new RectF();
		rectYellow = new RectF();

		bounds = new RectF();
	}


}
