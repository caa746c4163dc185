/*
 * Keeps each user's product browsing history in a local SQLite table. addRecord replaces any
 * earlier row for the same user and groupRowKey with a new time-stamped one. queryRecords returns
 * that user's rows, newest first, as maps keyed by column name. clearRecords empties the table.
 */
package com.evmerel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 浏览历史：每个用户浏览过的商品，最新的在前
 */
public class BrowseRecordStore extends SQLiteOpenHelper {

	private static final String TABLE = "browse_record";
	/** 保存并列出的商品字段 */
	private static final String[] COLUMNS = { "groupRowKey", "item_img", "item_title", "item_price",
			"item_review", "item_offer" };

	public BrowseRecordStore(Context context) {
		super(context, "browse_record.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (user TEXT, groupRowKey TEXT, item_img TEXT, item_title TEXT,"
				+ " item_price TEXT, item_review TEXT, item_offer TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 记录用户浏览的商品，同一商品只保留最新一条 */
	public void addRecord(String user, Map<String, String> record) {
		SQLiteDatabase db = getWritableDatabase();
		// Deleting first keeps one row per product, so viewing an item again moves it to the top
		// instead of adding a duplicate.
		db.delete(TABLE, "user = ? AND groupRowKey = ?", new String[] { user, record.get("groupRowKey") });
		ContentValues values = new ContentValues();
		values.put("user", user);
		for (String column : COLUMNS) {
			// A key missing from the map is stored as a null column.
			values.put(column, record.get(column));
		}
		values.put("time", System.currentTimeMillis());
		db.insert(TABLE, null, values);
	}

	public ArrayList<HashMap<String, String>> queryRecords(String user) {
		ArrayList<HashMap<String, String>> records = new ArrayList<HashMap<String, String>>();
		// rowid breaks ties between records saved in the same millisecond, putting the later
		// insert first.
		Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, "user = ?", new String[] { user }, null,
				null, "time DESC, rowid DESC");
		while (cursor.moveToNext()) {
			HashMap<String, String> record = new HashMap<String, String>();
			for (int i = 0; i < COLUMNS.length; i++) {
				record.put(COLUMNS[i], cursor.getString(i));
			}
			record.put("item_type", "1");	// 浏览的都是商品，点击打开商品详情
			records.add(record);
		}
		cursor.close();
		return records;
	}

	public void clearRecords() {
		// This removes every user's records, not only the current user's.
		getWritableDatabase().delete(TABLE, null, null);
	}
}
