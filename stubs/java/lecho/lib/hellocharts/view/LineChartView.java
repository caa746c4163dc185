// Stand-in for the chart library's LineChartView: a plain view that keeps its data and viewports and draws the lines and axis labels.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;

public class LineChartView extends View {
	LineChartData data;
	Viewport max = new Viewport(), current = new Viewport(), v;
	boolean calculate = true;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final float dp = getResources().getDisplayMetrics().density;
	float l, t, r, b, sx, sy;

	public LineChartView(Context c, AttributeSet a) { super(c, a); paint.setTextSize(10 * dp); }

	public void setViewportCalculationEnabled(boolean on) { calculate = on; }

	public Viewport getMaximumViewport() { return max; }

	public void setMaximumViewport(Viewport vp) { max = new Viewport(vp); invalidate(); }

	public void setCurrentViewport(Viewport vp) { current = new Viewport(vp); invalidate(); }

	public LineChartData getLineChartData() { return data; }

	// With viewport calculation on, both viewports become the range of the points.
	public void setLineChartData(LineChartData d) {
		data = d;
		if (calculate) {
			Viewport vp = null;
			for (Line ln : d.lines) for (PointValue p : ln.points) {
				if (vp == null) { vp = new Viewport(); vp.a = vp.c = p.x; vp.b = vp.d = p.y; }
				vp.a = Math.min(vp.a, p.x); vp.c = Math.max(vp.c, p.x); vp.d = Math.min(vp.d, p.y); vp.b = Math.max(vp.b, p.y);
			}
			if (vp != null) { max = vp; current = new Viewport(vp); }
		}
		invalidate();
	}

	float px(float x) { return l + (x - v.a) * sx; }

	float py(float y) { return b - (y - v.d) * sy; }

	@Override
	protected void onDraw(Canvas c) {
		if (data == null) return;
		v = current;
		float th = paint.getTextSize();
		l = getPaddingLeft() + (data.axisY == null ? 4 * dp : paint.measureText("0") * data.axisY.maxChars + 6 * dp);
		r = getWidth() - getPaddingRight() - 8 * dp;
		t = getPaddingTop() + th;
		b = getHeight() - getPaddingBottom() - (data.axisX == null ? 4 * dp : th + 6 * dp);
		sx = (r - l) / (v.c == v.a ? 1 : v.c - v.a);
		sy = (b - t) / (v.b == v.d ? 1 : v.b - v.d);
		paint.setStrokeWidth(dp);
		axis(c, data.axisX, true);
		axis(c, data.axisY, false);
		for (Line ln : data.lines) {
			Path path = new Path();
			for (int i = 0; i < ln.points.size(); i++) {
				float x = px(ln.points.get(i).x), y = py(ln.points.get(i).y);
				if (i == 0) path.moveTo(x, y);
				else if (!ln.cubic) path.lineTo(x, y);
				else {
					PointValue q = ln.points.get(i - 1);
					float mx = (px(q.x) + x) / 2;
					path.cubicTo(mx, py(q.y), mx, y, x, y);
				}
			}
			if (ln.filled && !ln.points.isEmpty()) {
				Path f = new Path(path);
				f.lineTo(px(ln.points.get(ln.points.size() - 1).x), b);
				f.lineTo(px(ln.points.get(0).x), b);
				f.close();
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(ln.color & 0x00FFFFFF | 0x40000000);
				c.drawPath(f, paint);
			}
			paint.setColor(ln.color);
			if (ln.hasLines) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(ln.strokeWidth * dp);
				c.drawPath(path, paint);
			}
			paint.setStyle(Paint.Style.FILL);
			paint.setTextAlign(Paint.Align.CENTER);
			for (PointValue p : ln.points) {
				float x = px(p.x), y = py(p.y), rad = ln.pointRadius * dp;
				if (ln.hasPoints && ln.round) c.drawCircle(x, y, rad, paint);
				else if (ln.hasPoints) c.drawRect(x - rad, y - rad, x + rad, y + rad, paint);
				if (ln.labels) c.drawText(p.y == (int) p.y ? String.valueOf((int) p.y) : String.valueOf(p.y), x, y - rad - 2 * dp, paint);
			}
		}
	}

	// Draws an axis's labels and grid lines; an axis without values gets five evenly spaced numbers of the range.
	void axis(Canvas c, Axis ax, boolean isX) {
		if (ax == null) return;
		int n = ax.values.isEmpty() ? 5 : ax.values.size();
		for (int i = 0; i < n; i++) {
			float lo = isX ? v.a : v.d, hi = isX ? v.c : v.b;
			float val = ax.values.isEmpty() ? lo + (hi - lo) * i / (n - 1) : ax.values.get(i).value;
			String s = ax.values.isEmpty() ? String.valueOf(Math.round(val)) : ax.values.get(i).label;
			float at = isX ? px(val) : py(val);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.LTGRAY);
			if (ax.lines && isX) c.drawLine(at, t, at, b, paint);
			else if (ax.lines) c.drawLine(l, at, r, at, paint);
			paint.setColor(Color.GRAY);
			paint.setTextAlign(isX ? Paint.Align.CENTER : Paint.Align.RIGHT);
			if (isX) c.drawText(s, at, getHeight() - getPaddingBottom() - 3 * dp, paint);
			else c.drawText(s, l - 3 * dp, at + paint.getTextSize() / 3, paint);
		}
	}
}
