/*
 * Uses the same context wrapping as the plain base class, but for fragment screens, and adds a
 * checkNetwork hook.
 */
package com.evmerel.activity;

import android.content.Context;
import android.os.Bundle;

/**
 * 持有Fragment的界面的基类：使用默认字体，创建时检查网络
 */
public class BaseFragmentActivity extends android.support.v4.app.FragmentActivity {

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after the platform's own onCreate; the default does nothing unless a subclass
		// overrides it.
		checkNetwork();
	}

	/** 检查网络连接，子类给出提示 */
	public void checkNetwork() {
	}
}
