/*
 * Handles the update checker's message codes on the checker's handler thread. No update clears the
 * saved new-version marker and shows a toast unless in forced mode. A new version saves the marker
 * and opens the dialog. Download stores the path and requests storage permission with request code
 * 98. Exit finishes both activities and kills the process. Cancel in forced mode saves newVersion
 * as the online version.
 */
package com.zallalin.wanwan.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zallalin.wanwan.activity.HomeTabActivity;

import org.json.JSONObject;

final class UpdateMessageHandler extends Handler {
	final AppUpdateChecker updateChecker;
	UpdateMessageHandler(AppUpdateChecker appUpdateChecker) {
		super();
		updateChecker = appUpdateChecker;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == updateChecker.noUpdateWhat) {
			UserUtil.saveNewVersion(updateChecker.activity
				.getApplicationContext(), "");
			if (updateChecker.forceUpdate) {
				
			} else {
				Toast.makeText(updateChecker.activity, "\u5DF2\u7ECF\u662F\u6700\u65B0\u7248\u672C",
					Toast.LENGTH_SHORT).show();
			}
		} else if (message.what == updateChecker.newVersionWhat) {
			UserUtil.saveNewVersion(updateChecker.activity
				.getApplicationContext(), "newVersion");
			JSONObject jsonobject = (JSONObject) message.obj;
			updateChecker.showUpdateDialog(jsonobject);
		} else if (message.what == updateChecker.downloadWhat) {
			updateChecker.downloadPath = (String) message.obj;
			// The path is kept on the checker so that downloadApk can read it later.
			updateChecker.activity
				.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", 98);
		} else if (message.what == updateChecker.exitWhat) {
			updateChecker.activity.finish();
			if (HomeTabActivity.instance != null) {
				HomeTabActivity.instance.finish();
			}
			android.os.Process.killProcess(android.os.Process.myPid());
		} else if (message.what == updateChecker.cancelWhat) {
			if (updateChecker.forceUpdate) {
				// Saving this version makes later forced checks stay silent for it, because they
				// only post newVersionWhat for versions above the saved one.
				SharedPreferMgr.saveAppVersionOnline(
					updateChecker.activity, updateChecker.newVersion);
			}
		}
	}
}
