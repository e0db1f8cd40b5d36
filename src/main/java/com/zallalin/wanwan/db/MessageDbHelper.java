package com.zallalin.wanwan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Singleton helper for the local message database: one table each for chat messages, conversation
 * summaries, cached avatars, group messages, alerts and system notices.
 */
public final class MessageDbHelper extends SQLiteOpenHelper {
	private static MessageDbHelper instance;

	private MessageDbHelper(Context context) {
		super(context, "wanwan_db", null, 1);
	}

	/**
	 * Synchronized so concurrent first calls still build only one helper; later calls return it
	 * and ignore their context.
	 */
	public synchronized static MessageDbHelper getInstance(Context context) {

		if (instance == null) {
			instance = new MessageDbHelper(context);
		}
		return instance;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table t_msg_tb("
				+ "id INTEGER primary key autoincrement, "
				+ "fromid text, "
				+ "fromname text, "
				+ "toid text, "
				+ "toname text, "
				+ "content text, "
				+ "createTime text, "
				+ "state text, "
				+ "ext1 text, "
				+ "ext2 text, "
				+ "ext3 text, "
				+ "ext4 text, " + "ext5 text);");

		db.execSQL("create table t_msg_temp_tb("
				+ "id INTEGER primary key autoincrement, "
				+ "myid text, "
				+ "msgcount text, "
				+ "state text, "
				+ "state2 text, "
				+ "type text, "

				+ "userid text, "
				+ "username text, "
				+ "userpic text, "

				+ "content text, "
				+ "createTime text, "

				+ "ext1 text, "
				+ "ext2 text, "
				+ "ext3 text);");

		// 缓存用户头像
		db.execSQL("create table t_img_cache_tb("
				+ "id INTEGER primary key autoincrement, "
				+ "userid text, " + "name text, " + "imgurl text, type text, "
				+ "ext1 text, " + "ext2 text, " + "ext3 text);");

		// 群信息记录
		db.execSQL("create table t_msg_group_tb("
				+ "id INTEGER primary key autoincrement, "
				+ "myid text, userid text, "
				+ "username text, "
				+ "userpic text, "
				+ "groupid text, "
				+ "state text, "
				+ "content text, "
				+ "createTime text, "
				+ "ext1 text, "
				+ "ext2 text, " + "ext3 text, " + "ext4 text, " + "ext5 text);");

		// 消息提醒记录
		db.execSQL("create table t_msg_alert_tb("
				+ "id INTEGER primary key autoincrement, "
				+ "type text, "
				+ "typeid text, "
				+ "state text, " + "ext1 text, "
				+ "ext2 text, " + "ext3 text" + ");");

		// 系统通告的数据的消息存储
		db.execSQL("create table t_msg_sys_tb("
				+ "id INTEGER primary key autoincrement, "
				+ "fromid text, " + "fromname text, " + "toid text, "
				+ "toname text, " + "content text, " + "createTime text, "
				+ "state text, "
				+ "ext1 text, "
				+ "ext2 text, " + "ext3 text, " + "ext4 text, " + "ext5 text);");
	}

	/**
	 * Drops every table and recreates it, so all stored messages are lost whenever the version
	 * passed in the constructor is raised.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS t_msg_tb");
		db.execSQL("DROP TABLE IF EXISTS t_msg_temp_tb");
		db.execSQL("DROP TABLE IF EXISTS t_img_cache_tb");
		db.execSQL("DROP TABLE IF EXISTS t_msg_group_tb");
		db.execSQL("DROP TABLE IF EXISTS t_msg_alert_tb");
		db.execSQL("DROP TABLE IF EXISTS t_msg_sys_tb");
		onCreate(db);
	}

	/**
	 * Sums msgcount over this user's conversation rows of type '0'; the aggregate always returns
	 * one row, which holds SQL NULL when nothing matches.
	 */
	public long getUnreadCount(String myid) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select sum(msgcount) from t_msg_temp_tb where myid=? and type = '0'",
						new String[] { String.valueOf(myid) });
		long count = cursor.moveToFirst() ? cursor.getLong(0) : 0;
		cursor.close();
		return count;
	}

	/**
	 * 重置未读消息数据
	 */
	public void resetUnread(String myId, String userId, String type) {
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();
		String sql = " myid=? and userid=? and type=? ";
		String[] sqlArgs = new String[3];
		sqlArgs[0] = myId;
		sqlArgs[1] = userId;
		sqlArgs[2] = type;
		ContentValues values = new ContentValues();
		values.put("msgcount", "0");
		values.put("state2", "");
		sqLiteDatabase.update("t_msg_temp_tb", values, sql, sqlArgs);
	}

	/**
	 * Returns ext1 of the first matching row in whatever order SQLite yields, or "" when there is
	 * none.
	 */
	public String getTempExt1(String myid) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select ext1 from t_msg_temp_tb where myid=? and type = '0'",
				new String[] { String.valueOf(myid) });
		String ext1 = cursor.moveToFirst() ? cursor.getString(0) : "";
		cursor.close();
		return ext1;
	}

}
