package com.evmerel.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 普通界面的基类：界面的文字使用应用设置的默认字体
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		e.a.a.a.CalligraphyContextWrapper.wrap(this);
		super.onCreate(savedInstanceState);
	}
}
