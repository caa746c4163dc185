package com.evmerel.util;

import android.content.Context;
import android.support.v7.a.o;
import android.support.v7.a.p;
import android.view.LayoutInflater;

public class DialogUtils {
	/** A dialog showing the given layout; not shown yet. */
	public static o createDialog(Context context, int layoutId) {
		return new p(context).b(LayoutInflater.from(context).inflate(layoutId, null)).b();
	}

	public static void showDialog(o dialog) {
		dialog.show();
	}

	public static void dismissDialog(o dialog) {
		dialog.dismiss();
	}
}
