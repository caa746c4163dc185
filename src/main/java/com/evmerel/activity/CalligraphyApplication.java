package com.evmerel.activity;

import android.app.Application;

/**
 * Sets the default font once for the whole process before any screen inflates.
 */
public class CalligraphyApplication extends Application {
    @Override public void onCreate() {
        super.onCreate();

        e.a.a.a.a_2.a(new e.a.a.a.b_2()
                .a("fonts/PingFang Regular.ttf") // 设置字体
                .a(R.attr.fontPath) // 设置attrId
                .a()
        );
    }
}
