/*
 * Shows the sub-categories of one category, named by the addtion and title extras, above a
 * horizontal strip of best-selling products. onCreate shows a loading dialog and binds the views.
 * loadData then starts LoadBestSellTask on a worker thread and builds the list adapter.
 * renderBestSell fills the strip from a JSON array string, and parseSubCategories appends rows to
 * subCategoryData, which the adapter built in setupAdapter displays. Tapping a row opens
 * ResultMainActivity only when its number field is positive.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.Glide;
import com.a.a.d.b.DiskCacheStrategy;
import com.a.a.i.StringSignature;
import com.evmerel.adapter.MapListAdapter;
import com.evmerel.util.CircleTransformUtils;
import com.evmerel.util.DensityUtils;
import com.evmerel.util.DialogUtils;
import com.evmerel.util.JsonUtils;
import com.evmerel.util.NumberParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategorySubCategoryActivity extends BaseFragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private String title = "";
	private TextView titleText;
	private ImageButton backButton;
	String addtion = "";
	private ArrayList subCategoryData;
	private ListView subCategoryList;
	private MapListAdapter adapter;
	android.support.v7.app.AlertDialog loadingDialog;

	LinearLayout contentLayout;
	RelativeLayout cartLayout;

	LinearLayout hotProductTypeLayout;
	LinearLayout hotBrandLayout;
	LinearLayout hotProductTypeLayout01;
	GridLayout hotBrandLayout01;
	private LinearLayout hotProductLayout;
	LinearLayout experienceLayout;
	private LinearLayout bestSellContent;

	private View findView(int id) {
		return super.findViewById(id);
	}

	/**
	 * Parses result as a list of maps and returns the productTypeCh of the first entry whose
	 * addtion equals addtionText, or "" when none match. For example, "a1" against
	 * [{addtion:"a0"},{addtion:"a1",productTypeCh:"X"}] returns "X". An entry without an addtion
	 * key never matches, because equals is called on addtionText.
	 */
	private String findProductType(String addtionText, String result) {

		for (Map item : (List<Map>) JsonUtils.parseMapList(result)) {
			if (addtionText.equals(item.get("addtion"))) {
				return (String) item.get("productTypeCh");

			}
		}
		return "";
	}

	private View inflateBestSellItem() {
		return LayoutInflater.from(this).inflate(R.layout.best_sell_item, null);
	}

	final void renderBestSell(String data) {

		// An empty string or an empty JSON array hides the whole hot-product section instead of
		// leaving an empty strip.
		if (TextUtils.isEmpty(data) || "[]".equals(data)) {

			hotProductLayout.setVisibility(View.GONE);
			return;
		}

		try {

			JSONArray feed = new JSONArray(data);

			// Clearing first means a repeated call replaces the strip rather than appending to it.
			bestSellContent.removeAllViews();

			int count = feed.length();

			for (int i = 0; i < count; i++) {

				// -2 is WRAP_CONTENT for both dimensions, and the 8dp right margin spaces the
				// items along the strip.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						-2, -2);
				params.rightMargin = DensityUtils.dipToPx(CategorySubCategoryActivity.this,
						8.0F);

				final JSONObject product = feed.optJSONObject(i);

				View mHotBrandItem = inflateBestSellItem();

				ImageView itemImg = (ImageView) mHotBrandItem
						.findViewById(R.id.item_img);
				TextView itemPrice = (TextView) mHotBrandItem
						.findViewById(R.id.item_price);

				// Images skip the disk cache and carry a signature from
				// CircleTransformUtils.getCacheKey(), so a changed key makes Glide treat the image
				// as new.
				Glide.with(CategorySubCategoryActivity.this)
						.load(product.optString("imgurl")).diskCacheStrategy(DiskCacheStrategy.NONE)

						.signature(new StringSignature(CircleTransformUtils
								.getCacheKey())).d()
						.b(R.drawable.default_img)
						.a(R.drawable.default_img)

						.into(itemImg);

				itemPrice.setText("￥" + product.optString("price"));				

				final String rowKey = product.optString("rowkey");
				// Each listener captures the rowkey read in its own iteration, so every item keeps
				// its own key.
				mHotBrandItem.setOnClickListener(new BestSellItemClickListener(this, rowKey));

				bestSellContent.addView(mHotBrandItem, i, params);
			}

		} catch (Exception e) {
			// A malformed item or array is only logged, and items added before the failure stay in
			// the strip.
			e.printStackTrace();
		}

	}

	private void loadBestSellData() {
		new Thread(new LoadBestSellTask(this)).start();
	}

	Handler handler = new CategorySubCategoryHandler(this);

	/**
	 * Appends one row per element, storing name as item_title, addtion, and the number string
	 * under CategoryActivityHasData, then refreshes the list once. setupAdapter must have created
	 * subCategoryData first.
	 */
	public void parseSubCategories(JSONArray subCategoriesArr) {

		try {

			int count = subCategoriesArr.length();

			for (int i = 0; i < count; i++) {
				JSONObject object = subCategoriesArr.optJSONObject(i);
				HashMap<String, String> m = new HashMap<String, String>();

				m.put("item_title", object.optString("name"));
				m.put("addtion", object.optString("addtion"));
				m.put("CategoryActivityHasData",
						object.optString("number"));

				subCategoryData.add(m);
			}
			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initViews() {

		backButton = (ImageButton) findViewById(R.id.topbar_goback_btn);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.topbar_title);
		titleText.setText(title);

		bestSellContent = (LinearLayout) findView(R.id.best_sell_content);
		contentLayout = (LinearLayout) findView(R.id.content);
		subCategoryList = (ListView) findView(R.id.sub_category_list);
		subCategoryList.setOnItemClickListener(this);
		cartLayout = (RelativeLayout) findView(R.id.gouwu);
		cartLayout.setOnClickListener(this);

		hotProductTypeLayout = (LinearLayout) findView(R.id.hot_product_type_layout);
		hotBrandLayout = (LinearLayout) findView(R.id.hot_brand_layout);
		hotProductLayout = (LinearLayout) findView(R.id.hot_product_layout);
		experienceLayout = (LinearLayout) findView(R.id.experience_layout);
		hotProductTypeLayout01 = (LinearLayout) findView(R.id.hot_product_type_layout_01);
		hotBrandLayout01 = (GridLayout) findView(R.id.hot_brand_layout_01);

	}

	public void loadData() {

		loadBestSellData();
		setupAdapter();

	}

	public void setupAdapter() {
		// subCategoryData is shared with the adapter, so later appends appear after
		// notifyDataSetChanged. Only item_title is bound to a view.
		subCategoryData = new ArrayList();
		adapter = new MapListAdapter(
				this,
				subCategoryData,
				R.layout.category_child_listview_item,
				new String[] { "item_title" },
				new int[] { R.id.children_item_title });
		subCategoryList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_goback_btn:
			finish();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.category_sub_category_main);
		addtion = getIntent().getStringExtra("addtion");
		title = getIntent().getStringExtra("title");

		loadingDialog = DialogUtils.createDialog(this, R.layout.loading_dialog);
		DialogUtils.showDialog(loadingDialog);

		initViews();
		loadData();

	}

	@Override
	protected void onDestroy() {
		// Removing pending messages of what 1 keeps them from being delivered after the screen is
		// destroyed.
		handler.removeMessages(1);
		this.setContentView(R.layout.view_null);
		System.gc();
		super.onDestroy();
	}

	@SuppressWarnings({ "rawtypes", "unused" })
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		HashMap<String, String> m = new HashMap<String, String>();
		// The tapped row's map holds its number under CategoryActivityHasData. For example, "12"
		// opens the result list and "0" shows a toast. The extra is sent as "addition", while the
		// map key is "addtion".
		HashMap<String, String> item = (HashMap<String, String>) parent
				.getItemAtPosition(position);

		// Only categories that report data open the result list
		if (NumberParser.parseInt(item.get("CategoryActivityHasData").toString(), 0) > 0) {
			Intent intent = new Intent(CategorySubCategoryActivity.this,
					ResultMainActivity.class);
			intent.putExtra("addition", item.get("addtion").toString());
			intent.putExtra("keyword", item.get("item_title").toString());
			startActivity(intent);
		} else {
			Toast.makeText(CategorySubCategoryActivity.this, "分类数据完善中...",
					Toast.LENGTH_SHORT).show();
		}

	}

}
