/*
 * Shows the page named by the "url" intent extra in a WebView. The plain WebViewClient keeps link
 * navigation inside this view instead of handing it to another app.
 */
package com.evmerel.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页：显示传入的url
 */
public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		findViewById(R.id.topbar_goback_btn).setOnClickListener(new BackClickListener(this));
		WebView webView = (WebView) findViewById(R.id.web_view);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
