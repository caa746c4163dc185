// Stand-in for the chart library's LineChartData: the lines and the x (a) and y (b) axes of a chart.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

public class LineChartData {
	public List<Line> lines = new ArrayList<>();
	public Axis axisX, axisY;

	public void a(List lines) { this.lines = lines; }

	public void a(Axis x) { axisX = x; }

	public void b(Axis y) { axisY = y; }
}
