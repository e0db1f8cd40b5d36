/*
 * Plays the bundled asset "background_music.mp3" through one MediaPlayer for as long as the
 * service lives. onCreate opens and prepares the player, every start command rewinds it and plays
 * from the beginning, and onDestroy stops and releases it. The service is driven only by start
 * requests, since onBind returns null.
 */
package com.zallalin.wanwan.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

public class BackgroundMusicService extends Service{
    
    private MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // This guard keeps one player per service instance; the field stays null if opening the
        // asset throws.
        if (mediaPlayer == null) {
            AssetFileDescriptor description = null;
            try {
                description = getAssets().openFd("background_music.mp3");
                mediaPlayer = new MediaPlayer();
                // asset 位于 APK 内，需指定偏移和长度
                mediaPlayer.setDataSource(description.getFileDescriptor(), description.getStartOffset(),
                        description.getLength());
                mediaPlayer.prepare(); // 准备
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the descriptor in finally releases it both after a successful prepare
                // and when any earlier step threw.
                if (description != null) {
                    try {
                        description.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the field makes any later start command skip playback instead of using a
            // released player.
            mediaPlayer = null;
        }
        super.onDestroy();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mediaPlayer != null) {
            // 从头开始播放
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }
        // START_STICKY asks the system to recreate the service after it is killed for memory.
        return START_STICKY;
    }
}
