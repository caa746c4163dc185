/*
 * Background calls to the data service. record posts a statistics type and ignores the reply.
 * checkVersion sends the installed version name and handles the answer on the main thread.
 */
package com.evmerel.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计与版本检查
 */
public class StatisticsUtils {

	/** 后台上报一次统计 */
	public static void record(Context context, int type) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(type));
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpUtils.sendRequest(params, HttpUtils.url("addStatistics"));
			}
		}).start();
	}

	/** 后台检查新版本：已是最新时提示，有新版本时弹窗（type 为调用处，2：设置页） */
	public static void checkVersion(final Context context, int type) {
		final String current;
		try {
			// If the app's own package info cannot be read, the check is dropped without any
			// message.
			current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return;
		}
		final Map<String, String> params = new HashMap<String, String>();
		params.put("version", current);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = HttpUtils.sendRequest(params, HttpUtils.url("checkVersion"));
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						JSONObject o = null;
						try {
							o = new JSONObject(result);
						} catch (Exception e) {
						}
						// A failed request, an unreadable reply or an empty version field all
						// count as failure. Otherwise, an equal version string means up to date,
						// and any different string, newer or older, offers the download.
						if (o == null || o.optString("version").isEmpty()) {
							Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
						} else if (o.optString("version").equals(current)) {
							Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
						} else {
							final String url = o.optString("url");
							// The dialog uses the passed context, so it needs one that can show
							// windows, such as an activity.
							new AlertDialog.Builder(context).setTitle("发现新版本")
									.setMessage("最新版本：" + o.optString("version"))
									.setPositiveButton("下载", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// Opens the download address from the reply with
											// ACTION_VIEW, leaving it to whatever app handles that
											// address.
											context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
										}
									}).setNegativeButton("取消", null).show();
						}
					}
				});
			}
		}).start();
	}
}
