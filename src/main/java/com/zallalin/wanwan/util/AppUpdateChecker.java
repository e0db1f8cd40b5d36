/*
 * Checks a server for a newer app version and drives the update dialog and the download.
 * checkUpdate reads the installed version name and starts an UpdateCheckRunnable on a new thread.
 * That runnable and the dialog listeners post messages to the shared handler, using the int codes
 * set in the constructor. The handler opens the dialog, records the download path and asks for
 * storage permission. downloadApk then starts DownloadService once downloadPath is set.
 * forceUpdate changes the cancel label, decides whether the activity finishes after a download,
 * and is cleared when a non-exit dialog is cancelled.
 */
package com.zallalin.wanwan.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.service.DownloadService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AppUpdateChecker {
	private int spareWhat;
	@SuppressLint("HandlerLeak")
	Handler handler = new UpdateMessageHandler(this);
	ZallalinFragmentActivity activity;
	int noUpdateWhat;
	int newVersionWhat;
	int downloadWhat;
	/**
	 * In forced mode a "no update" result shows no toast, and a cancelled version is saved so
	 * later checks skip it.
	 */
	boolean forceUpdate;
	int exitWhat;
	int cancelWhat;
	/**
	 * Set by the handler from the download message; downloadApk does nothing while it is null or
	 * empty.
	 */
	String downloadPath;
	/**
	 * Written by the check thread from the server reply, and saved as the skipped version when a
	 * forced dialog is cancelled.
	 */
	String newVersion;
	/**
	 * Set to true by the check thread when a newer version is announced; nothing here sets it back
	 * to false.
	 */
	public static boolean updateAvailable;

	/**
	 * Fixes the message codes 1 to 6 that the handler and the listeners compare against.
	 */
	public AppUpdateChecker(ZallalinFragmentActivity baseactivity, boolean flag) {
		noUpdateWhat = 1;
		newVersionWhat = 2;
		downloadWhat = 3;
		exitWhat = 4;
		cancelWhat = 5;
		spareWhat = 6;
		activity = baseactivity;
		forceUpdate = flag;
	}

	/**
	 * Returns the installed package's versionName, or "1.0" if the package lookup throws.
	 */
	private String getVersionName() {
		String version = "1.0";
		try {
			PackageManager packageManager = activity.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					activity.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Each call starts its own thread; the request carries type=1 to the version URL from
	 * Constant.
	 */
	public final void checkUpdate() {
		String currentVersion = getVersionName();
		String url = Constant.getVersionUrl;
		Map<String, String> map = new HashMap();
		map.put("type", "1");
		(new Thread(new UpdateCheckRunnable(this, url, map,
				currentVersion))).start();
	}

	public final void showUpdateDialog(JSONObject jsonobject) {
		// The dialog is shown first, and only then is its window resized to full width and given
		// the custom update layout.
		AlertDialog alertDialog = (new AlertDialog.Builder(activity))
				.create();
		alertDialog.setCancelable(true);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		WindowManager.LayoutParams layoutParams = window
				.getAttributes();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_update_view);
		TextView noticeView = (TextView) window.findViewById(R.id.notice_view);
		// Missing keys fall back to defaults: an empty remark, an empty download URL and level
		// "0".
		String remark = CommonUtil.getJsonString(jsonobject, "remark", "");
		noticeView.setText(remark);
		String downloadUrl = CommonUtil.getJsonString(jsonobject,
				"download", "");
		TextView confirmButton = (TextView) window.findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(new DownloadConfirmListener(this, downloadUrl,
				alertDialog));
		TextView cancelButton = (TextView) window.findViewById(R.id.cancel_button);
		String level = CommonUtil.getJsonString(jsonobject,
				"level", "0");
		// Level "1" marks a mandatory update: this button and a dialog cancel both post exitWhat
		// instead of cancelWhat.
		if ("1".equals(level)) {
			cancelButton.setText("\u9000  \u51FA");
		} else {
			String cancelText;
			// For other levels the label depends on forceUpdate, but either label posts cancelWhat
			// when clicked.
			if (forceUpdate) {
				cancelText = "\u8df3\u8fc7\u8be5\u7248\u672c";
			} else {
				cancelText = "\u53d6\u6d88";
			}
			cancelButton.setText(cancelText);
		}
		cancelButton.setOnClickListener(new UpdateDialogButtonListener(this,
				level, alertDialog));
		alertDialog.setOnCancelListener(new UpdateDialogCancelListener(this,
				level));
	}

	/**
	 * In forced mode the activity is finished right after the download service is started.
	 */
	public final void downloadApk() {
		if (!TextUtils.isEmpty(downloadPath)) {
			Intent intent = new Intent(activity, DownloadService.class);
			intent.putExtra("downLoadPath", downloadPath);
			activity.startService(intent);
			if (forceUpdate) {
				activity.finish();
			}
		}
	}
}
