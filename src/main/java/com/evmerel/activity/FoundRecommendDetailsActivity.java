/*
 * Shows the details of one recommended item: a square image pager with indicator dots, title,
 * platform and price, the recommender with a follow button, a price-history line chart, a list of
 * platform prices and the recent reviews. onCreate reads the item identifiers from the intent,
 * measures the screen, wires the views in initViews, then startLoading builds the pager and starts
 * LoadDetailsTask on a background thread. bindDetails parses the item JSON and fans it out to
 * loadBanner, showPriceChart, showDomains and showComments. The tasks and the Handler are given
 * this activity and share its fields such as userId, itemId, rowKey and followed, so userId is
 * re-read from preferences just before each task starts.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.h_2;
import com.evmerel.util.CircleTransformUtils;
import com.evmerel.util.DensityUtils;
import com.evmerel.util.DialogUtils;
import com.evmerel.util.NumberParser;
import com.evmerel.util.PrefUtils;
import com.evmerel.util.ScreenUtils;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own follow, collect, review, shopping and more-review
 * buttons, and as the pull-to-refresh listener.
 */
public class FoundRecommendDetailsActivity extends BaseFragmentActivity implements View.OnClickListener,PullToRefreshView.OnRefreshListener{
	
	private ImageButton goBackBtn;
	private ImageView detailsImg;
	private TextView titleView;	//标题
	private TextView detailsDomainView;//商品平台
	private TextView detailsPriceView;//商品价格
	private ImageView userImg;
	private TextView userName;	//用户名
	private TextView publishDate;	//发布日期
	private TextView recommendContent;	//网友的推荐语
	private LineChartView priceChart;	//历史价格的图表视图
	private LinearLayout sortLayout;	//比价行情的布局
	RelativeLayout collectionLayout;
	ImageView collectionBtnImg;
	TextView collectionBtnText;	//收藏按钮上的文本
	private RelativeLayout reviewNumLayout;
	private ImageView reviewBtnImg;
	private TextView reviewBtnText;
	private TextView goShoppingBtn;		//去购物按钮
	private TextView showMoreReviewBtn;
	private LinearLayout reviewLayout;	//评论的布局
	private LinearLayout reviewContent;	//评论的内容布局
	PullToRefreshView refreshView;
	ProgressBar loadingBar;
	ScrollView contentLayout;
	private LinearLayout historyLayout;	//历史价格的布局（当该条推荐没有历史价格时，隐藏）
	private LinearLayout domainListLayout;	//平台相关信息的布局
	private TextView showMoreDomainBtn;
	TextView followBtn;	//关注按钮
	private ViewPager imageViewPager;
	/**
	 * Created in initViewPager; loadBanner calls notifyDataSetChanged on it, so the pager must be
	 * initialised before any banner data is bound.
	 */
	private BannerPagerAdapter imagePagerAdapter;
	private LinearLayout bannerPointLayout;
	private TextView priceView;		//图片上面显示的价格
	private TextView domainView;	//图片上面显示的平台
	android.support.v7.app.AlertDialog loadingDialog;
	
	/**
	 * These identifiers come from the launching intent; hotItemId is passed on to the review page,
	 * and recommenderId is later overwritten by bindDetails from "recommend_person".
	 */
	String groupRowKey = "";
	String hotItemId = "";
	private String commentCount = "";	//评论的数量
	String recommenderId = "";
	String nickname = "";
	String drImg = "";
	
	/**
	 * Filled by computePriceRange and used by setupChartViewport to pad the chart's vertical range
	 * by 10 on each side.
	 */
	private int maxPrice = 0;		//最大值和最小值（坐标）
	private int minPrice = 0;
	/**
	 * Screen width in pixels, set in onCreate before initViews runs, because initViews and
	 * initViewPager size the square pager and place the dots from it.
	 */
	private int screenWidth = 0;
	/**
	 * Chart points and x-axis labels, rebuilt by parsePriceHistory; both lists hold at most seven
	 * entries with x positions 0 to 6.
	 */
	private List priceValues = new ArrayList();		//历史价格数值（坐标点的值）
	private List priceLabels = new ArrayList();		//历史价格坐标点
	private String goodsUrl = "";
	
	String userId = "";
	String rowKey = "";
	private String price = "";
	String itemId = "";
	
	boolean loading = false;
	/**
	 * Mirrors the server's isFollow flag as set in bindDetails; onClick uses it to choose between
	 * following and unfollowing.
	 */
	boolean followed = false;
	/**
	 * The same list instance is handed to BannerPagerAdapter in initViewPager, so loadBanner's
	 * additions reach the adapter through notifyDataSetChanged. bannerCount is the number of
	 * non-empty image addresses and decides how many dots exist.
	 */
	private List bannerViews = new ArrayList();
	private int bannerCount = 0;
	
	
	/**获取控件*/
	private View findView(int viewId){
		return super.findViewById(viewId);
	}
	
	/**填充新的视图*/
	private View inflateItemView(int resourceId){
		// sortLayout only supplies layout parameters for inflation; the view is not attached, and
		// showComments adds it to reviewContent itself.
		View v = LayoutInflater.from(this).inflate(resourceId, sortLayout, false);
		return v;
	}
	
	/**判断是否登陆了帐号*/
	private boolean checkLogin(int requestNum){
		// Also refreshes userId as a side effect. When no user id is stored it opens the login
		// page for a result with requestNum and returns false, so the caller must stop.
		boolean isLogin = true;
		userId = PrefUtils.getString(this, "userInfor", "userID");
		if(TextUtils.isEmpty(userId)){	//如果未登陆
			isLogin = false;
			Intent intent = new Intent(this,UserLoginNewActivity.class);
			startActivityForResult(intent, requestNum);
		}
		return isLogin;
	}
	
	/**
	 * onDestroy removes messages 1 to 4 from this handler.
	 */
	Handler handler = new RecommendHandler(this);
	
	/**
	 * 绘制历史价格图表
	 * @param json
	 */
	private void showPriceChart(String json){
		// Points are parsed before the viewport is set and the data is applied. Because initViews
		// turns viewport calculation off, the viewport from setupChartViewport is the one the
		// chart keeps.
		parsePriceHistory(json);
		setupChartViewport(json);
		
		lecho.lib.hellocharts.model.Line line = new lecho.lib.hellocharts.model.Line(priceValues);
		line.setColor(Color.parseColor("#FC8911"));	//线条的颜色
		line.setCubic(true);
		line.setFilled(false);
		line.setHasLabels(false);
		line.setHasLabelsOnlyForSelected(true);
		line.setHasLines(true);
		line.setHasPoints(true);
		line.setPointRadius(3);
		
		List lines = new ArrayList();
		lines.add(line);
		lecho.lib.hellocharts.model.LineChartData data = new lecho.lib.hellocharts.model.LineChartData();
		data.setLines(lines);
		
		lecho.lib.hellocharts.model.Axis axisX = new lecho.lib.hellocharts.model.Axis(priceLabels);	//横坐标
		data.setAxisXBottom(axisX.setHasLines(true));
		
		lecho.lib.hellocharts.model.Axis axisY = new lecho.lib.hellocharts.model.Axis();
		data.setAxisYLeft(axisY.setHasLines(true).setMaxLabelChars(4));
		priceChart.setLineChartData(data);	//在图中显示图表
	}
	
	/**
	 * 设置价格图表的坐标大小
	 */
	private void setupChartViewport(String json){
		computePriceRange(json);
		
		lecho.lib.hellocharts.model.Viewport maxVp = priceChart.getMaximumViewport();
		
		lecho.lib.hellocharts.model.Viewport vp = new lecho.lib.hellocharts.model.Viewport(maxVp);
		// Example: prices from 120 to 150 give a visible range of 110 to 160. A right edge of 6
		// fits the at most seven points placed at x 0 to 6.
		vp.bottom = minPrice - 10;
		vp.top = maxPrice + 10;
		vp.left = 0;
		vp.right = 6;
		priceChart.setMaximumViewport(vp);
		priceChart.setCurrentViewport(vp);
	}
	
	/**
	 * 计算价格的范围（坐标）
	 * @param json
	 */
	private void computePriceRange(String json){
		if(!TextUtils.isEmpty(json)){
			try {	
				JSONArray ary = new JSONArray(json);
				int size = ary.length();
				for(int i = 0; i < size; i++){
					JSONObject o = ary.optJSONObject(i);
					// Each array element is read as an object whose first key maps to a price
					// string. Integer.parseInt keeps the part before the dot, so "129.90" counts
					// as 129. A value that does not parse throws, is caught below and ends the
					// scan, leaving the bounds found so far. This scan covers every element of the
					// array.
					String k = (String)o.keys().next();
					String v = o.optString(k);
					int price = Integer.parseInt(v.split("\\.")[0]);
					// The first price seeds both bounds, so prices of 120 and 150 give a range of
					// 120..150 and a reload starts the range afresh.
					if(i == 0 || price < minPrice){
						minPrice = price;
					}
					if(i == 0 || price > maxPrice){
						maxPrice = price;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void loadDetails(){
		// userId is re-read from preferences so the background task sees the current login state.
		userId = PrefUtils.getString(this, "userInfor", "userID");
		new Thread(new LoadDetailsTask(this)).start();
	}
	
	private void followUser(){
		userId = PrefUtils.getString(this, "userInfor", "userID");
		new Thread(new FollowTask(this)).start();
	}
	
	private void unfollowUser(){
		userId = PrefUtils.getString(this, "userInfor", "userID");
		new Thread(new UnfollowTask(this)).start();
	}
	/**
	 * Comments are requested only for a logged-in user; otherwise nothing happens.
	 */
	private void loadComments(){
		userId = PrefUtils.getString(this, "userInfor", "userID");
		if(!TextUtils.isEmpty(userId)){		//如果已经登陆了帐号，就加载评论
			new Thread(new LoadCommentsTask(this)).start();
		}
	}
	
	/**
	 * 收藏
	 */
	private void collectItem(){
		// Request code 1 is used for the login page opened when the user is not logged in.
		if(!checkLogin(1)){
			return;
		}
		new Thread(new CollectTask(this)).start();
	}

	/**构建平台相关信息的子视图*/
	public View createDomainItem(JSONObject o,int resourceId,int position){
		// Each row shows the platform's "domainCh" name and a ￥-prefixed price. The click listener
		// gets that row's JSON object.
		View v = inflateView(resourceId);
		TextView domainView = (TextView)v.findViewById(R.id.item_domain);
		TextView priceView = (TextView)v.findViewById(R.id.item_price);
		domainView.setText(o.optString("domainCh"));
		priceView.setText("￥" + o.optString("price"));
		v.setOnClickListener(new DomainItemClickListener(this,o));
		return v;
	}
	
	/**更新图片上的小白点*/
	public void updateBannerIndicator(int index){
		// Expects bannerPointLayout to hold bannerCount ImageViews, as initBannerPoints creates.
		// The dot at index gets the selected icon and every other dot gets the normal one.
		ImageView p;
		for(int i = 0; i < bannerCount; i++){
			p = (ImageView)bannerPointLayout.getChildAt(i);
			if(i != index){
				p.setImageResource(R.drawable.icon_banner_noraml);
			}
			if(i == index){
				p.setImageResource(R.drawable.icon_banner_selected);
			}
		}
	}
	
	/**显示平台相关信息*/
	public void showDomains(JSONArray ary){
		// At most five platforms are listed; with eight entries, five rows are shown and the more
		// button is made visible. This method only ever makes that button visible.
		int defaultCount = 5;
		int size = ary.length();
		if(ary.length() > defaultCount){
			showMoreDomainBtn.setVisibility(View.VISIBLE);
			size = defaultCount;
		}
		
		domainListLayout.removeAllViews();
		JSONObject o = null;
		View v = null;
		for(int i = 0; i < size; i++){
			o = ary.optJSONObject(i);
			v = createDomainItem(o, R.layout.listview_item_detaisl_domain1, i);
			domainListLayout.addView(v, i);
		}
	}
	
	/**
	 * 填充一个新的视图
	 * @param layoutId
	 * @return
	 */
	public View inflateView(int layoutId){
		// Inflating with a null parent drops the layout parameters of the layout's root view.
		View v = LayoutInflater.from(this).inflate(layoutId, null);
		return v;
	}
	
	/**绑定并加载图片*/
	public void loadBanner(String data){
		// Image addresses are separated by "|" and empty pieces are skipped, so "a.jpg||b.jpg"
		// yields two images and two dots. After the views are built, the adapter is notified, the
		// dots are rebuilt and the first dot is selected.
		bannerViews.clear();
		String[] bannersArray = data.split("\\|");
		List list = new ArrayList();
		for(int i = 0; i < bannersArray.length; i++){
			if(!"".equals(bannersArray[i])){
				list.add(bannersArray[i]);
			}
		}
		
		bannerCount = list.size();
		ImageView view;
		Object img = null;
		for(int i = 0; i < bannerCount; i++){
			view = new ImageView(this);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			img = list.get(i);
			h_2.a(this).a(img).a().a(view);
			
			bannerViews.add(view);
		}
		
		imagePagerAdapter.notifyDataSetChanged();
		initBannerPoints();
		updateBannerIndicator(0);
	}
	
	/**绑定加载到的数据（填充视图）*/
	public void bindDetails(String data){
		try {
			// Any exception, such as malformed JSON or an invalid sortInfo array, stops the rest
			// of the binding; fields and views set before that point keep their new values.
			JSONObject o = new JSONObject(data);
			recommenderId = o.optString("recommend_person");
			itemId = o.optString("id");
			rowKey = o.optString("rowkey");
			price = o.optString("price");
			loadBanner(o.optString("imgbigurl"));
			
			titleView.setText(o.optString("title"));
			detailsDomainView.setText(o.optString("domain"));
			detailsPriceView.setText("￥" + o.optString("price"));
			priceView.setText("￥" + o.optString("price"));
			domainView.setText(o.optString("domain"));
			
			nickname = o.optString("nickname");
			drImg = o.optString("drimg");
			//加载平台图标
			h_2.a(this).a(Integer.valueOf(getResources().getIdentifier(o.optString("domainen"), "drawable", getPackageName()))).a(R.drawable.default_img)
				.d().a(com.a.a.d.b.e_2.NONE).a(new com.a.a.i.c_2(CircleTransformUtils.getCacheKey())).a((ImageView)findViewById(R.id.details_domain_img));
			//加载用户头像
			h_2.a(this).a(drImg).a(R.drawable.img_user_header_default)
				.d().a(com.a.a.d.b.e_2.NONE).a(new com.a.a.i.c_2(CircleTransformUtils.getCacheKey())).a(userImg);
			
			userName.setText(nickname);
			userImg.setOnClickListener(new UserImageClickListener(this));
			
			// Values other than "0" and "1" leave the button and followed as they were.
			String isFollow = o.optString("isFollow");
			if("0".equals(isFollow)){
				followBtn.setText("+关注");
				followBtn.setTextColor(Color.parseColor("#0098FF"));
				followBtn.setEnabled(true);
				followed = false;
			}else if("1".equals(isFollow)){			//如果已经关注该网友
				followBtn.setText("已关注");
				followBtn.setTextColor(Color.parseColor("#A9A9A9"));
				followBtn.setEnabled(false);
				followed = true;
			}
			// Keeps only the text before the first space, so "A B" shows as "A".
			publishDate.setText(o.optString("date").split(" ")[0]);	//只取年-月-日
			recommendContent.setText(o.optString("recommend_reason"));
			
			String history = o.optString("history");	//历史价格
			String sortInfo = o.optString("sortInfo");	//平台排行信息
			String commentArr = o.optString("commentArr");//评论列表
			
			goodsUrl = o.optString("url");
			// An empty history hides the chart section; sortInfo is handled the same way for the
			// platform section.
			if(!TextUtils.isEmpty(history)){	
				showPriceChart(history);
			}else{			//如果没有历史数据
				historyLayout.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(sortInfo)){	//如果有平台排行信息
				showDomains(new JSONArray(sortInfo));
			}else{
				sortLayout.setVisibility(View.GONE);
			}
			
			commentCount = o.optString("commentCount");	//返回值为0,表示没有评论
			reviewBtnText.setText(commentCount);
			
			// Only the exact string "0" hides the review section. An empty count still calls
			// showComments; on a reload the section shows again.
			if(commentCount.equals("0")){
				reviewLayout.setVisibility(View.GONE);
			}else{
				reviewLayout.setVisibility(View.VISIBLE);
				showComments(commentArr);
			}
			// A count that does not parse falls back to 0 and hides the button. More than three
			// reviews show the "more" button.
			if(NumberParser.parseInt(commentCount, 0) <= 3){
				showMoreReviewBtn.setVisibility(View.GONE);
			}else{
				showMoreReviewBtn.setVisibility(View.VISIBLE);
			}
			
			// Comments are fetched again after binding, but only when a user is logged in.
			loadComments();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	/**显示用户对该商品的评论*/
	public void showComments(String data){
		// Old review rows are always removed, so empty data leaves the section with no rows.
		reviewContent.removeAllViews();
		if(!TextUtils.isEmpty(data)){
			try {
				JSONArray ary = new JSONArray(data);
				int size = ary.length();
				JSONObject o = null;
				LinearLayout.LayoutParams params = null;
				View v = null;
				ImageView userImg = null;	//用户图像
				TextView nameView = null;	//用户名
				TextView publishDateView = null;//发布日期
				TextView reviewView = null;	//用户评论内容
				String name = null;
				for(int i = 0; i < size; i++){
					o = ary.optJSONObject(i);
					v = inflateItemView(R.layout.listview_item_found_review);
					// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full-width rows of
					// natural height.
					params = new LinearLayout.LayoutParams(-1, -2);
					userImg = (ImageView)v.findViewById(R.id.item_user_img);
					nameView = (TextView)v.findViewById(R.id.item_user_name);
					publishDateView = (TextView)v.findViewById(R.id.item_user_publish_date);
					reviewView = (TextView)v.findViewById(R.id.item_user_review);
					v.findViewById(R.id.divider).setVisibility(View.VISIBLE);
					h_2.a(this).a(o.optString("headImg")).a(userImg);
					
					// The "nickname" field wins when it is non-empty; otherwise the "name" field
					// is shown.
					name = o.optString("name");		//优先取网友的个人昵称，如果没有，则取登陆用户名
					String tmp = o.optString("nickname");
					if(!TextUtils.isEmpty(tmp)){
						name = tmp;
					}
					nameView.setText(name);
					publishDateView.setText(o.optString("time").split(" ")[0]);
					reviewView.setText(o.optString("comment"));
					reviewContent.addView(v, i, params);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 解析价格的历史数值
	 * @param json
	 */
	public void parsePriceHistory(String json){
		priceValues.clear();
		priceLabels.clear();
		if(!TextUtils.isEmpty(json)){
			try {
				JSONArray ary = new JSONArray(json);
				int size = ary.length();
				// Only the latest seven entries are plotted. With ten entries, startIndex is 3, so
				// entries 3 to 9 become points at x 0 to 6.
				if(size >= 7){
					size = 7;
				}
				JSONObject o = null;
				Object k = null;
				String v = null;
				String l = null;
				int startIndex = ary.length() - size;
				for(int i = 0, j = 0; i < size; i++, j++){
					o = ary.optJSONObject(startIndex + i);
					k = o.keys().next();
					v = o.optString(k.toString());
					// The label is the key text after its first "-", so "x-y-z" becomes "y-z". A
					// key with no "-" gives indexOf -1 and keeps the whole key.
					l = k.toString().substring(k.toString().indexOf("-") + 1, k.toString().length());
					// priceValues and priceLabels are emptied first, so a reload through
					// pull-to-refresh replaces the old points.
					priceValues.add(new lecho.lib.hellocharts.model.PointValue(j , NumberParser.parseFloat(v, 0.0f)));
					priceLabels.add(new lecho.lib.hellocharts.model.AxisValue(i, l.toCharArray()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**点击图片的动画*/
	public void collectionAnimate(View v){
		// Over 500 ms the view grows to 1.2 times its size while fading out;
		// CollectAnimationListener receives the same view for the rest of the effect.
		com.nineoldandroids.view.ViewPropertyAnimator.animate(v).scaleX(1.2f).scaleY(1.2f).alpha(0.0f).setDuration(500L).setListener(new CollectAnimationListener(this,v));
	}
	
	/**
	 * 初始化控件（控件ID,监听器，布局属性）
	 */
	public void initViews(){
		loadingDialog = DialogUtils.createDialog(this, R.layout.loading_dialog);
		
		goBackBtn = (ImageButton)findView(R.id.go_back_btn);
		goBackBtn.setOnClickListener(new BackClickListener(this));
		
		detailsImg = (ImageView)findView(R.id.details_img);
		// The main image is made square, one screen width on each side.
		ViewGroup.LayoutParams params = detailsImg.getLayoutParams();
		params.height = ScreenUtils.getScreenWidth(this);
		params.width = params.height;
		detailsImg.setLayoutParams(params);
		titleView = (TextView)findView(R.id.details_title);
		detailsDomainView = (TextView)findView(R.id.details_domain);
		detailsPriceView = (TextView)findView(R.id.details_price);
		userImg = (ImageView)findView(R.id.recommend_user_img);
		userName = (TextView)findView(R.id.recommend_user_name);
		recommendContent = (TextView)findView(R.id.recommend_user_publish_content);
		
		priceChart = (LineChartView)findView(R.id.history_price_chart);
		priceChart.setViewportCalculationEnabled(false);	//不要重新计算
		
		sortLayout = (LinearLayout)findView(R.id._layout);
		collectionLayout = (RelativeLayout)findView(R.id.collection_layout);
		collectionBtnImg = (ImageView)findView(R.id.collection_btn_img);
		collectionBtnText = (TextView)findView(R.id.collection_btn_text);
		collectionLayout.setOnClickListener(this);
		
		reviewNumLayout = (RelativeLayout)findView(R.id.review_num_layout);
		reviewBtnImg = (ImageView)findView(R.id.review_btn_img);
		reviewBtnText = (TextView)findView(R.id.review_btn_text);
		reviewNumLayout.setOnClickListener(this);
		
		goShoppingBtn = (TextView)findView(R.id.go_shopping_btn);
		goShoppingBtn.setOnClickListener(this);
		
		showMoreReviewBtn = (TextView)findView(R.id.show_more_review_btn);
		showMoreReviewBtn.setOnClickListener(this);
		
		reviewLayout = (LinearLayout)findView(R.id.review_layout);
		reviewContent = (LinearLayout)findView(R.id.user_review_content);
		
		refreshView = (PullToRefreshView)findView(R.id.swip_refresh_layout);
		refreshView.setOnRefreshListener(this);
		
		loadingBar = (ProgressBar)findView(R.id.loading_progress_bar);
		contentLayout = (ScrollView)findView(R.id.content_layout);
		
		historyLayout = (LinearLayout)findView(R.id.history_layout);
		domainListLayout = (LinearLayout)findView(R.id.domain_list_layout);
		
		publishDate = (TextView)findView(R.id.recommend_user_publish_date);
		Drawable drawable = getResources().getDrawable(R.drawable.icon_recommend_publish_date);
		// The date icon is drawn at half its size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth() / 2, drawable.getIntrinsicHeight() / 2);
		publishDate.setCompoundDrawables(drawable, null, null, null);
		
		showMoreDomainBtn = (TextView)findView(R.id.show_more_domain_btn);
		showMoreDomainBtn.setOnClickListener(new ShowMoreDomainListener(this));
		
		followBtn = (TextView)findView(R.id.recommend_user_follow);
		followBtn.setOnClickListener(this);
		
		imageViewPager = (ViewPager)findView(R.id.details_img_viewpager);
		bannerPointLayout = (LinearLayout)findView(R.id.detail_banner_point);
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)bannerPointLayout.getLayoutParams();
		// The pager is screenWidth tall, so a top margin of screenWidth minus 16dp puts the dots
		// just above its bottom edge.
		params2.topMargin = screenWidth - DensityUtils.dipToPx(getApplicationContext(), 16.0f);
		bannerPointLayout.setLayoutParams(params2);
		priceView = (TextView)findView(R.id.price);
		domainView = (TextView)findView(R.id.domain);
	}

	/**初始化图片滚动的控件*/
	public void initViewPager(){
		// The pager is sized to a screenWidth square. bannerViews is cleared first so a new
		// adapter never starts with images from an earlier load.
		ViewGroup.LayoutParams lparams = imageViewPager.getLayoutParams();
		lparams.width = screenWidth;
		lparams.height = screenWidth;
		imageViewPager.setLayoutParams(lparams);
		
		imageViewPager.addOnPageChangeListener(new ViewPagerChangeListener(this));
		
		bannerViews.clear();
		imagePagerAdapter = new BannerPagerAdapter(this,bannerViews);
		imageViewPager.setAdapter(imagePagerAdapter);
		imageViewPager.setOnTouchListener(new ViewPagerTouchListener(this));
	}
	
	/**初始化小白点*/
	public void initBannerPoints(){
		bannerPointLayout.removeAllViews();
		// Each dot is 4dp square with a 4dp gap after it. The view is added before its parameters
		// are read, because addView supplies LinearLayout parameters that the cast below depends
		// on.
		int size = DensityUtils.dipToPx(this, 4.0f);
		ImageView p;
		LinearLayout.LayoutParams params = null;
		for(int i = 0; i < bannerCount; i++){
			p = new ImageView(this);
			bannerPointLayout.addView(p, i);
			params = (LinearLayout.LayoutParams)p.getLayoutParams();
			params.width = size;
			params.height = params.width;
			params.rightMargin = size;
			p.setLayoutParams(params);
			p.setImageResource(R.drawable.icon_banner_noraml);
		}
	}
	
	/**打开页面，开始加载数据*/
	public void startLoading(){
		// Content stays hidden and the progress bar and dialog show while loading. initViewPager
		// must run before loadDetails so the adapter exists when banner data arrives.
		contentLayout.setVisibility(View.GONE);
		loadingBar.setVisibility(View.VISIBLE);
		DialogUtils.showDialog(loadingDialog);
		initViewPager();	//初始化图片滚动控件
		loadDetails();
	}
	
	/**下拉刷新的监听事件*/
	@Override
	public void onRefresh() {
		// Refresh reuses the existing pager and adapter; only the details are fetched again.
		contentLayout.setVisibility(View.GONE);
		loadDetails();
	}
	
	/**清除图片缓存*/
	public void clearGlideCache(){
		// Cache clearing starts on a separate thread through ClearCacheTask, alongside a call on
		// the main thread.
		new Thread(new ClearCacheTask(this)).start();
		h_2.a(this).h();
	}
	
	/**当从登陆页面返回时，重新加载页面数据*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 3 reloads the comments whatever the request. Result code 1 for request 2,
		// the review page opened from the review count, reloads the whole page with the progress
		// bar.
		if (resultCode == 3){
			loadComments();
		}
		if (resultCode == 1)
		{
			switch (requestCode) {
				case 2:
					if (resultCode == 1)
					{
						contentLayout.setVisibility(View.GONE);
						loadingBar.setVisibility(View.VISIBLE);
						loadDetails();
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		String text = null;
		switch(v.getId()){
			case R.id.recommend_user_follow:
				// The button is disabled before the request starts so repeated taps are ignored
				// while followed still holds the old state.
				followBtn.setEnabled(false);
				if(followed){	//如果已关注，则点击就取消关注
                    com.baidu.mobstat.StatService.onEvent(this, "follow", "取消关注:好货详情页面");
					unfollowUser();
				}else{		//如果还未关注，则点击就关注
                    com.baidu.mobstat.StatService.onEvent(this, "follow", "关注:好货详情页面");
					followUser();
				}
				break;
			case R.id.review_num_layout:		//如果已经登陆帐号，即可以评论
				// Login is judged only by a stored user id. Request code 2 lets onActivityResult
				// reload the page when the review page returns result 1.
				text = PrefUtils.getString(getApplicationContext(), "userInfor","userID");
				if(!TextUtils.isEmpty(text)){
					Intent intent = new Intent(this,FoundReviewActivity.class);
					intent.putExtra("hotItemId", hotItemId);
					startActivityForResult(intent, 2);		//跳转至评论页面
				}else{
					Toast.makeText(getApplicationContext(), "您还未登录，不能评论", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.go_shopping_btn:	//去购物按钮
				Intent i = new Intent(this,WebViewActivity.class);
				// goodsUrl is empty until bindDetails has stored the item's "url".
				i.putExtra("url", goodsUrl);
				startActivity(i);
				break;
			case R.id.show_more_review_btn:	//查看更多评论
				text = PrefUtils.getString(getApplicationContext(), "userInfor","userID");
				if(!TextUtils.isEmpty(text)){
					// The full review list opens without a request code, so returning from it does
					// not reload anything.
					Intent intent = new Intent(this,FoundReviewActivity.class);
					intent.putExtra("hotItemId", hotItemId);
					startActivity(intent);		//跳转至评论页面
				}else{
					Toast.makeText(getApplicationContext(), "您还未登录，不能评论", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.collection_layout:
				// Tapping is disabled before the request. The animation runs even when collectItem
				// returns early to open the login page.
				collectionLayout.setEnabled(false);
				collectItem();
				collectionAnimate(collectionBtnImg);		//图片放大效果
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.found_recommend_details);
		// getStringExtra returns null for a missing extra, replacing the empty-string defaults of
		// these fields.
		groupRowKey = getIntent().getStringExtra("groupRowKey");	//获取rowkey
		hotItemId = getIntent().getStringExtra("hotItemId");
		recommenderId = getIntent().getStringExtra("recommenderID");
		// screenWidth must be set before initViews, which uses it to place the banner dots.
		screenWidth = ScreenUtils.getScreenWidth(this);
		
		clearGlideCache();
		initViews();
		startLoading();
	}

	@Override
	protected void onDestroy() {
		clearGlideCache();
		// Pending messages 1 to 4 are dropped so the handler does not act on this activity after
		// it is destroyed.
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.removeMessages(3);
		handler.removeMessages(4);
		// Replaces the content with an empty layout before the base class is destroyed.
		setContentView(R.layout.view_null);
		System.gc();
		super.onDestroy();
	}

}
