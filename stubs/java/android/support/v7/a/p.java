// Stand-in for the support library's dialog builder: b(view) sets the view, b() creates the dialog.
package android.support.v7.a;

import android.content.Context;
import android.view.View;

public class p {
	final Context ctx;
	View view;

	public p(Context c) { ctx = c; }

	public p b(View v) { view = v; return this; }

	public o b() {
		o d = new o(ctx);
		if (view != null) d.setView(view);
		return d;
	}
}
