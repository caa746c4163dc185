/*
 * Reads and writes strings in a named private SharedPreferences file. Writes use commit, so they
 * are saved synchronously before the method returns.
 */
package com.evmerel.util;

import android.content.Context;

/**
 * SharedPreferences读写
 */
public class PrefUtils {

	/** 读取，不存在时返回"" */
	public static String getString(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void putString(Context context, String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** 清空整个文件 */
	public static void clear(Context context, String file) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
