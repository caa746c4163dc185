// Stand-in for the chart library's AxisValue: a labelled position on an axis.
package lecho.lib.hellocharts.model;

public class AxisValue {
	public final float value;
	public final String label;

	public AxisValue(float value, char[] label) { this.value = value; this.label = new String(label); }
}
