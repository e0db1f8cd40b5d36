/*
 * Receives WeChat SDK callbacks. onCreate builds an IWXAPI for Constant.wechatAppId and passes the
 * launching intent to handleIntent, which calls back onResp. A successful SendAuth response is
 * forwarded as an app-local broadcast whose action is chosen by matching resp.transaction against
 * the transaction tags of the login screens and WechatLoginHelper. Other successful responses are
 * treated as shares, and denied or cancelled responses are reported for the binding flow.
 */
package com.zallalin.wanwan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zallalin.wanwan.activity.fragment.login.LoginByPhonePageFragment;
import com.zallalin.wanwan.activity.fragment.login.LoginPageFragment;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.ShareUtil;
import com.zallalin.wanwan.util.WechatLoginHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	protected void onCreate(Bundle savedInstanceState) {
		api = WXAPIFactory.createWXAPI(this, Constant.wechatAppId, false);
		api.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		String result = "";

		// The transaction tag set when the request was sent is what tells the four auth flows
		// apart.
		String transaction = resp.transaction;

		result = "onResp resp.transaction :" + resp.transaction
				+ ", resp.errCode: " + resp.errCode;

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:

			if (resp instanceof SendAuth.Resp) {
				String wechat_code = ((SendAuth.Resp) resp).code;

				// Each branch sends the auth code under the extra wechat_code, and setPackage
				// limits delivery to receivers in this app. An unmatched tag sends nothing.
				if (LoginPageFragment.wxTransaction.equals(transaction)) {
					Intent intent = new Intent(
							"com.zallalin.wanwan.activity.account_weixin_login");
					intent.setPackage(getPackageName());
					intent.putExtra("wechat_code", wechat_code);
					sendBroadcast(intent);
					this.finish();
				} else if (WechatLoginHelper.hongbaoLoginPrefix
						.equals(transaction)) {
					Intent intent = new Intent(
							"com.zallalin.wanwan.WeChatLogUtil.hongbao");
					intent.setPackage(getPackageName());
					intent.putExtra("wechat_code", wechat_code);
					sendBroadcast(intent);
					this.finish();
				} else if (WechatLoginHelper.bindLoginPrefix
						.equals(transaction)) {
					Intent intent = new Intent(
							"com.zallalin.wanwan.WeChatLogUtil.bingaccount");
					intent.setPackage(getPackageName());
					intent.putExtra("wechat_code", wechat_code);
					sendBroadcast(intent);
					this.finish();
				}else if (LoginByPhonePageFragment.wxTransaction.equals(transaction) ){
					
					Intent intent = new Intent(
							"com.zallalin.wanwan.activity.account_weixin_login_byphone");
					intent.setPackage(getPackageName());
					intent.putExtra("wechat_code", wechat_code);
					sendBroadcast(intent);
					this.finish();
				}
				this.finish();
				return;

			} else {
				// The follow-up task runs only when the response carries the tag ShareUtil last
				// stored and that tag starts with share_wechat. The toast shows for any successful
				// non-auth response.
				if(ShareUtil.transactionId.equals(transaction) && ShareUtil.transactionId.startsWith("share_wechat")){
					//分享任务
					ShareUtil.startCheckTask("1");
				}
				Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
			}

			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:

			if (WechatLoginHelper.bindLoginPrefix.equals(transaction)) {
				Intent intent = new Intent(
						"com.zallalin.wanwan.WeChatLogUtil.bingaccount");
				intent.putExtra("wechat_cancel", "2");
				sendBroadcast(intent);
				this.finish();
			} else {
				Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
			}

			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			// The extra wechat_cancel is "1" for a user cancel and "2" for a denied auth, which
			// distinguishes the two outcomes.
			if (WechatLoginHelper.bindLoginPrefix.equals(transaction)) {
				Intent intent = new Intent(
						"com.zallalin.wanwan.WeChatLogUtil.bingaccount");
				intent.putExtra("wechat_cancel", "1");
				sendBroadcast(intent);
				this.finish();
			}

			break;
		}
		// Reached for every other error code too, so the activity finishes after any callback.
		this.finish();

	}

}
