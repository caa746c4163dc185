// Stand-in for the support library's fragment activity: holds android.support.v4.a fragments on Android's own manager.
package android.support.v4.a;

import android.app.Activity;
import android.app.Fragment;

public class FragmentActivity extends Activity {
	private v supportManager;

	public v getSupportFragmentManager() {
		if (supportManager == null) {
			supportManager = new v(this);
		}
		return supportManager;
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (fragment instanceof l) {
			a((l) fragment);
		}
	}

	/** Called as each fragment attaches. */
	public void a(l fragment) {
	}
}
