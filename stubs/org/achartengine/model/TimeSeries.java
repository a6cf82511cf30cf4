/* Replacement for AChartEngine (org.achartengine): one line of x, y points in the order added. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The title is dropped, unlike AChartEngine, which keeps it.
 */
public class TimeSeries {

	private final List<double[]> points = new ArrayList<double[]>();

	public TimeSeries(String title) {
	}

	public void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	public void remove(int index) {
		points.remove(index);
	}

	public int getItemCount() {
		return points.size();
	}

	public double getX(int index) {
		return points.get(index)[0];
	}

	public double getY(int index) {
		return points.get(index)[1];
	}
}
