/*
 * On a tap in the second category level, shows a short notice if the entry's hasData is "0".
 * Otherwise it opens the sub-category screen with the entry's addtion and name.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.Map;

/**
 * 点击二级分类，打开它的子分类界面；没有数据（hasData为"0"）的分类只提示
 */
public class CategoryChildClickListener implements ExpandableListView.OnChildClickListener {

	private final HomeCategoryActivity activity;

	public CategoryChildClickListener(HomeCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Reads the tapped entry back from the adapter, so it is the same map the row was drawn
		// from.
		Map child = (Map) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
		if ("0".equals(child.get("hasData"))) {
			Toast.makeText(activity, "分类数据完善中...", Toast.LENGTH_SHORT).show();
			return true;
		}
		Intent intent = new Intent(activity, CategorySubCategoryActivity.class);
		intent.putExtra("addtion", (String) child.get("addtion"));
		intent.putExtra("title", (String) child.get("name"));
		activity.startActivity(intent);
		// Both branches return true to mark the click as handled.
		return true;
	}
}
