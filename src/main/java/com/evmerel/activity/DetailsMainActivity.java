/*
 * Shows one product's detail screen. On create it clears a cache, finds its views, builds an empty
 * fragment pager, starts threads running LoadHistoryRunnable and LoadDetailRunnable, and shows a
 * loading dialog. parseDetails takes a details JSON string and fills the header image, title,
 * price and brand, a line chart of up to seven history prices, up to five domain rows, and
 * intro/spec tabs whose fragments sit in the pager. initViews and setupPager must run before
 * parseDetails, because it writes to those views and to the adapter. The collection button either
 * opens a login screen or starts a collect thread with an animation, and returning from another
 * activity rereads the user id and reloads the details.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.h_2;
import com.evmerel.adapter.IntroPagerAdapter;
import com.evmerel.fragment.IntroFragment;
import com.evmerel.fragment.SpecFragment;
import com.evmerel.util.CircleTransformUtils;
import com.evmerel.util.DensityUtils;
import com.evmerel.util.DialogUtils;
import com.evmerel.util.NumberParser;
import com.evmerel.util.PrefUtils;
import com.evmerel.util.ScreenUtils;
import com.evmerel.view.StickyNavLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsMainActivity extends BaseFragmentActivity implements View.OnClickListener {

	private ImageButton goBackBtn;

	private TextView domainText;
	private TextView priceText;
	private TextView goShoppingBtn;

	RelativeLayout collectionLayout;
	TextView collectionBtnText;
	ImageView collectionBtnImg;

	private ImageView detailsImg;
	private TextView detailsTitle;
	private TextView detailsPrice;
	private TextView detailsDomain;
	private ImageView detailsDomainImg;

	private LineChartView historyPriceChart;

	private LinearLayout historyPriceLayout;

	private LinearLayout domainListLayout;
	private TextView showMoreDomainBtn;

	private RelativeLayout topViewLayout;
	private StickyNavLayout stickyNavLayout;

	private RelativeLayout pullLayout;

	private LinearLayout indicatorLayout;
	ViewPager viewPager;

	private IntroPagerAdapter pagerAdapter;

	
	private TextView brandTitle;
	private ImageView brandImg;
	
	private ImageView brandImgTemp;

	/**
	 * Read from the launching intent's "groupRowKey" extra in onCreate, so it becomes null when
	 * the extra is absent.
	 */
	String groupRowKey = "";
	/**
	 * Raw "history" string from the details JSON. Empty or "[]" hides the chart.
	 */
	private String historyJson = "";

	/**
	 * Comma-joined prices kept by parseHistoryPrices. Each new price goes in front, so the list
	 * runs in reverse of array order and ends with a comma, which String.split drops.
	 */
	private String priceList = "";
	private int maxPrice = 0;
	private int minPrice = 0;
	/**
	 * Chart points whose x is 0 to 6. Each shares its x with the label at the same position in
	 * axisLabels.
	 */
	private List pricePoints = new ArrayList();// 价格数组
	private List axisLabels = new ArrayList();

	/**
	 * Pages shown by pagerAdapter. setupFragments appends to this same list, and its order matches
	 * the order of the tabs in indicatorLayout.
	 */
	private ArrayList fragments = new ArrayList();
	private IntroFragment introFragment = new IntroFragment();
	private SpecFragment specFragment = new SpecFragment();

	boolean collected = false;
	String userId = "";
	String itemId = "";

	Handler messageHandler = new MessageHandler(this);

	private Thread historyThread;
	private Thread detailsThread;

	/**
	 * Expects initViews and setupPager to have run already. A JSONException stops the rest of the
	 * binding and is only printed, which leaves the screen partly filled.
	 */
	void parseDetails(String detailsJson) {
		if (!TextUtils.isEmpty(detailsJson)) {
			try {
				JSONObject detailsObject = new JSONObject(detailsJson);
				JSONArray domainListArray = detailsObject.optJSONArray("page");
				historyJson = detailsObject.optString("history");
				// bindDetails runs before fillDomainList, so the first domain row's "domainCh"
				// later overwrites the domain text that bindDetails sets here.
				bindDetails(detailsObject);
				setupHistory();
				fillDomainList(domainListArray);
				stickyNavLayout.setBottomLayoutHeight(DensityUtils
						.dipToPx(this, 48));
				String specImg = detailsObject.optString("specImg");
				String spec = detailsObject.optString("spec");
				// The same over-ten-characters test appears in addIntroTabs and setupFragments, so
				// every tab created has a matching fragment at the same index. For example, with
				// only "spec" long enough there is one tab and one fragment, both at index 0.
				if ((!TextUtils.isEmpty(specImg) && specImg.length() > 10)
						|| (!TextUtils.isEmpty(spec) && spec.length() > 10)) {
					pullLayout.setVisibility(View.VISIBLE);
					indicatorLayout.setVisibility(View.VISIBLE);
					viewPager.setVisibility(View.VISIBLE);
					addIntroTabs(specImg, spec);
					setupFragments(specImg, spec);
					setupTabClicks();
				} else {
					stickyNavLayout.setViewPagerVisibility(View.GONE);
				}
				// The top view and the sticky layout both get the height measured from the top
				// view, so the two share one height.
				ViewGroup.LayoutParams params = topViewLayout.getLayoutParams();
				int screenHeight = ScreenUtils
						.measureHeight(topViewLayout);
				params.height = screenHeight;
				topViewLayout.setLayoutParams(params);

				params = stickyNavLayout.getLayoutParams();
				params.height = screenHeight;
				stickyNavLayout.setLayoutParams(params);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	android.support.v7.app.AlertDialog loadingDialog;

	/**
	 * Every view starts here. The spec pull area, tab row and pager stay hidden until parseDetails
	 * finds intro or spec content.
	 */
	private void initViews() {
		goBackBtn = (ImageButton) findViewById(R.id.topbar_goback_btn);
		goBackBtn.setOnClickListener(new BackClickListener(this));
		detailsImg = (ImageView) findViewById(R.id.details_img);
		ViewGroup.LayoutParams imgLayoutParams = detailsImg.getLayoutParams();
		// Width and height both take this value, so the product image is square.
		imgLayoutParams.height = ScreenUtils.getScreenWidth(this);
		imgLayoutParams.width = imgLayoutParams.height;
		detailsImg.setLayoutParams(imgLayoutParams);
		detailsDomainImg = (ImageView) findViewById(R.id.details_domain_img);
		detailsTitle = (TextView) findViewById(R.id.details_title);
		detailsPrice = (TextView) findViewById(R.id.details_price);
		detailsDomain = (TextView) findViewById(R.id.details_domain);
		historyPriceLayout = (LinearLayout) findViewById(R.id.history_price_layout);
		historyPriceChart = (LineChartView) findViewById(R.id.history_price_chart);
		// Automatic viewport calculation is turned off, so the fixed range set in setChartViewport
		// is kept.
		historyPriceChart.setViewportCalculationEnabled(false);
		domainListLayout = (LinearLayout) findViewById(R.id.domain_list_layout);
		showMoreDomainBtn = (TextView) findViewById(R.id.show_more_domain_btn);
		showMoreDomainBtn.setOnClickListener(new DetailsShowMoreDomainListener(this));

		indicatorLayout = (LinearLayout) findViewById(R.id.id_stickynavlayout_indicator);

		priceText = (TextView) findViewById(R.id.price);
		domainText = (TextView) findViewById(R.id.domain);
		collectionLayout = (RelativeLayout) findViewById(R.id.collection_layout);
		collectionBtnImg = (ImageView) findViewById(R.id.collection_btn_img);
		collectionBtnText = (TextView) findViewById(R.id.collection_btn_text);
		collectionLayout.setOnClickListener(this);
		goShoppingBtn = (TextView) findViewById(R.id.go_shopping_btn);

		stickyNavLayout = (StickyNavLayout) findViewById(R.id.main_layout);
		topViewLayout = (RelativeLayout) findViewById(R.id.id_stickynavlayout_topview);
		viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
		
		brandImg = (ImageView)findViewById(R.id.brand_img);
		brandTitle = (TextView)findViewById(R.id.brand_title);
		brandImgTemp = (ImageView)findViewById(R.id.brand_img_temp);
		
		pullLayout = (RelativeLayout) findViewById(R.id.pull_layout);
		pullLayout.setVisibility(View.GONE);
		indicatorLayout.setVisibility(View.GONE);
		viewPager.setVisibility(View.GONE);
	}

	/**
	 * setupPager has to come before the details thread. setupFragments later calls
	 * notifyDataSetChanged on the adapter it creates.
	 */
	private void initData() {
		setupPager();
		loadHistory(null, "");
		startDetailThread();
		loadingDialog = DialogUtils.createDialog(this,
				R.layout.loading_dialog);
		DialogUtils.showDialog(loadingDialog);
	}

	private void startDetailThread() {
		detailsThread = new Thread(new LoadDetailRunnable(this));
		detailsThread.start();
	}

	private void startCollectThread() {
		Thread loadThread = new Thread(new CollectRunnable(this));
		loadThread.start();
	}

	private void initPriceChart() {
		setChartViewport();
		Line dataLine;
		// 构建数据点
		dataLine = new Line(pricePoints);
		// The line is smoothed and has points but no fill. A value label appears only for the
		// selected point.
		dataLine.setColor(Color.parseColor("#FC8911"));
		dataLine.setCubic(true);
		dataLine.setFilled(false);
		dataLine.setHasLabels(false);
		dataLine.setHasLabelsOnlyForSelected(true);
		dataLine.setHasLines(true);
		dataLine.setHasPoints(true);
		dataLine.setPointRadius(3);
		dataLine.setStrokeWidth(4);

		List lines = new ArrayList();
		lines.add(dataLine);
		LineChartData lineData = new LineChartData();
		lineData.setLines(lines);

		Axis axisX = new Axis(axisLabels); // X轴的标注
		axisX.setHasLines(true);
		lineData.setAxisXBottom(axisX);
		Axis axisY = new Axis();
		axisY.setHasLines(true);
		// Y-axis labels are limited to four characters.
		axisY.setMaxLabelChars(4);
		lineData.setAxisYLeft(axisY);
		historyPriceChart.setLineChartData(lineData);
	}

	/**
	 * Pads the price range by 100 on each side and fixes x from 0 to 6, which fits the at most
	 * seven points at x 0 to 6. For example, min 80 and max 120 give bottom -20 and top 220.
	 */
	private void setChartViewport() {
		Viewport v = new Viewport(
				historyPriceChart.getMaximumViewport());
		int offset = 100;
		v.bottom = minPrice - offset;
		v.top = maxPrice + offset;
		v.left = 0;
		v.right = 6;
		historyPriceChart.setMaximumViewport(v);
		historyPriceChart.setCurrentViewport(v);
	}

	private void computePriceRange() {
		String[] priceArray = priceList.split(",");
		int len = priceArray.length;
		// Only the integer part before the first dot is parsed, so "12.99" counts as 12. A blank
		// or non-numeric entry counts as 0, as parseHistoryPrices plots it.
		maxPrice = NumberParser.parseInt(priceArray[0].split("\\.")[0], 0);
		minPrice = NumberParser.parseInt(priceArray[0].split("\\.")[0], 0);
		for (int i = 0; i < len; i++) {
			int currentPrice = NumberParser.parseInt(priceArray[i].split("\\.")[0], 0);
			if (currentPrice < minPrice) {
				minPrice = currentPrice;
			}
			if (currentPrice > maxPrice) {
				maxPrice = currentPrice;
			}
		}
	}

	public View inflateView(int layoutId) {
		View v;
		LayoutInflater inflater = LayoutInflater.from(this);
		// With no parent, the layout_ attributes on the inflated root are not applied until
		// addView supplies params.
		v = inflater.inflate(layoutId, null);
		return v;
	}

	public View createDomainItem(JSONObject jo, int layoutId, int index) {
		View v;
		v = inflateView(layoutId);
		TextView tv;
		tv = (TextView) v.findViewById(R.id.item_domain);
		TextView tvp = (TextView) v.findViewById(R.id.item_price);
		// The first row is highlighted: its image is shown, its price is red, and its "domainCh"
		// goes into both domain labels.
		if (index == 0) {
			ImageView img = (ImageView) v.findViewById(R.id.item_img);
			img.setVisibility(View.VISIBLE);
			tvp.setTextColor(Color.parseColor("#EC0C0C"));
			detailsDomain.setText(jo.optString("domainCh"));
			domainText.setText(jo.optString("domainCh"));
		}
		tv.setText(jo.optString("domainCh"));
		tvp.setText("￥" + jo.optString("price"));
		v.setOnClickListener(new DomainItemClickListener(this, jo));
		return v;
	}

	/**
	 * Adds at most two equal-weight tabs, intro first and then spec. Each gets 10dp padding and
	 * the regular 12sp grey style that selectTab also uses for tabs that are not selected.
	 */
	public void addIntroTabs(String specImg, String spec) {
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/PingFang Regular.ttf");
		LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		clp.weight = 1;
		int p = DensityUtils.dipToPx(this, 10);
		if (!TextUtils.isEmpty(specImg) && specImg.length() > 10) {
			TextView t = new TextView(this);
			t.setPadding(p, p, p, p);
			t.setTextColor(Color.parseColor("#808080"));
			t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			t.setGravity(Gravity.CENTER);
			String itemText = "商品介绍";
			t.setText(itemText);
			t.setTypeface(font);
			indicatorLayout.addView(t, clp);
		}
		if (!TextUtils.isEmpty(spec) && spec.length() > 10) {
			TextView t = new TextView(this);
			t.setPadding(p, p, p, p);
			t.setTextColor(Color.parseColor("#808080"));
			t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			t.setGravity(Gravity.CENTER);
			String itemText = "详细参数";
			t.setText(itemText);
			t.setTypeface(font);
			indicatorLayout.addView(t, clp);
		}
	}

	/**
	 * Both parameters are ignored. The call only starts a thread running LoadHistoryRunnable.
	 */
	public void loadHistory(Map historyMap, String keyPre) {

		historyThread = new Thread(new LoadHistoryRunnable(this));
		historyThread.start();
	}

	public void fillDomainList(JSONArray domainListArray) {
		// For eight entries the "show more" button appears and only rows 0 to 4 are added.
		int len = domainListArray.length();
		if (len > 5) {
			showMoreDomainBtn.setVisibility(View.VISIBLE);
			len = 5;
		}
		for (int i = 0; i < len; i++) {
			JSONObject jo = domainListArray.optJSONObject(i);
			View v;
			v = createDomainItem(jo,
					R.layout.listview_item_detaisl_domain1, i);
			domainListLayout.addView(v, i);
		}
	}

	/**
	 * The chosen tab gets 14sp blue text, and every other tab goes back to 12sp grey. An index
	 * outside the tab count leaves all tabs unselected.
	 */
	public void selectTab(int checkedIndex) {
		TextView itemText;
		int childCount = indicatorLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			itemText = (TextView) indicatorLayout.getChildAt(i);
			if (checkedIndex == i) {
				itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				itemText.setTextColor(Color.parseColor("#0098FF"));
			} else {
				itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				itemText.setTextColor(Color.parseColor("#808080"));
			}
		}
	}

	/**
	 * Fragments receive their text under the key "str". When at least one is added, the adapter is
	 * refreshed and the first page and tab are selected together.
	 */
	public void setupFragments(String specImg, String spec) {

		if (!TextUtils.isEmpty(specImg) && specImg.length() > 10) {
			Bundle sb = new Bundle();
			sb.putString("str", specImg);
			introFragment.setArguments(sb);
			fragments.add(introFragment);
			viewPager.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(spec) && spec.length() > 10) {
			Bundle bundle = new Bundle();
			bundle.putString("str", spec);
			specFragment.setArguments(bundle);
			fragments.add(specFragment);
			viewPager.setVisibility(View.VISIBLE);
		}
		if (fragments.size() > 0) {
			pagerAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(0);
			selectTab(0);
		}
	}

	public void collectionAnimate(View v) {
		// Over 500 ms the view grows to 1.2 times its size and fades to fully transparent. The
		// listener receives the same view.
		com.nineoldandroids.view.ViewPropertyAnimator.animate(v).scaleX(1.2f).scaleY(1.2f).alpha(0)
				.setDuration(500L)
				.setListener(new DetailsCollectAnimationListener(this, v));
	}

	public void setupHistory() {
		// The empty string and the literal "[]" both count as having no history. Anything else is
		// parsed, ranged and drawn in that order.
		if (TextUtils.isEmpty(historyJson) || "[]".equals(historyJson)) {
			historyPriceLayout.setVisibility(View.GONE);
		} else {
			parseHistoryPrices();
			computePriceRange();
			initPriceChart();
		}
	}

	public void parseHistoryPrices() {
		try {
			int endIndex = 0;
			JSONArray phArray;
			JSONObject jsonObj;
			phArray = new JSONArray(historyJson);
			int len = phArray.length();
			int startIndex = 0, i = 0;
			// For len 10, startIndex is 3 and entries 3 to 9 are read. Entries with an empty price
			// are skipped, so endIndex can stay below seven.
			if (len >= 7) {
				startIndex = len - 7;
			}
			// only the last seven entries are shown
			for (i = startIndex; i < len; i++) {
				jsonObj = new JSONObject();
				JSONObject tph = phArray.optJSONObject(i);
				String monthDay = "";
				String price = "";
				Iterator iterator = tph.keys();
				// Only the last key of each entry object is kept, so an entry should hold one
				// date-to-price pair.
				while (iterator.hasNext()) {
					monthDay = (String) iterator.next();
					price = tph.optString(monthDay);
				}
				if (TextUtils.isEmpty(price)) {
					continue;
				}
				priceList = price + "," + priceList;
				// Keeps the text after the first dash. A key with two dashes keeps its last two
				// parts, joined by the second dash.
				monthDay = monthDay
						.substring(monthDay.indexOf("-") + 1, monthDay.length());
				// endIndex rather than i is the x value, so the kept points stay next to each
				// other from 0 even when entries are skipped.
				pricePoints.add(new PointValue(endIndex, NumberParser
						.parseFloat(price, 0)));
				axisLabels.add(new AxisValue(endIndex, monthDay.toCharArray()));
				endIndex++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setupPager() {
		pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
		// DetailsPageChangeListener receives the activity, so page swipes can reach back into it.
		viewPager.addOnPageChangeListener(new DetailsPageChangeListener(this));

	}

	public void setupTabClicks() {
		int childCount = indicatorLayout.getChildCount();
		TextView itemText;
		for (int i = 0; i < childCount; i++) {
			itemText = (TextView) indicatorLayout.getChildAt(i);
			// The tag holds the tab's position, which matches the fragment's index in the pager.
			itemText.setTag(i);
			itemText.setOnClickListener(new DetailsTabClickListener(this));
		}
	}

	/**
	 * Runs ClearCacheRunnable on its own thread. It is called in both onCreate and onDestroy.
	 */
	public void clearCache() {
		Thread cacheThread = new Thread(new ClearCacheRunnable(this));
		cacheThread.start();
		h_2.a(this).h();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The user id is read again because login may have happened in the started activity. The
		// details reload runs whatever the request or result code.
		userId = PrefUtils.getString(this,
				"userInfor", "userID");
		startDetailThread();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collection_layout:
			// With no stored user id, tapping opens the login screen with request code 1 and does
			// not collect.
			if (TextUtils.isEmpty(userId)) {
				Intent intent = new Intent(getApplicationContext(),
						UserLoginNewActivity.class);
				startActivityForResult(intent, 1);
			} else {
				// The collection button is disabled before the thread starts, so repeated taps
				// cannot start more collect threads.
				collectionLayout.setEnabled(false);
				startCollectThread();
				collectionAnimate(collectionBtnImg);
			}
			break;
		}		
	}

	
	
	private void bindDetails(JSONObject detailsObject) {
		
		String img = detailsObject.optString("bigImg");
		String title = detailsObject.optString("title");
		String price = detailsObject.optString("price");
		String domain = detailsObject.optString("domain");
		String url = detailsObject.optString("url");
		// Binding is skipped while the activity is finishing, so a late answer does not write into
		// a screen that is closing.
		if (!isFinishing()) {
			h_2.b(getApplicationContext()).a(img).a().d().a(com.a.a.d.b.e_2.NONE).
	        a(new com.a.a.i.c_2(CircleTransformUtils.getCacheKey())).b(R.drawable.default_img).a(R.drawable.default_img)
	        .a(400,400).a(detailsImg);
			// The domain icon is a drawable looked up by the "domainen" name. getIdentifier
			// returns 0 when no drawable has that name.
			h_2.b(getApplicationContext()).a(getResources().getIdentifier(detailsObject.optString("domainen"), 
					"drawable", getPackageName())).a().d().a(com.a.a.d.b.e_2.NONE).
			        a(new com.a.a.i.c_2(CircleTransformUtils.getCacheKey())).b(R.drawable.default_img).a(R.drawable.default_img)
			        .a(detailsDomainImg);
			detailsTitle.setText(title);
			detailsPrice.setText("￥" + price);
			detailsDomain.setText(domain);
			brandTitle.setText(detailsObject.optString("brand"));
			String brandimgUrl = detailsObject.optString("brandImg");
			if (!"".equals(detailsObject.optString("brandImg"))) {
				h_2.b(getApplicationContext()).a(brandimgUrl).a().d().a(com.a.a.d.b.e_2.NONE).
		        a(new com.a.a.i.c_2(CircleTransformUtils.getCacheKey())).b(R.drawable.default_img).a(R.drawable.default_img)
		        .a(brandImg);
		        brandImgTemp.setVisibility(View.GONE);
			} else {
				brandImg.setVisibility(View.GONE);
				brandImgTemp.setVisibility(View.INVISIBLE);
			}

			priceText.setText("￥" + price);
			domainText.setText(domain);
			// The bottom buy button opens the product's "url" value through OpenUrlListener.
			goShoppingBtn.setOnClickListener(new OpenUrlListener(this,
					url));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_main1);

		clearCache();

		// getStringExtra returns null when an extra is missing. The user id comes from
		// preferences, and an empty value means not logged in.
		groupRowKey = getIntent().getStringExtra("groupRowKey");
		itemId = getIntent().getStringExtra("itemID");
		userId = PrefUtils.getString(this,
				"userInfor", "userID");
		initViews();
		initData();
	}

	/**
	 * Clears queued handler messages without waiting for the loader threads; an answer that
	 * either of them posts later finds the screen destroyed and is dropped by the handler.
	 */
	@Override
	protected void onDestroy() {
		clearCache();
		messageHandler.removeMessages(1);
		messageHandler.removeMessages(2);
		messageHandler.removeMessages(3);
		messageHandler.removeMessages(4);
		setContentView(R.layout.view_null);
		System.gc();
		super.onDestroy();
	}

}
