/*
 * Submits the check form from a background thread. It first uploads each photo the user picked on
 * this screen and keeps the earlier URL for any photo not re-picked. It then builds a signed query
 * from the form fields and posts it. The response is turned into handler message 1 for accepted or
 * message 2 for rejected. Any exception from an upload, the request or the parsing ends in message
 * 0 instead.
 */
package com.zallalin.wanwan.activity.guwen;

import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class SubmitCheckTask implements Runnable {
	final GuWenCheckActivity activity;
	
	SubmitCheckTask(GuWenCheckActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			String handheldPhotoUrl = this.activity.handheldPhotoUrl;
			// A non-empty local path means a newly picked file, which is uploaded, and its
			// returned URL replaces the stored one. Uploads run one after another, and a throw
			// stops all later steps.
			if (!TextUtils.isEmpty(this.activity.handheldPhotoPath)) {
				handheldPhotoUrl = GuWenCheckActivity.uploadImage(this.activity.handheldPhotoPath);
			}
			String idFrontPhotoUrl = this.activity.idFrontPhotoUrl;
			if (!TextUtils.isEmpty(this.activity.idFrontPhotoPath)) {
				idFrontPhotoUrl = GuWenCheckActivity.uploadImage(this.activity.idFrontPhotoPath);
			}
			String idBackPhotoUrl = this.activity.idBackPhotoUrl;
			if (!TextUtils.isEmpty(this.activity.idBackPhotoPath)) {
				idBackPhotoUrl = GuWenCheckActivity.uploadImage(this.activity.idBackPhotoPath);
			}
			String certPhotoUrl = this.activity.certPhotoUrl;
			if (!TextUtils.isEmpty(this.activity.certPhotoPath)) {
				certPhotoUrl = GuWenCheckActivity.uploadImage(this.activity.certPhotoPath);
			}
			Map<String, Object> query_map = new HashMap<String, Object>();
			query_map.put("userid", UserUtil.currentUser.getId());
			query_map.put("realname", this.activity.nameEdit.getText().toString());
			query_map.put("city", this.activity.addressEdit.getText().toString());
			query_map.put("barname", this.activity.commentEdit.getText().toString());
			query_map.put("", idFrontPhotoUrl);
			query_map.put("", idBackPhotoUrl);
			query_map.put("", handheldPhotoUrl);
			query_map.put("", certPhotoUrl);
			query_map.put("cityid", this.activity.cityId);
			query_map.put("identityid" , this.activity.idNumberEdit.getText().toString());
			query_map.put("jobinfo" , this.activity.phoneEdit.getText().toString());
			query_map.put("comment" , this.activity.remarkEdit.getText().toString());
			// The whole field map is turned into one signed query string, which is then sent as
			// the body of the POST.
			String query_str = CommonUtil.buildSignedQuery(query_map);
			String resp_str = CommonUtil.sendPostRequest(Constant.configAdviserUrl, query_str);
			BaseHttpResult httpResult = BaseHttpResult.fromJson(resp_str);
			// Code 1000 counts as success, and every other code passes the server's message on for
			// display.
			if (httpResult.getCode() == 1000) {
				this.activity.handler.sendEmptyMessage(1);
			} else {
				this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, httpResult.getMsg()));
			}
		} catch (Exception e) {
			this.activity.handler.sendEmptyMessage(0);
		}
	}
}
