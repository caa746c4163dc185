// Stand-in for the chart library's Viewport: the shown value range, a left, b top, c right, d bottom.
package lecho.lib.hellocharts.model;

public class Viewport {
	public float a, b, c, d;

	public Viewport() {}

	public Viewport(Viewport v) { a = v.a; b = v.b; c = v.c; d = v.d; }
}
