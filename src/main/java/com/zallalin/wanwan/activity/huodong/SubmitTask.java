package com.zallalin.wanwan.activity.huodong;

import java.util.HashMap;
import java.util.Map;

import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Submits the event form: uploads a newly picked cover, then sends the event (a new one, or the
 * edited huodongId) to the server. Reports to the activity's handler: what 2 submitted, what 3
 * with the server's message, or the network error text.
 */
final class SubmitTask extends Thread {
    final HuoDongAddActivity activity;

    SubmitTask(HuoDongAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String cover = activity.coverUrl;
            if (!TextUtils.isEmpty(activity.coverImageName)) {
                cover = CommonUtil.uploadImage(activity.coverImageName);
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("userid", UserUtil.currentUser.getUserId());
            params.put("id", activity.huodongId == null ? "" : activity.huodongId);
            params.put("coverpic", cover);
            params.put("title", activity.titleEdit.getText().toString());
            params.put("typetitle", activity.categoryEdit.getText().toString());
            params.put("pattern", activity.pattern);
            params.put("cost", activity.cost);
            params.put("isex", activity.costMode);
            params.put("malecost", activity.maleCost);
            params.put("femalecost", activity.femaleCost);
            params.put("tickettype", activity.ticketType);
            params.put("timetype", activity.timeMode);
            params.put("stime", activity.startTime);
            params.put("starttime", activity.timeSlotStart);
            params.put("endtime", activity.timeSlotEnd);
            params.put("cutoffhour", activity.deadlineEdit.getText().toString());
            params.put("num", activity.playerCountEdit.getText().toString());
            params.put("address", activity.addressName);
            params.put("fulladdr", activity.fullAddress);
            params.put("lat", activity.latitude);
            params.put("lnt", activity.longitude);
            if (activity.contentItem != null) {
                params.put("actdesc", activity.contentItem.title);
                params.put("actpoint", activity.contentItem.summary);
                params.put("talentdesc", activity.contentItem.footer);
            }
            BaseHttpResult result = BaseHttpResult.fromJson(
                    CommonUtil.sendSignedPostRequest(Constant.SERVER + "act!addAct.htm", params));
            if (result.getCode() == 1000) {
                activity.handler.sendEmptyMessage(2);
            } else {
                activity.handler.sendMessage(activity.handler.obtainMessage(3, result.getMsg()));
            }
        } catch (Exception e) {
            activity.handler.sendMessage(activity.handler.obtainMessage(3, "\u7F51\u7EDC\u5F02\u5E38"));
        }
    }
}
