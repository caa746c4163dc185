/*
 * Posts form-encoded parameters to the data service. url builds an endpoint address from server.
 * The blocking sendRequest returns the response body, or null on failure. The Handler overload
 * runs it on a new thread and delivers the result as a message.
 */
package com.evmerel.util;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 数据服务的网络请求，在后台线程调用
 */
public class HttpUtils {

	/** 数据服务地址：系统属性 evmerel.server，未设置时为默认地址 */
	public static String server() {
		return System.getProperty("evmerel.server", "http://203.0.113.10:8083");
	}

	/** 数据服务某个接口的完整地址 */
	public static String url(String path) {
		return server() + "/data-service/mobileSearchNew/" + path;
	}

	/** POST表单参数，返回响应文本，失败返回null */
	public static String sendRequest(Map<String, String> params, String url) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (body.length() > 0) {
						body.append('&');
					}
					// Keys and values are UTF-8 URL-encoded, and null values are sent empty. So
					// {a=1, b=null} becomes a=1&b=, in the map's iteration order.
					body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				}
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200, such as 500, returns null just like a network error.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 在后台线程请求，并把响应文本作为what消息的obj发给handler */
	public static void sendRequest(final Map<String, String> params, final String url, final Handler handler, final int what) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The handler gets the body, or null, as obj under the caller's what code. It runs
				// on the thread of the handler's looper.
				Message msg = handler.obtainMessage(what, sendRequest(params, url));
				handler.sendMessage(msg);
			}
		}).start();
	}
}
