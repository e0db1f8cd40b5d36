/*
 * Receives a follow state change for another user and writes the new focus code into every entry
 * of WanQuanOtherFragment's list that was posted by that user.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.util.UserUtil;

import java.util.List;

final class FocusStatusReceiver extends BroadcastReceiver {

    FocusStatusReceiver(WanQuanOtherFragment wanQuanOtherFragment) {
        fragment = wanQuanOtherFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Nothing is updated while no user is logged in.
        if (intent != null && UserUtil.currentUser != null) {
            String uid = intent.getStringExtra("focus_fans_other_user_id");
            String focusCode = intent.getStringExtra("focus_fans_other_status");
            List<InterestCircleContent> dataList = fragment.adapter.getDataList();
            // There is no break, because one user can own many entries and each of them must show
            // the new state.
            for (int i = 0; i < dataList.size(); i++) {
                if (uid.equals(dataList.get(i).getUserId()))
                    dataList.get(i).setFocus(focusCode);
            }

            fragment.adapter.notifyDataSetChanged();
        }
    }

    final WanQuanOtherFragment fragment;
}
