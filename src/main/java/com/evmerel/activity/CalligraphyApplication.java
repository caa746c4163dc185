package com.evmerel.activity;

import android.app.Application;

/**
 * Sets the app-wide default font once when the process starts, so text views inflated later use
 * the bundled PingFang face unless a fontPath attribute overrides it.
 */
public class CalligraphyApplication extends Application {
    @Override public void onCreate() {
        super.onCreate();

        uk.co.chrisjenx.calligraphy.CalligraphyConfig.initDefault(new uk.co.chrisjenx.calligraphy.CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/PingFang Regular.ttf") // 设置字体
                .setFontAttrId(R.attr.fontPath) // 设置attrId
                .build()
        );
    }
}
