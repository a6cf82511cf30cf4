/*
 * Replacement for AChartEngine (org.achartengine): the view that draws each series as a line,
 * mapped from the renderer's X and Y ranges onto the area inside its margins, over the background,
 * grid, axes and Y labels that the renderer sets.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public void repaint() {
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int[] margins = renderer.getMargins();
		int left = margins[1];
		int top = margins[0];
		int right = getWidth() - margins[3];
		int bottom = getHeight() - margins[2];
		double xMin = renderer.getXAxisMin();
		double xScale = (right - left) / (renderer.getXAxisMax() - xMin);
		double yMin = renderer.getYAxisMin();
		double yScale = (bottom - top) / (renderer.getYAxisMax() - yMin);

		paint.setStyle(Paint.Style.FILL);
		if (renderer.isApplyBackgroundColor()) {
			paint.setColor(renderer.getMarginsColor());
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
			paint.setColor(renderer.getBackgroundColor());
			canvas.drawRect(left, top, right, bottom, paint);
		}

		paint.setStrokeWidth(1);
		paint.setTextSize(renderer.getLabelsTextSize());
		paint.setTextAlign(renderer.getYLabelsAlign());
		int yLabels = renderer.getYLabels();
		for (int i = 0; i <= yLabels; i++) {
			double value = yMin + i * (renderer.getYAxisMax() - yMin) / yLabels;
			float y = (float) (bottom - (value - yMin) * yScale);
			if (renderer.isShowGrid()) {
				paint.setColor(renderer.getGridColor());
				canvas.drawLine(left, y, right, y, paint);
			}
			if (renderer.isShowLabels()) {
				paint.setColor(renderer.getYLabelsColor());
				canvas.drawText(String.valueOf(Math.round(value)), left - 4, y, paint);
			}
		}
		// AChartEngine's line charts also draw X-axis labels, and a legend by default. This stub
		// draws only the vertical grid lines for X, and no X labels, legend or title.
		int xLabels = renderer.getXLabels();
		if (renderer.isShowGrid()) {
			paint.setColor(renderer.getGridColor());
			for (int i = 0; i <= xLabels; i++) {
				float x = left + (float) i * (right - left) / xLabels;
				canvas.drawLine(x, top, x, bottom, paint);
			}
		}
		paint.setColor(renderer.getAxesColor());
		canvas.drawLine(left, top, left, bottom, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);

		canvas.save();
		canvas.clipRect(left, top, right, bottom);
		paint.setStyle(Paint.Style.STROKE);
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			TimeSeries series = dataset.getSeriesAt(s);
			XYSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);
			Path path = new Path();
			for (int i = 0; i < series.getItemCount(); i++) {
				float x = (float) (left + (series.getX(i) - xMin) * xScale);
				float y = (float) (bottom - (series.getY(i) - yMin) * yScale);
				if (i == 0)
					path.moveTo(x, y);
				else
					path.lineTo(x, y);
			}
			paint.setColor(seriesRenderer.getColor());
			paint.setStrokeWidth(seriesRenderer.getLineWidth());
			canvas.drawPath(path, paint);
		}
		canvas.restore();
	}
}
