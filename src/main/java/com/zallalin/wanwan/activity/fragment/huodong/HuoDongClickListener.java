/*
 * Handles the owner's option popup on the detail screen. Confirm shows the shared loading dialog
 * and starts a ToggleLikeThread; share calls activity.share().
 */
package com.zallalin.wanwan.activity.fragment.huodong;

import android.view.View;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.PopUtil;

final class HuoDongClickListener implements View.OnClickListener {

    final HuoDongDetailActivity activity;

    HuoDongClickListener(HuoDongDetailActivity huoDongDetailActivity) {
        activity = huoDongDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        if(view.getId() == R.id.btn_pop_confirm){
            // The dialog is created once and reused, so later taps just show it again.
            // HuoDongHandler dismisses it when it gets message 55.
            if(activity.loadingDialog == null){
                activity.loadingDialog = PopUtil.showLoadingDialog(activity, "请稍等...");
            }else{
                activity.loadingDialog.show();
            }
            (new ToggleLikeThread(activity)).start();
        }else if(view.getId() == R.id.btn_pop_share){
            activity.share();
        }
    }
}
