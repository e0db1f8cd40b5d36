/*
 * Runs the blocking download off the main thread and reports to the service's handler: 0 when a
 * file came back, 1 when downloadApk returned null or threw.
 */
package com.zallalin.wanwan.service;

import java.io.File;

final class DownloadRunnable implements Runnable {
    final DownloadService owner;

    DownloadRunnable(DownloadService service) {
        owner = service;
    }
    
    @Override
    public final void run() {
        try {
            File file = owner.downloadApk(owner.downloadPath);
            if (file == null) {
                owner.handler.sendEmptyMessage(1);
            } else {
                owner.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(1);
        }
    }
}
