/*
 * Hot-products tab that only inflates fragment_hot_product without attaching it. The fragment
 * manager adds the returned view itself.
 */
package com.evmerel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmerel.activity.R;

/**
 * 热门
 */
public class HotProductFragment extends android.support.v4.app.Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_hot_product, container, false);
	}
}
