/*
 * Applies the results of QuanziSettingActivity's background requests on the UI thread, branching
 * on the message's what value: 1 is the leave result, 2 the disturb setting, 12 a join, 11 a
 * delayed close of the join popup, and 13 the requestQuanzi result. Successful leave and join
 * change quanzi.memberCount locally by one, update memberCountText and broadcast
 * broadcast_refresh_circle so other screens reload. A direct join also schedules message 11 after
 * 1500 ms to close the success popup and reload the circle. Failures show the server's message.
 */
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

  SettingResultHandler(QuanziSettingActivity activity)
  {
	  this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    if (msg.what == 1)
    {
      if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
    	  this.activity.progressDialog.dismiss();
      BaseHttpResult  result = (BaseHttpResult)msg.obj;
      // On code 1000 the circle is reloaded and user_tuichu_quanzi is broadcast with the circle id
      // under quanzid. The local count then drops by one, for example 12 to 11, and the activity
      // returns RESULT_OK with extra_tuichu_quanzi set to true.
      if (result.getCode() == 1000)
      {
        new WanquanLoadTask2(this.activity).execute(new Void[0]);
        Intent quitIntent = new Intent("user_tuichu_quanzi");
        quitIntent.putExtra("quanzid", this.activity.quanziId);
        this.activity.sendBroadcast(quitIntent);
        CommonUtil.showToast(this.activity, "");
        Intent refreshIntent = new Intent();
        refreshIntent.setAction("broadcast_refresh_circle");
        this.activity.sendBroadcast(refreshIntent);
        int memberCount = -1 + this.activity.quanzi.memberCount;
        this.activity.quanzi.memberCount = memberCount;
        this.activity.memberCountText.setText(this.activity.quanzi.memberCount + "");
        Intent resultIntent = new Intent();
        resultIntent.putExtra("extra_tuichu_quanzi", true);
        this.activity.setResult(Activity.RESULT_OK, resultIntent);
        this.activity.onBackPressed();
        return;
      }
      CommonUtil.showToast(this.activity, result.getMessage());
      return;
    }
    if (msg.what == 2)
    {
    	// The switch is re-enabled before the code is checked so a failed request does not leave
    	// it locked; the state flips only on 1000.
    	this.activity.disturbSwitch.setClickable(true);
      BaseHttpResult  result = (BaseHttpResult)msg.obj;
      if (result.getCode() == 1000)
      {
        this.activity.toggleDisturbState();
        return;
      }
      CommonUtil.showToast(this.activity, result.getMessage());
      return;
    }
    if (msg.what == 12)
    {
      // resetCanJoin runs before parsing, so it happens even when the branch later fails.
      this.activity.resetCanJoin();
      try
      {
        BaseHttpResult  result = (BaseHttpResult)msg.obj;
        if (result.getCode() == 1000)
        {
          // When the data has no mode key, mode stays empty, neither branch below matches and
          // nothing is shown. When the key is present, "0" is passed to getJsonString as its
          // default.
          JSONObject  json = new JSONObject(result.getData());
          String mode = "";
          if (json.has("mode"))
            mode = CommonUtil.getJsonString(json, "mode", "0");
          // Mode "0" counts as a direct join: the count rises by one (12 becomes 13), a success
          // popup is kept in confirmDialog, and message 11 closes it after 1500 ms.
          if ("0".equals(mode)){
          if ((this.activity.confirmDialog != null) && (this.activity.confirmDialog.isShowing()))
        	  this.activity.confirmDialog.dismiss();
          int memberCount = 1 + this.activity.quanzi.memberCount;
          this.activity.quanzi.memberCount = memberCount;
          this.activity.memberCountText.setText(this.activity.quanzi.memberCount + "");
          this.activity.confirmDialog = PopUtil.showSuccessPop((Context) this.activity, "");
          Intent refreshIntent = new Intent();
          refreshIntent.setAction("broadcast_refresh_circle");
          this.activity.sendBroadcast(refreshIntent);
          this.activity.handler.sendEmptyMessageDelayed(11, 1500L);
          return;
          }
          // Mode "1" shows a pending-review tip in place of any open popup and leaves the member
          // count unchanged.
          if ("1".equals(mode))
          {
          if ((this.activity.confirmDialog != null) && (this.activity.confirmDialog.isShowing()))
            this.activity.confirmDialog.dismiss();
          SpannableStringBuilder title = new SpannableStringBuilder("");
          SpannableStringBuilder message = new SpannableStringBuilder("请求发送成功，等待管理员审核");
          this.activity.confirmDialog = PopUtil.showTipPop(this.activity, title, message);
          return;
          }
          return;
        }
        else if (result.getCode() == 2005)
        {
          // Code 2005 replaces any open popup with a tip and does not change the count.
          if ((this.activity.confirmDialog != null) && (this.activity.confirmDialog.isShowing())){
        	  this.activity.confirmDialog.dismiss();
          }
          SpannableStringBuilder title = new SpannableStringBuilder("");
          SpannableStringBuilder message = new SpannableStringBuilder("不允许任何人加入");
          this.activity.confirmDialog = PopUtil.showTipPop(this.activity, title, message);
          return;
        }
        CommonUtil.showToast(this.activity, result.getMessage());
        return;
      }
      catch (Exception e)
      {
        // Any exception in the join branch, such as a JSON parse error, ends handling without
        // feedback.
        return;
      }
    }
    if (msg.what == 11)
    {
      // Message 11 closes the join popup scheduled in the mode "0" path and reloads the circle.
      if ((this.activity.confirmDialog != null) && (this.activity.confirmDialog.isShowing()))
    	  this.activity.confirmDialog.dismiss();
      new WanquanLoadTask2(this.activity).execute(new Void[0]);
      return;
    }
    if (msg.what == 13)
    {
      if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
    	  this.activity.progressDialog.dismiss();
      BaseHttpResult result = (BaseHttpResult)msg.obj;
      // Both outcomes use showTip rather than a toast; only code 1000 goes on to
      // onQuanziDissolved.
      if (result.getCode() == 1000)
      {
    	  this.activity.showTip("");
        this.activity.onQuanziDissolved();
        return;
      }
      this.activity.showTip(result.getMessage());
    }
  }
}
