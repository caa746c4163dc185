/*
 * Loads the collection list, first removing one entry on the server if the screen has flagged a
 * deletion. The handler gets what 0 with the text, or what 1 when the reply is not a list answer.
 */
package com.evmerel.activity;

import android.text.TextUtils;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载收藏：先在服务端删掉刚删除的一条，再取收藏列表；what 0 带列表文本（空文本即没有收藏），what 1 失败
 */
public class CollectionLoadTask implements Runnable {

	private final UserAttentionActivity activity;

	public CollectionLoadTask(UserAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", activity.userId);
		if (activity.changed && !TextUtils.isEmpty(activity.removedGroupKey)) {
			params.put("groupRowKey", activity.removedGroupKey);
			HttpUtils.sendRequest(params, HttpUtils.url("removeCollection"));
			// Removed again so that the list request carries only the user ID.
			params.remove("groupRowKey");
			// Cleared after the remove call whatever its result, so the same removal is not sent
			// twice.
			activity.changed = false;
		}
		String result = HttpUtils.sendRequest(params, HttpUtils.url("getCollection"));
		if (!JsonUtils.isListAnswer(result)) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.obtainMessage(0, result).sendToTarget();
		}
	}
}
