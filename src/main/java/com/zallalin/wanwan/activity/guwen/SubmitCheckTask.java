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
			String str1 = this.activity.handheldPhotoUrl;
			if (!TextUtils.isEmpty(this.activity.handheldPhotoPath)) {
				str1 = GuWenCheckActivity.uploadImage(this.activity.handheldPhotoPath);
			}
			String str2 = this.activity.idFrontPhotoUrl;
			if (!TextUtils.isEmpty(this.activity.idFrontPhotoPath)) {
				str2 = GuWenCheckActivity.uploadImage(this.activity.idFrontPhotoPath);
			}
			String str3 = this.activity.idBackPhotoUrl;
			if (!TextUtils.isEmpty(this.activity.idBackPhotoPath)) {
				str3 = GuWenCheckActivity.uploadImage(this.activity.idBackPhotoPath);
			}
			String str4 = this.activity.certPhotoUrl;
			if (!TextUtils.isEmpty(this.activity.certPhotoPath)) {
				str4 = GuWenCheckActivity.uploadImage(this.activity.certPhotoPath);
			}
			Map<String, Object> query_map = new HashMap<String, Object>();
			query_map.put("userid", UserUtil.currentUser.getId());
			query_map.put("realname", this.activity.nameEdit.getText().toString());
			query_map.put("city", this.activity.addressEdit.getText().toString());
			query_map.put("barname", this.activity.commentEdit.getText().toString());
			query_map.put("", str2);
			query_map.put("", str3);
			query_map.put("", str1);
			query_map.put("", str4);
			query_map.put("cityid", this.activity.cityId);
			query_map.put("identityid" , this.activity.idNumberEdit.getText().toString());
			query_map.put("jobinfo" , this.activity.phoneEdit.getText().toString());
			query_map.put("comment" , this.activity.remarkEdit.getText().toString());
			String query_str = CommonUtil.buildSignedQuery(query_map);
			String resp_str = CommonUtil.sendPostRequest(Constant.configAdviserUrl, query_str);
			BaseHttpResult httpResult = BaseHttpResult.fromJson(resp_str);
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
