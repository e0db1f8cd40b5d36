/*
 * Downloads an update APK from the start intent's "downLoadPath" extra and offers it for install.
 * onStartCommand prepares the directory and the notification, then starts a thread running
 * DownloadRunnable, which calls downloadApk. downloadApk streams into the file and posts percent
 * messages to handler. DownloadHandler, created by the implicit Handler() constructor on the
 * service's main thread, handles them there and finally calls installApk or stopSelf. The
 * package-private fields are shared by these three classes, so downloadPath and notification must
 * be set before the thread starts.
 */
package com.zallalin.wanwan.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.common.Constant;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {
    
    private File downloadDir = null; // 下载APK的目录
    File apkFile = null;  // 下载后的APK文件路径
    NotificationManager notificationManager = null;  // 通知管理类
    Notification notification = null;  // 消息通知类
    
    /** 下载的URL */
    String downloadPath;
    
    /** 文件名 */
    String apkFileName = "wanwan_upd.apk";
    
    // 添加一个Handler,下载完成后安装APK,更新通知栏进度
    Handler handler = new DownloadHandler(this);
    
    /**
     * 下载APK并写到SD卡
     * 
     * @param downLoadPath 下载地址
     * @return 下载的文件，SD卡未挂载时为null
     */
    public final File downloadApk(String downLoadPath) throws IOException {
        File file = null;
        String sdcardState = Environment.getExternalStorageState();
        // Unmounted storage returns null, which the runnable reports as failure code 1.
        if (!sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        URL url = new URL(downLoadPath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(10 * 1000);

        InputStream inStream = conn.getInputStream();
        // Same path as apkFile from onStartCommand, which the handler later passes to installApk.
        file = new File(Constant.DOWNLOAD_DIR, apkFileName);
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        BufferedInputStream buff = new BufferedInputStream(inStream);

        byte[] buffer = new byte[8 * 1024];
        int readNum;
        int total = conn.getContentLength();
        int hasRead = 0;
        int oldPercent = 0; // 记录下一次需要更新的进度(步长为2)
        // 读取到的数据　
        while ((readNum = buff.read(buffer)) != -1) {
            fileOutputStream.write(buffer, 0, readNum);
            // 累计读取的文件大小
            hasRead = hasRead + readNum;
            // 进度百分比
            int percent = (int) ((long) hasRead * 100 / total);
            // 每2%下载完成后更新通知栏
            if (oldPercent == 0 || percent >= oldPercent) {
                // percent is hasRead * 100 / total, computed in long so files over about 21 MB
                // don't overflow int. The first chunk always reports; after that a message is sent
                // only once percent reaches oldPercent. For example, 1 sends and sets 2, a later 1
                // is skipped, and 3 sends and sets 4.
                handler.sendMessage(handler.obtainMessage(2, percent));
                oldPercent += 2; // 累计增加自身2
            }
        }
        fileOutputStream.close();
        buff.close();
        inStream.close();
        return file;
    }
    
    
    /**
     * 安装APK
     * 
     * @param file 要安装的APK文件
     */
    public final void installApk(File file) {
        // Only an archive whose package name equals this app's is opened; for anything else
        // nothing is shown.
        if (!isOwnPackage(file)) {
            return;
        }
        Intent it = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Service context.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(it);
    }
    
    /**
     * 判断APK文件是否为本应用的安装包
     */
    private boolean isOwnPackage(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        // getPackageArchiveInfo gives null for a file it can't parse as a package, which counts as
        // not ours.
        PackageInfo info = getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        return info != null && getPackageName().equals(info.packageName);
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {  
                // 获取下载apk的目录
                downloadDir = new File(Constant.DOWNLOAD_DIR);
                // 如果目标目录不存在，则创建
                if (!downloadDir.exists()) {
                    // mkdir creates only the last directory level of the path.
                    downloadDir.mkdir(); 
                }
                // 下载后的文件名和路径
                apkFile = new File(downloadDir.getPath(), apkFileName);
            }
            
            // 获取传过来参数URL
            downloadPath = intent.getStringExtra("downLoadPath");
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); 
            notification = new Notification();
            // 设置icon
            notification.icon = R.drawable.logo_icon;
            // 定义下拉通知栏时要展现的内容信息
            notification.tickerText = "下载更新";
            notification.contentView = new RemoteViews(getPackageName(), R.layout.upgrade_notification_layout);

            // Posts the still-empty notification under id 0, the id the handler later updates with
            // progress.
            notificationManager.notify(0, notification);

            new Thread(new DownloadRunnable(this)).start();
        } catch (Exception e) {
            
        }
        
        return super.onStartCommand(intent, flags, startId);
    }
    
}
