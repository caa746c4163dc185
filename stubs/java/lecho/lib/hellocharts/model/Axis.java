// Stand-in for the chart library's Axis: its labelled values (none: evenly spaced numbers), grid lines a(boolean), label length a(int).
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

public class Axis {
	public final List<AxisValue> values;
	public boolean lines;
	public int maxChars = 4;

	public Axis() { this(new ArrayList<AxisValue>()); }

	public Axis(List values) { this.values = values; }

	public Axis a(boolean hasLines) { lines = hasLines; return this; }

	public Axis a(int maxLabelChars) { maxChars = maxLabelChars; return this; }
}
