/*
 * Product specification page that shows the "str" argument as plain text in a padded, scrollable
 * TextView.
 */
package com.evmerel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 详细参数：显示参数"str"给出的文字
 */
public class SpecFragment extends android.support.v4.app.Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(getActivity());
		// Converts 12dp to pixels by truncating, not rounding: at density 2.0 this gives 24px, and
		// at 1.33 it gives 15px.
		int p = (int) (12 * getResources().getDisplayMetrics().density);
		text.setPadding(p, p, p, p);
		text.setText(getArguments().getString("str"));
		ScrollView scroll = new ScrollView(getActivity());
		scroll.addView(text);
		return scroll;
	}
}
