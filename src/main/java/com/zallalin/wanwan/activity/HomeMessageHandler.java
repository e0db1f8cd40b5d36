/*
 * Dispatches HomeTabActivity's messages by code. Code 10 starts a chat session, and 17 saves
 * msg.obj as checkStr in the private "user" preferences. Code 7 shows msg.obj as a short toast,
 * and 40 opens VideoSplashActivity with the splash enter animation. Codes 20 and 30, and any other
 * code, do nothing.
 */
package com.zallalin.wanwan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zallalin.wanwan.R;

final class HomeMessageHandler extends Handler {
    final HomeTabActivity homeTabActivity;

    HomeMessageHandler(HomeTabActivity activity) {
        homeTabActivity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        if (what == 10) {
             HomeTabActivity.startChatSession(homeTabActivity);
        } else if (what != 20) {
            if (what == 17) {
                // CheckStrFetchTask posts code 17 with a non-empty string, and commit writes it
                // synchronously on this thread.
                SharedPreferences prefs = homeTabActivity.getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);
                String checkStr = (String) msg.obj;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("checkStr", checkStr);
                editor.commit();
            } else if (what != 30) {
                if (what == 7) {
                    String message = (String) msg.obj;
                    Toast.makeText(homeTabActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                } else if(what == 40) {
                	   Intent intent = new Intent();  
                       intent.setClass( homeTabActivity, VideoSplashActivity.class );  
                       homeTabActivity.startActivity(intent);  
                       // An exit animation of 0 means the home screen gets no outgoing transition
                       // of its own.
                       homeTabActivity.overridePendingTransition(R.anim.splash, 0); // 动画初始化  
                }
            }
        }
    }
}
