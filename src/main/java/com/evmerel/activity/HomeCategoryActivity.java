/*
 * Shows categories as an expandable list whose groups and children come from a JSON array cached
 * in preferences under "categoryType". initAdapter creates the group list and the child map and
 * gives those same instances to CategoryListAdapter. loadCategories then fills them and notifies
 * the adapter. Click and expand handling goes to listener classes that receive this activity, and
 * the activity registers itself with ActivityStack on creation.
 */
package com.evmerel.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import com.evmerel.manager.ActivityStack;
import com.evmerel.util.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeCategoryActivity extends BaseActivity{
	@SuppressWarnings("rawtypes")
	List groupNames = null;
	@SuppressWarnings("rawtypes")
	Map childItems = null;
	ExpandableListView categoryList;
	@SuppressWarnings("rawtypes")
	private CategoryListAdapter categoryAdapter;
	private ImageButton backButton;
	int[] categoryIcons = new  int[]{
			R.drawable.category_001,
			R.drawable.category_002,
			R.drawable.category_003,
			R.drawable.category_004,
			R.drawable.category_005,
			R.drawable.category_006,
			R.drawable.category_007,
			R.drawable.category_008,
			R.drawable.category_009,
			R.drawable.category_010,
			R.drawable.category_011
	};

	/**
	 * 初始化界面
	 */
	private void initViews() {
		categoryList = (ExpandableListView) findViewById(R.id.main_expandablelistview);
		backButton = (ImageButton)findViewById(R.id.topbar_goback_btn);
		backButton.setOnClickListener(new BackClickListener(this));
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		// The adapter must exist before loading, since loadCategories notifies it.
		initAdapter();
		loadCategories();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void initAdapter() {
		groupNames = new ArrayList();
		childItems = new HashMap();
		categoryAdapter = new CategoryListAdapter(this, groupNames, childItems);
		categoryList.setAdapter(categoryAdapter);
		categoryList.setOnChildClickListener(new CategoryChildClickListener(this));
		categoryList.setOnGroupExpandListener(new CategoryGroupExpandListener(this));
	}
	
	/**
	 * 加载分类
	 */
	@SuppressWarnings("unchecked")
	private void loadCategories(){
		// The default value is not a JSON array, so with nothing cached the parse throws, the
		// catch runs and the list stays empty.
		String filterType = PrefUtils.getString(getApplicationContext(), "categoryType", "categoryType");
		try{
			JSONArray objArray = new JSONArray(filterType);
			for (int i = 0, len = objArray.length(); i < len; i++) {
				JSONObject jsonObjectt = objArray.optJSONObject(i);
				groupNames.add(jsonObjectt.optString("name"));
				// A group without a "chid" array leaves cityArray null, and the exception ends the
				// loop after that group's name was already added, so the group has no children.
				JSONArray cityArray = jsonObjectt.optJSONArray("chid");
				int cityArrayLength = cityArray.length();
				List citys = new ArrayList();
				for (int j = 0; j < cityArrayLength; j++) {
					JSONObject areaObj = cityArray.optJSONObject(j);
					String addtion = areaObj.optString("number");
					String name = areaObj.optString("name");
					String hasdata = areaObj.optString("hasdata");
					Map<String, String> maps = new HashMap<String, String>();
					maps.put("name", name);
					maps.put("addtion", addtion);
					maps.put("hasData", hasdata);
					citys.add(maps);
				}
				// Children are keyed by group name, so two groups with the same name both stay in
				// groupNames but share the later group's children.
				childItems.put(jsonObjectt.optString("name"), citys);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		categoryAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_main_category_fragment);
		ActivityStack.getInstance().addActivity(this);
		initViews();
		initData();
	}
	
	@Override
	protected void onDestroy() {
		setContentView(R.layout.view_null);
		System.gc();
		super.onDestroy();
	}
}
