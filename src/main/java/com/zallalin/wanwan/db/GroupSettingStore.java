/*
 * Keeps one store per process over MessageDbHelper and runs SQL on four tables. Conversation
 * summaries are keyed by myid, userid and type. Group messages are read and updated by myid and
 * groupid. Mute settings work by the presence of a row. Query methods hand back open cursors that
 * the caller must close.
 */
package com.zallalin.wanwan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zallalin.wanwan.bean.Msg;

/**
 * The local store of chat messages, conversation summaries, group messages and the mute
 * settings of conversations, over the tables of MessageDbHelper.
 */
public final class GroupSettingStore {
	/**
	 * Created lazily by getInstance and reused afterwards.
	 */
	private static GroupSettingStore instance;

	private final MessageDbHelper helper;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private GroupSettingStore(Context context) {
		helper = MessageDbHelper.getInstance(context);
	}

	/**
	 * Synchronized so that two first calls on different threads cannot build two stores. The
	 * application context is preferred so the singleton does not keep an Activity alive; the given
	 * context is used only when getApplicationContext returns null.
	 */
	public synchronized static GroupSettingStore getInstance(Context context) {
		if (instance == null) {
			instance = new GroupSettingStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	// ---- conversations (t_msg_temp_tb) ----

	/** The summary row of my conversation with that user or group (type: chat type). */
	public Cursor queryConversation(String myId, String userId, String type) {
		return helper.getReadableDatabase().rawQuery(
				"select * from t_msg_temp_tb where myid=? and userid=? and type=?",
				new String[] { myId, userId, type });
	}

	/**
	 * Nothing here looks for an existing row with the same myid, userid and type.
	 * queryConversation can be used to test for one first.
	 */
	public void insertConversation(String myId, String msgCount, String state, String state2, String type,
			String userId, String userName, String userPic, String content, String createTime) {
		ContentValues values = new ContentValues();
		values.put("myid", myId);
		values.put("msgcount", msgCount);
		values.put("state", state);
		values.put("state2", state2);
		values.put("type", type);
		values.put("userid", userId);
		values.put("username", userName);
		values.put("userpic", userPic);
		values.put("content", content);
		values.put("createTime", createTime);
		helper.getWritableDatabase().insert("t_msg_temp_tb", null, values);
	}

	/**
	 * myid, userid, type and state2 are not written, so they keep their inserted values. If no row
	 * matches, nothing changes and no row is added.
	 */
	public void updateConversation(String myId, String msgCount, String state, String type, String userId,
			String userName, String userPic, String content, String createTime) {
		ContentValues values = new ContentValues();
		values.put("msgcount", msgCount);
		values.put("state", state);
		values.put("username", userName);
		values.put("userpic", userPic);
		values.put("content", content);
		values.put("createTime", createTime);
		helper.getWritableDatabase().update("t_msg_temp_tb", values, "myid=? and userid=? and type=?",
				new String[] { myId, userId, type });
	}

	// ---- messages (t_msg_tb) ----

	public void insertMsg(Msg msg) {
		// The ext columns carry the amount, image URL, big and small image paths, and the sender's
		// own uid, in ext1 to ext5 order.
		ContentValues values = new ContentValues();
		values.put("fromid", msg.getFromUid());
		values.put("fromname", msg.getFromNickname());
		values.put("toid", msg.getTargetUid());
		values.put("toname", msg.getTargetNickname());
		values.put("content", msg.getContent());
		values.put("createTime", msg.getTime());
		values.put("state", msg.getMsgType());
		values.put("ext1", msg.getAmount());
		values.put("ext2", msg.getImageUrl());
		values.put("ext3", msg.getBigImagePath());
		values.put("ext4", msg.getSmallImagePath());
		values.put("ext5", msg.getSelfUid());
		helper.getWritableDatabase().insert("t_msg_tb", null, values);
	}

	// ---- group messages (t_msg_group_tb) ----

	public void insertGroupMsg(Msg msg) {
		// myid is filled from the target uid, so queryMessages finds a row under the receiver's
		// id.
		ContentValues values = new ContentValues();
		values.put("myid", msg.getTargetUid());
		values.put("userid", msg.getFromUid());
		values.put("username", msg.getFromNickname());
		values.put("userpic", msg.getFromFaceUrl());
		values.put("groupid", msg.getGroupId());
		values.put("state", msg.getMsgType());
		values.put("content", msg.getContent());
		values.put("createTime", msg.getTime());
		helper.getWritableDatabase().insert("t_msg_group_tb", null, values);
	}

	/** My messages of the group, oldest first. */
	public Cursor queryMessages(String myId, String groupId) {
		return helper.getReadableDatabase().rawQuery(
				"select * from t_msg_group_tb where myid=? and groupid=? order by id",
				new String[] { myId, groupId });
	}

	/**
	 * Sets state on every message of that group for myId at once, not on a single message.
	 */
	public void updateState(String myId, String groupId, String state) {
		ContentValues values = new ContentValues();
		values.put("state", state);
		helper.getWritableDatabase().update("t_msg_group_tb", values, "myid=? and groupid=?",
				new String[] { myId, groupId });
	}

	// ---- mute settings (t_msg_alert_tb): a row means notices of that conversation are off ----

	public boolean isNotifyEnabled(String type, String typeId) {
		// Only the row count is used, so the query selects just the id column.
		Cursor cursor = helper.getReadableDatabase().rawQuery(
				"select id from t_msg_alert_tb where type=? and typeid=?", new String[] { type, typeId });
		// One or more matching rows both count as muted.
		boolean muted = cursor.getCount() > 0;
		cursor.close();
		return !muted;
	}

	public void enableNotify(String type, String typeId) {
		// Deletes every matching row, so the conversation is unmuted even if duplicates exist;
		// with no row this does nothing.
		helper.getWritableDatabase().delete("t_msg_alert_tb", "type=? and typeid=?", new String[] { type, typeId });
	}

	public void disableNotify(String type, String typeId) {
		// Without this check, each call would add another row for the same type and typeid.
		if (isNotifyEnabled(type, typeId)) {
			ContentValues values = new ContentValues();
			values.put("type", type);
			values.put("typeid", typeId);
			// isNotifyEnabled checks only whether a row exists, so this value does not affect the
			// result.
			values.put("state", "1");
			SQLiteDatabase db = helper.getWritableDatabase();
			db.insert("t_msg_alert_tb", null, values);
		}
	}
}
