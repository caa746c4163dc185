// Stand-in for the support library's fragment: hands on to Android's own android.app.Fragment.
package android.support.v4.a;

public class l extends android.app.Fragment {
	/** Whether the fragment is added to its activity. */
	public final boolean f() {
		return isAdded();
	}

	/** Sets the fragment's arguments. */
	public final void b(android.os.Bundle args) {
		setArguments(args);
	}
}
