/*
 * Product introduction page. It loads the image whose address is in the "str" argument into an
 * ImageView inside a ScrollView, so a tall image can be scrolled.
 */
package com.evmerel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.a.a.h_2;
import com.evmerel.activity.R;

/**
 * 商品介绍：显示参数"str"给出的图片地址
 */
public class IntroFragment extends android.support.v4.app.Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView img = new ImageView(getActivity());
		// Adjusting view bounds keeps the image's aspect ratio, so the view's height follows the
		// image.
		img.setAdjustViewBounds(true);
		h_2.b(getActivity()).a(getArguments().getString("str")).a(R.drawable.default_img).a(img);
		ScrollView scroll = new ScrollView(getActivity());
		scroll.addView(img);
		return scroll;
	}
}
