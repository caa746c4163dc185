/*
 * Keeps at most one category group open: expanding a group collapses every other group index.
 */
package com.evmerel.activity;

import android.widget.ExpandableListView;

/**
 * 展开一个分类时收起其他分类
 */
public class CategoryGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	private final HomeCategoryActivity activity;

	public CategoryGroupExpandListener(HomeCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Loops over groupNames, so its size must match the list's group count.
		for (int i = 0; i < activity.groupNames.size(); i++) {
			if (i != groupPosition) {
				activity.categoryList.collapseGroup(i);
			}
		}
	}
}
