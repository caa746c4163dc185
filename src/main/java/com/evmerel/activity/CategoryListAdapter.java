/*
 * Feeds an expandable list from a list of group names and a map from each name to its list of
 * child maps. A group row shows an icon picked from the activity's categoryIcons by position, plus
 * the group name. A child row shows the name entry of the child map. Rows are reused whenever the
 * list passes one back.
 */
package com.evmerel.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 分类列表：一级分类带图标，二级分类显示名称
 */
public class CategoryListAdapter extends BaseExpandableListAdapter {

	private final HomeCategoryActivity activity;
	private final List groupNames;
	/**
	 * Keyed by group name; each value is a List of child maps that carry a name entry.
	 */
	private final Map childItems;

	public CategoryListAdapter(HomeCategoryActivity activity, List groupNames, Map childItems) {
		this.activity = activity;
		this.groupNames = groupNames;
		this.childItems = childItems;
	}

	/**
	 * Every group name needs an entry in childItems, because child counts and child lookups all go
	 * through here.
	 */
	private List children(int groupPosition) {
		return (List) childItems.get(groupNames.get(groupPosition));
	}

	@Override
	public int getGroupCount() {
		return groupNames.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupNames.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Positions serve as ids and change when the lists change, which is why ids are reported
		// as unstable below.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * The icon array is indexed by group position, so it needs at least one entry for each group
	 * name.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Inflates only when there is no recycled view; the icon and title are set every time, so
		// a reused row never keeps old content.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.category_group_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.group_icon)).setImageResource(activity.categoryIcons[groupPosition]);
		((TextView) convertView.findViewById(R.id.group_title)).setText((String) getGroup(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.category_child_listview_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.children_item_title)).setText((String) ((Map) getChild(groupPosition, childPosition)).get("name"));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child reports itself as selectable, which lets taps on it reach the child-click
		// listener.
		return true;
	}
}
