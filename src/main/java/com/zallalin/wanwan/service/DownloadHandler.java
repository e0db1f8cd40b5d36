/*
 * Turns messages from the download thread into actions on its DownloadService. Code 0 installs the
 * downloaded APK, and code 2 redraws the progress notification with the percent carried in obj.
 * Every code except 2 ends with stopSelf.
 */
package com.zallalin.wanwan.service;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.R;

final class DownloadHandler extends Handler {
    final DownloadService owner;

    DownloadHandler(DownloadService service) {
        owner = service;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) { // 下载完成
            owner.installApk(owner.apkFile); // 安装APK
        } else if (msg.what == 1) { // 下载失败
            
        } else if (msg.what == 2) { // 下载进行中
            int percent = (Integer) msg.obj;
            owner.notification.contentView.setTextViewText(R.id.msg_content,
                    new StringBuilder(String.valueOf(percent)).append("%").toString());
            owner.notification.contentView.setProgressBar(R.id.progress, 100, percent, false);
            // Reuses notification id 0 from onStartCommand, so each update replaces that
            // notification; the return keeps the service running mid-download.
            owner.notificationManager.notify(0, owner.notification);
            return;
        }

        // 下载结束后自动停止服务
        owner.stopSelf();
    }
}
