/*
 * Wraps each screen's base context with the Calligraphy wrapper so that inflated text uses its
 * configured font.
 */
package com.evmerel.activity;

import android.app.Activity;
import android.content.Context;

/**
 * 普通界面的基类：界面的文字使用应用设置的默认字体
 */
public class BaseActivity extends Activity {

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
	}
}
