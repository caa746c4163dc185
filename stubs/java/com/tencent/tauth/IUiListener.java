// Stand-in for the QQ share library's answer listener.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(Object error);

	void onCancel();
}
