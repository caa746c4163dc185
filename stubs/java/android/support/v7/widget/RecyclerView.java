// Stand-in for the support library's RecyclerView: the adapter's rows, one under the other, in a vertical scrolling view.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
	public abstract static class Adapter<VH extends ViewHolder> {
		RecyclerView view;

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public void notifyDataSetChanged() { if (view != null) view.bind(); }
	}

	public abstract static class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) { this.itemView = itemView; }
	}

	// Draws over the rows; rows.getChildAt(i) is row i, in the canvas's coordinates.
	public abstract static class ItemDecoration {
		public void onDraw(Canvas c, ViewGroup rows) {}
	}

	public abstract static class LayoutManager {}

	Adapter adapter;
	LayoutManager layout;
	final List<ViewHolder> holders = new ArrayList<>();
	final List<ItemDecoration> decorations = new ArrayList<>();
	final LinearLayout rows;

	public RecyclerView(Context c, AttributeSet a) {
		super(c, a);
		rows = new LinearLayout(c) {
			@Override
			protected void dispatchDraw(Canvas canvas) {
				super.dispatchDraw(canvas);
				for (ItemDecoration d : decorations) d.onDraw(canvas, this);
			}
		};
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setLayoutManager(LayoutManager m) { layout = m; }

	// Without a layout manager it takes no touches, so a view below it gets them.
	@Override
	public boolean onTouchEvent(MotionEvent e) { return layout != null && super.onTouchEvent(e); }

	public void setAdapter(Adapter a) {
		if (adapter != null) adapter.view = null;
		adapter = a;
		holders.clear();
		rows.removeAllViews();
		if (a != null) { a.view = this; bind(); }
	}

	public void addItemDecoration(ItemDecoration d) { decorations.add(d); rows.invalidate(); }

	// Scrolls so the row at the position starts at the top.
	public void scrollToPosition(int position) { scrollTo(0, position < rows.getChildCount() ? rows.getChildAt(position).getTop() : 0); }

	// Binds every row again, creating rows that are missing and dropping those beyond the count.
	@SuppressWarnings("unchecked")
	void bind() {
		int n = adapter.getItemCount();
		while (holders.size() > n) { holders.remove(n); rows.removeViewAt(n); }
		for (int i = 0; i < n; i++) {
			if (i == holders.size()) {
				ViewHolder h = adapter.onCreateViewHolder(rows, 0);
				holders.add(h);
				rows.addView(h.itemView);
			}
			adapter.onBindViewHolder(holders.get(i), i);
		}
		rows.invalidate();
	}
}
