// Stand-in for the chart library's Line: its points and how they are drawn.
package lecho.lib.hellocharts.model;

import java.util.List;

public class Line {
	public final List<PointValue> points;
	public int color = 0xFF33B5E5, pointRadius = 6, strokeWidth = 3;
	public boolean labels, hasPoints = true, cubic, hasLines = true, round = true, filled;

	public Line(List points) { this.points = points; }

	public void a(int c) { color = c; }

	public void b(int dp) { pointRadius = dp; }

	public void c(int dp) { strokeWidth = dp; }

	public void a(boolean b) { labels = b; }

	public void b(boolean b) { hasPoints = b; }

	public void c(boolean b) { cubic = b; }

	public void d(boolean b) { hasLines = b; }

	public void e(boolean b) { round = b; }

	public void g(boolean b) { filled = b; }
}
