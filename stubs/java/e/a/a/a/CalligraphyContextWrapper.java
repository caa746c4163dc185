// Stand-in for the default-font library: applies the font setting to every text view a screen inflates.
package e.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class CalligraphyContextWrapper implements LayoutInflater.Factory2 {
	private static final String[] PREFIXES = { "android.widget.", "android.view.", "android.webkit." };
	private final LayoutInflater inflater;

	private CalligraphyContextWrapper(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	/** Installs the font on the activity's inflater; call before its content is set. */
	public static void wrap(Activity activity) {
		LayoutInflater inflater = activity.getLayoutInflater();
		if (inflater.getFactory2() == null) {
			inflater.setFactory2(new CalligraphyContextWrapper(inflater));
		}
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		if ("fragment".equals(name)) {
			return null;
		}
		View view = null;
		for (String prefix : name.indexOf('.') < 0 ? PREFIXES : new String[] { null }) {
			try {
				view = inflater.createView(context, name, prefix, attrs);
				break;
			} catch (ClassNotFoundException e) {
				// try the next package
			}
		}
		a_2 config = a_2.get();
		if (view instanceof TextView && config != null) {
			String path = config.fontPath;
			if (config.attrId != 0) {
				TypedArray a = context.obtainStyledAttributes(attrs, new int[] { config.attrId });
				if (a.getString(0) != null) {
					path = a.getString(0);
				}
				a.recycle();
			}
			((TextView) view).setTypeface(Typeface.createFromAsset(context.getAssets(), path));
		}
		return view;
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return onCreateView(null, name, context, attrs);
	}
}
