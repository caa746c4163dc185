package com.evmerel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.Map;

/**
 * 点击二级分类，打开它的子分类界面
 */
public class CategoryChildClickListener implements ExpandableListView.OnChildClickListener {

	private final HomeCategoryActivity activity;

	public CategoryChildClickListener(HomeCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Map child = (Map) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
		Intent intent = new Intent(activity, CategorySubCategoryActivity.class);
		intent.putExtra("addtion", (String) child.get("addtion"));
		intent.putExtra("title", (String) child.get("name"));
		activity.startActivity(intent);
		return true;
	}
}
