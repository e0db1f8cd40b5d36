package com.zallalin.wanwan.activity.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;

import org.json.JSONObject;

final class SettingResultHandler extends Handler
{
  final QuanziSettingActivity activity;

  SettingResultHandler(QuanziSettingActivity paramQuanziSettingActivity)
  {
	  this.activity = paramQuanziSettingActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 1)
    {
      if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
    	  this.activity.progressDialog.dismiss();
      BaseHttpResult  localUserApiHttpResult4 = (BaseHttpResult)paramMessage.obj;
      if (localUserApiHttpResult4.getCode() == 1000)
      {
        new WanquanLoadTask2(this.activity).execute(new Void[0]);
        Intent localIntent3 = new Intent("user_tuichu_quanzi");
        localIntent3.putExtra("quanzid", this.activity.quanziId);
        this.activity.sendBroadcast(localIntent3);
        CommonUtil.showToast(this.activity, "");
        Intent localIntent2 = new Intent();
        localIntent2.setAction("broadcast_refresh_circle");
        this.activity.sendBroadcast(localIntent2);
        int n = -1 + this.activity.quanzi.memberCount;
        this.activity.quanzi.memberCount = n;
        this.activity.memberCountText.setText(this.activity.quanzi.memberCount + "");
        Intent localIntent1 = new Intent();
        localIntent1.putExtra("extra_tuichu_quanzi", true);
        this.activity.setResult(Activity.RESULT_OK, localIntent1);
        this.activity.onBackPressed();
        return;
      }
      CommonUtil.showToast(this.activity, localUserApiHttpResult4.getMessage());
      return;
    }
    if (paramMessage.what == 2)
    {
    	this.activity.disturbSwitch.setClickable(true);
      BaseHttpResult  localUserApiHttpResult3 = (BaseHttpResult)paramMessage.obj;
      if (localUserApiHttpResult3.getCode() == 1000)
      {
        this.activity.toggleDisturbState();
        return;
      }
      CommonUtil.showToast(this.activity, localUserApiHttpResult3.getMessage());
      return;
    }
    if (paramMessage.what == 12)
    {
      this.activity.resetCanJoin();
      try
      {
        BaseHttpResult  localUserApiHttpResult1 = (BaseHttpResult)paramMessage.obj;
        if (localUserApiHttpResult1.getCode() == 1000)
        {
          JSONObject  localObject1 = new JSONObject(localUserApiHttpResult1.getData());
          String str5 = "";
          if (((JSONObject)localObject1).has("mode"))
            str5 = CommonUtil.getJsonString((JSONObject)localObject1, "mode", "0");
          if ("0".equals(str5)){
          if ((this.activity.confirmDialog != null) && (this.activity.confirmDialog.isShowing()))
        	  this.activity.confirmDialog.dismiss();
          int k = 1 + this.activity.quanzi.memberCount;
          this.activity.quanzi.memberCount = k;
          this.activity.memberCountText.setText(this.activity.quanzi.memberCount + "");
          this.activity.confirmDialog = PopUtil.showSuccessPop((Context) this.activity, "");
          Intent localIntent = new Intent();
          localIntent.setAction("broadcast_refresh_circle");
          this.activity.sendBroadcast(localIntent);
          this.activity.handler.sendEmptyMessageDelayed(11, 1500L);
          return;
          }
          if ("1".equals(str5))
          {
          if ((this.activity.confirmDialog != null) && (this.activity.confirmDialog.isShowing()))
            this.activity.confirmDialog.dismiss();
          SpannableStringBuilder localObject3 = new SpannableStringBuilder("");
          SpannableStringBuilder localObject4 = new SpannableStringBuilder("请求发送成功，等待管理员审核");
          this.activity.confirmDialog = PopUtil.showTipPop(this.activity, localObject3, localObject4);
          return;
          }
          return;
        }
        else if (localUserApiHttpResult1.getCode() == 2005)
        {
          if ((this.activity.confirmDialog != null) && (this.activity.confirmDialog.isShowing())){
        	  this.activity.confirmDialog.dismiss();
          }
          SpannableStringBuilder localObject2 = new SpannableStringBuilder("");
          SpannableStringBuilder localObject3 = new SpannableStringBuilder("不允许任何人加入");
          this.activity.confirmDialog = PopUtil.showTipPop(this.activity, localObject2, localObject3);
          return;
        }
        CommonUtil.showToast(this.activity, localUserApiHttpResult1.getMessage());
        return;
      }
      catch (Exception localException)
      {
        return;
      }
    }
    if (paramMessage.what == 11)
    {
      if ((this.activity.confirmDialog != null) && (this.activity.confirmDialog.isShowing()))
    	  this.activity.confirmDialog.dismiss();
      new WanquanLoadTask2(this.activity).execute(new Void[0]);
      return;
    }
    if (paramMessage.what == 13)
    {
      if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
    	  this.activity.progressDialog.dismiss();
      BaseHttpResult localUserApiHttpResult2 = (BaseHttpResult)paramMessage.obj;
      if (localUserApiHttpResult2.getCode() == 1000)
      {
    	  this.activity.showTip("");
        this.activity.onQuanziDissolved();
        return;
      }
      this.activity.showTip(localUserApiHttpResult2.getMessage());
    }
  }
}
