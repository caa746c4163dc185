// Stand-in for the support library's fragment manager: hands on to the activity's android.app.FragmentManager.
package android.support.v4.a;

import android.app.Activity;

public class v {
	private final Activity activity;

	public v(Activity activity) {
		this.activity = activity;
	}

	public android.app.FragmentManager manager() {
		return activity.getFragmentManager();
	}

	/** Begins a transaction. */
	public ah a() {
		return new ah(manager().beginTransaction());
	}
}
