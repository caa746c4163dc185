/*
 * Drives the app from its launcher screen and prints text dumps instead of asserting anything.
 * startServer runs before the activity is built, so the app's first requests reach the local
 * DataServer. waitFor then runs the main looper until the category tree has been stored in
 * preferences. print walks the decor view depth-first, so each dump lists texts in layout order.
 */
package com.evmerel.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the data service stand-in, starts the manifest's launcher activity under Robolectric,
 * prints what the screen shows, taps each tab and prints again. Run with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		System.out.println("data service: " + TestSupport.startServer());
		Context app = RuntimeEnvironment.getApplication();
		// The launcher intent names the activity class as a string; Class.forName turns it into a
		// type Robolectric can build, and asSubclass throws if the manifest names a class that is
		// not an Activity.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Any stored key shows that the background download has finished; reading the length
		// earlier would print 0 from the empty default.
		TestSupport.waitFor(() -> !app.getSharedPreferences("categoryType", 0).getAll().isEmpty());
		System.out.println("== " + type.getSimpleName() + " (category tree stored: "
				+ app.getSharedPreferences("categoryType", 0).getString("categoryType", "").length() + " chars)");
		System.out.println("  toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
		print(activity.getWindow().getDecorView());
		for (int tab : new int[] { R.id.hot_product_btn, R.id.user_btn, R.id.home_btn }) {
			TextView button = activity.findViewById(tab);
			button.performClick();
			// A tab click may post work to the main looper; idling runs that work so the dump
			// shows the new tab.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("== tapped " + button.getText());
			print(activity.getWindow().getDecorView());
		}
	}

	private static void print(View view) {
		// An invisible or gone parent is skipped with its whole subtree, so none of its texts
		// print.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			TextView text = (TextView) view;
			// Masking drops the alpha byte, so opaque black 0xFF000000 prints as #000000 instead
			// of eight hex digits.
			System.out.printf("  %s \"%s\" #%06X%n", view.getClass().getSimpleName(), text.getText(),
					text.getCurrentTextColor() & 0xFFFFFF);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
