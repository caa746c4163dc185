/*
 * Hosts three bottom tabs (home, hot products, user), each showing one fragment in
 * content_frame_layout. Fragments are created on first use and kept in fields. Switching hides the
 * current fragment and adds or shows the chosen one, and currentFragment records which one is
 * visible. onAttachFragment captures fragments the system reattaches, so tab switches after
 * recreation find them already added. onCreate starts background work, wires the tab buttons,
 * styles the home tab as selected and shows HomeFragment, then registers the Weibo share API.
 */
package com.evmerel.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.h_2;
import com.evmerel.fragment.HomeFragment;
import com.evmerel.fragment.HotProductFragment;
import com.evmerel.fragment.UserFragment;
import com.evmerel.util.PrefUtils;
import com.evmerel.util.StatisticsUtils;

public class HomeMainNewActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Null until the home tab is first shown or a restored HomeFragment attaches.
	 */
	private HomeFragment homeFragment = null;
	private HotProductFragment hotProductFragment = null;
	private UserFragment userFragment = null;
	private TextView homeButton;
	private TextView hotProductButton;
	private TextView userButton;
	/**
	 * Held per instance, so a recreated screen hides only fragments of its own manager.
	 */
	private android.support.v4.app.Fragment currentFragment;
	private boolean homeShown = false;
	/**
	 * Taken when the activity is constructed and used for every transaction here.
	 */
	private android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
	private com.sina.weibo.sdk.api.share.IWeiboShareAPI weiboApi = null;

	private View findView(int id) {
		return super.findViewById(id);
	}

	/**
	 * 显示首页Fragment
	 */
	private void showHomeFragment() {
		if (homeFragment == null) {
			homeFragment = new HomeFragment();
		}
		android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
		// A HomeFragment that is already attached, for example one restored by the system, is
		// shown over the current fragment instead of being added a second time.
		if (homeFragment.isAdded()) {
			transaction.hide(currentFragment).show(homeFragment);
		} else {
			transaction.add(R.id.content_frame_layout, homeFragment);
		}
		transaction.commit();
		// From here on, home is the fragment that the next switch hides.
		currentFragment = homeFragment;
		homeShown = true;
	}

	@Override
	public void onAttachFragment(android.support.v4.app.Fragment fragment) {
		super.onAttachFragment(fragment);
		// Fragments reattached by the system are captured here so a tab reuses them instead of
		// creating duplicates; the one left showing is the current one.
		if(!fragment.isHidden()){
			currentFragment = fragment;
		}
		if(homeFragment == null && fragment instanceof HomeFragment){
			homeFragment = (HomeFragment)fragment;
		}else if(hotProductFragment == null && fragment instanceof HotProductFragment){
			hotProductFragment = (HotProductFragment)fragment;
		}else if(userFragment == null && fragment instanceof UserFragment){
			userFragment = (UserFragment)fragment;
		}
	}

	public void setTopDrawable(TextView textView, int resourceId) {
		Drawable topDrawable = getResources().getDrawable(resourceId);
		// Bounds are half the drawable's minimum width and intrinsic height, so a 96 by 96 icon is
		// drawn at 48 by 48 above the text.
		topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth() / 2, topDrawable.getIntrinsicHeight() / 2);
		textView.setCompoundDrawables(null, topDrawable, null, null);
	}

	/**
	 * 切换Fragment
	 * 
	 * @param showFragment
	 *            将要显示的fragment
	 */
	public void switchFragment(android.support.v4.app.Fragment showFragment) {
		// Tapping the tab that is already showing does nothing.
		if (currentFragment != showFragment) {
			android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(
					android.R.anim.fade_in, android.R.anim.fade_out);
			// A fragment is added on its first use and only shown later; in both cases the
			// previous fragment is hidden with a fade.
			if (!showFragment.isAdded()) {
				transaction.hide(currentFragment)
						.add(R.id.content_frame_layout, showFragment);
			} else {
				transaction.hide(currentFragment).show(showFragment);
			}
			// commit only schedules the transaction, so this field changes before the fragments on
			// screen do.
			currentFragment = showFragment;
			transaction.commit();
		}
	}

	@Override
	public void checkNetwork() {
		// With no active network, only the no-network toast is shown; otherwise a toast warns when
		// Wi-Fi is not the connected network.
		ConnectivityManager mConnMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifiInfo = mConnMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mNetworkInfo = mConnMgr.getActiveNetworkInfo();
		if (null == mNetworkInfo) {
			Toast.makeText(this, "没有网络连接", Toast.LENGTH_LONG).show();
		} else {
			// A device without Wi-Fi reports no Wi-Fi NetworkInfo, which counts as not connected.
			boolean connected = mWifiInfo != null && mWifiInfo.isConnected();
			if (!connected) {
				Toast.makeText(this, "您的WIFI未连接，正在使用流量", Toast.LENGTH_LONG).show();
			}
		}
	}

	public void bindViews() {
		// These ids come from home_main_new, so this must run after setContentView.
		homeButton = (TextView) findView(R.id.home_btn);
		hotProductButton = (TextView) findView(R.id.hot_product_btn);
		userButton = (TextView) findView(R.id.user_btn);
		homeButton.setOnClickListener(this);
		hotProductButton.setOnClickListener(this);
		userButton.setOnClickListener(this);
	}

	public void updateTabs() {
		// The selected tab gets its selected icon and blue #0098FF, and the others get normal
		// icons and grey #A9A9A9; onClick repeats this pattern for each tab.
		setTopDrawable(homeButton, R.drawable.icon_home_selected);
		homeButton.setTextColor(Color.parseColor("#0098FF"));
		
		setTopDrawable(hotProductButton, R.drawable.icon_hot_product_normal);
		hotProductButton.setTextColor(Color.parseColor("#A9A9A9"));

		setTopDrawable(userButton, R.drawable.icon_user_normal);
		userButton.setTextColor(Color.parseColor("#A9A9A9"));

		showHomeFragment();
	}

	public void startBackgroundTasks() {
		// Runs StartupTask on its own thread and gives it this activity.
		new Thread(new StartupTask(this)).start();
		h_2.a(this).h();
	}

	@Override
	public void onClick(View view) {
		getSupportFragmentManager().beginTransaction();
		switch (view.getId()) {
		case R.id.home_btn:
			setTopDrawable(homeButton, R.drawable.icon_home_selected);
			homeButton.setTextColor(Color.parseColor("#0098FF"));
			
			setTopDrawable(hotProductButton, R.drawable.icon_hot_product_normal);
			hotProductButton.setTextColor(Color.parseColor("#A9A9A9"));

			setTopDrawable(userButton, R.drawable.icon_user_normal);
			userButton.setTextColor(Color.parseColor("#A9A9A9"));
			// Each tab creates its fragment only on the first tap, unless onAttachFragment already
			// captured a restored one.
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
			}
			switchFragment(homeFragment);
			break;
		case R.id.hot_product_btn:
			setTopDrawable(hotProductButton, R.drawable.icon_hot_product_selected);
			hotProductButton.setTextColor(Color.parseColor("#0098FF"));
			
			setTopDrawable(homeButton, R.drawable.icon_home_normal);
			homeButton.setTextColor(Color.parseColor("#A9A9A9"));

			setTopDrawable(userButton, R.drawable.icon_user_normal);
			userButton.setTextColor(Color.parseColor("#A9A9A9"));
			if (hotProductFragment == null) {
				hotProductFragment = new HotProductFragment();
			}
			switchFragment(hotProductFragment);
			break;
		case R.id.user_btn:
			setTopDrawable(userButton, R.drawable.icon_user_selected);
			userButton.setTextColor(Color.parseColor("#0098FF"));
			
			setTopDrawable(homeButton, R.drawable.icon_home_normal);
			homeButton.setTextColor(Color.parseColor("#A9A9A9"));

			setTopDrawable(hotProductButton, R.drawable.icon_hot_product_normal);
			hotProductButton.setTextColor(Color.parseColor("#A9A9A9"));
			if (userFragment == null) {
				userFragment = new UserFragment();
			}
			switchFragment(userFragment);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.home_main_new);
		// Background work starts before the views are bound, and bindViews must come before
		// updateTabs, which styles the buttons.
		startBackgroundTasks();
		bindViews();
		updateTabs();
		StatisticsUtils.record(this, 1);
		weiboApi = com.sina.weibo.sdk.api.share.WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		weiboApi.registerApp();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without adding items leaves the menu with no entries.
		return true;
	}

	@Override
	protected void onDestroy() {
		// onDestroy runs the same startup work as onCreate before the base teardown.
		startBackgroundTasks();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			// Only the first back press clears the "filterTypeCh" preference, and held-key repeats
			// do not; in every case the key still goes to the base class.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				PrefUtils.clear(this, "filterTypeCh");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

}
