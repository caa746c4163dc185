/*
 * Builds an AlertDialog around an inflated layout, and shows or dismisses a dialog that the caller
 * keeps.
 */
package com.evmerel.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

public class DialogUtils {
	/** A dialog showing the given layout; not shown yet. */
	public static AlertDialog createDialog(Context context, int layoutId) {
		// With a null parent, the layout root's own layout parameters are not applied.
		return new AlertDialog.Builder(context).setView(LayoutInflater.from(context).inflate(layoutId, null)).create();
	}

	public static void showDialog(AlertDialog dialog) {
		dialog.show();
	}

	public static void dismissDialog(AlertDialog dialog) {
		dialog.dismiss();
	}
}
