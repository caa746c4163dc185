// Stand-in for the support library's dialog: an android.app.AlertDialog showing a given view.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;

public class o extends AlertDialog {
	o(Context c) { super(c); }
}
