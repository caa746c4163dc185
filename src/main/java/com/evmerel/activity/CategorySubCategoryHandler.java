/*
 * Routes the sub-category screen's two replies on the main thread. A what 1 reply is parsed as a
 * JSON array of sub-categories; a what 2 reply goes raw to the best-sell renderer, after which the
 * loading dialog is closed.
 */
package com.evmerel.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evmerel.util.DialogUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 子分类界面：what 1 子分类列表，what 2 热销商品并关闭加载框
 */
public class CategorySubCategoryHandler extends Handler {

	private final CategorySubCategoryActivity activity;

	public CategorySubCategoryHandler(CategorySubCategoryActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && msg.obj != null) {
			try {
				activity.parseSubCategories(new JSONArray((String) msg.obj));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (msg.what == 2) {
			activity.renderBestSell((String) msg.obj);
			DialogUtils.dismissDialog(activity.loadingDialog);
		}
	}
}
