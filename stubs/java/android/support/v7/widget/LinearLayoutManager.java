// Stand-in for the support library's LinearLayoutManager: rows one under the other, as RecyclerView lays them out.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
	public LinearLayoutManager(Context c) {}
}
