package com.zallalin.wanwan.activity.huodong;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Submits the event form: uploads a newly picked cover and content photos, then sends the event (a
 * new one, or the edited huodongId) to the server. Reports to the activity's handler: what 2 submitted, what 3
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
                params.put("actdesc", content(activity.contentItem.title, activity.contentItem.pictures));
                params.put("actpoint", content(activity.contentItem.summary, activity.contentItem.thumbnails));
                params.put("talentdesc", content(activity.contentItem.footer, activity.contentItem.gallery));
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

    /**
     * One part of the content as the event detail reads it back: its text and its photos. A picked
     * photo (a local path) is uploaded first and then holds its address, as the server's do.
     */
    private static String content(String text, List<Image> images) throws IOException, JSONException {
        JSONArray imgs = new JSONArray();
        if (images != null) {
            for (Image image : images) {
                if (!image.checked) {
                    image.setImgUrl(CommonUtil.uploadImage(image.getImgUrl()));
                    image.checked = true;
                }
                imgs.put(new JSONObject().put("type", "img").put("val", image.getImgUrl()));
            }
        }
        return new JSONObject().put("text", text).put("imgs", imgs).toString();
    }
}
