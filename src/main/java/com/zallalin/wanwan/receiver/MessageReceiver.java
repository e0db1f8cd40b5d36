/*
 * Handles push messages from the XG push SDK and turns some of them into system notifications.
 * onTextMessage reads the JSON custom content to pick a notification id per category, fills the
 * extras field for categories that open a given screen, and either posts at once or, for a chat
 * message with a sender picture, starts an ImageDownloadTask whose result comes back through the
 * handler to showNotification. showNotification reads the shared extras field when it runs, not
 * when the message arrived. Unmatched messages keep id -100 and show nothing.
 */
package com.zallalin.wanwan.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.HomeTabActivity;
import com.zallalin.wanwan.util.CommonUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

    /**
     * Types are matched with String.contains on these comma-joined lists, so any substring of a
     * list matches, not only a whole entry.
     */
    private String chatTypes = "聊天,送礼物,送钻石";
    private String orderTypes = "订单关闭,套餐确认,活动确认";
    private String consumeTypes = "消费通知";
    private String consumeGiftTypes = "消费送宝盒,消费送钻石";
    private Bundle extras;
    private int ctype = -1;
    /**
     * A no-argument Handler attaches to the looper of the thread that builds the receiver, so
     * downloaded results are shown on that thread.
     */
    Handler handler = new NotifyHandler(this);

    private void postNotification(Context context, int notifyId, String title,
            String content) {
        showNotification(context, notifyId, title, content, null);
    }

    /**
     * True only when the top activity of the newest running task belongs to this app's package;
     * any exception gives false.
     */
    private static boolean isAppForeground(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager
                    .getRunningTasks(1);
            if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
                ComponentName cn = runningTaskInfo.get(0).topActivity;
                String currentPackageName = cn.getPackageName();
                if (!TextUtils.isEmpty(currentPackageName)
                        && currentPackageName.equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    public final void showNotification(Context context, int notifyId,
            String title, String content, Bitmap largeBitmap) {
        if (notifyId == -100)
            return;
        // With no picture, or after a failed download, the launcher icon is used.
        if (largeBitmap == null)
            largeBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_launcher);
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context);
        // Removes this category's current notification before the new one is posted under the same
        // id.
        notificationManager.cancel(notifyId);
        Intent notifyIntent = new Intent();
        notifyIntent.setClass(context, HomeTabActivity.class);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // These are the extras set by the latest onTextMessage; on the download path that may
        // already be a later message.
        if (extras != null)
            notifyIntent.putExtras(extras);
        // Each category uses its notification id as request code, so with FLAG_UPDATE_CURRENT the
        // newest extras replace only those held by the same category.
        PendingIntent intent = PendingIntent.getActivity(context, notifyId,
                notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setWhen(System.currentTimeMillis()).setTicker(content)
                .setPriority(Notification.PRIORITY_DEFAULT).setAutoCancel(true)
                .setOngoing(false).setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(largeBitmap);
        Notification notify = builder.build();
        notify.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notifyId, notify);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tag) {
    }

    @Override
    public void onNotifactionClickedResult(Context context,
            XGPushClickedResult message) {
        System.out.println("fffffffffff:onNotifactionClickedResult");
    }

    @Override
    public void onNotifactionShowedResult(Context context,
            XGPushShowedResult message) {
        System.out.println("fffffffffff:onNotifactionShowedResult");
    }

    @Override
    public void onRegisterResult(Context context, int errorCode,
            XGPushRegisterResult result) {
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tag) {

    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        if (context == null || message == null)
            return;
        String title = message.getTitle();
        String content = message.getContent();
        String cotname = "";
        String cotpic = "";
        String customContent = message.getCustomContent();
        int notifyId = -100;
        // Reset per message so a previous message's ctype and extras never carry into this one.
        ctype = -1;
        extras = null;
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject customJson = new JSONObject(customContent);
                // A message with a type is sorted by name; one with no type but a ctype gets id
                // 104 and its string fields copied into extras, each an empty string when absent;
                // any other keeps -100.
                if (customJson.isNull("type") == false) {
                    String type = customJson.getString("type");
                    // Lists are checked in this order, so a type found in two lists takes the
                    // first; chat maps to 100, then 101, 102 and 103.
                    if (chatTypes.contains(type)) {
                        notifyId = 100;
                        // Only when both sender fields are present does the title become the
                        // sender name and the picture get downloaded.
                        if (customJson.has("cotname") && customJson.has("cotpic")) {
                            cotname = customJson.getString("cotname");
                            cotpic = customJson.getString("cotpic");
                            title = cotname;
                        }
                        extras = new Bundle();
                        // Chat notifications always carry ctype 8 in their extras.
                        extras.putInt("ctype", 8);
                    } else if (orderTypes.contains(type)) {
                        notifyId = 101;
                    } else if (consumeTypes.contains(type)) {
                        notifyId = 102;
                    } else if (consumeGiftTypes.contains(type)) {
                        notifyId = 103;
                    }
                } else if (customJson.has("ctype")) {
                    notifyId = 104;
                    ctype = customJson.getInt("ctype");
                    extras = new Bundle();
                    extras.putInt("ctype", ctype);
                    extras.putString("h5url",
                            CommonUtil.getJsonString(customJson, "h5url", ""));
                    extras.putString("h5id",
                            CommonUtil.getJsonString(customJson, "h5id", ""));
                    extras.putString("mid",
                            CommonUtil.getJsonString(customJson, "mid", ""));
                    extras.putString("actid",
                            CommonUtil.getJsonString(customJson, "actid", ""));
                    extras.putString("pid",
                            CommonUtil.getJsonString(customJson, "pid", ""));
                    extras.putString("sid",
                            CommonUtil.getJsonString(customJson, "sid", ""));
                    extras.putString("sid",
                            CommonUtil.getJsonString(customJson, "sid", ""));
                    extras.putString("ishowfooter",
                            CommonUtil.getJsonString(customJson, "ishowfooter", ""));
                }

            } catch (JSONException e) {
            }
        }

        // Bad JSON, or a non-numeric ctype, stops parsing with whatever id was set before the
        // throw; for ctype that is already 104, so it posts with null extras.
        if (notifyId == -100)
            return;
        // Chat notifications are dropped while the app is in the foreground; the other categories
        // post regardless.
        if (notifyId == 100) {
            if (isAppForeground(context))
                return;
            if (!TextUtils.isEmpty(cotpic)) {
                // The thread reports back through the handler, so showNotification runs later with
                // the downloaded picture or null.
                new Thread(new ImageDownloadTask(this, cotpic, context,
                        notifyId, title, content)).start();
            } else {
                postNotification(context, notifyId, title, content);
            }
        } else if (notifyId == 101 || notifyId == 102 || notifyId == 103
                || notifyId == 104) {
            postNotification(context, notifyId, title, content);
        }
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }

}
