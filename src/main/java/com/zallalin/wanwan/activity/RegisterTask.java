package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.zallalin.wanwan.api.RegistApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Registers the number (Constant.REGISTER_URL). params: mobile, password, code, device id.
 * Codes 1000 and 1002 keep the user and the credentials and open profile editing (its OK result
 * closes this screen); code 2008 asks whether to log in instead; anything else shows the message.
 */
final class RegisterTask extends AsyncTask {

  final ZallalinRegActivity activity;
  private String mobile;
  private String password;

  RegisterTask(ZallalinRegActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object... params) {
    String[] values = (String[]) params;
    mobile = values[0];
    password = values[1];
    return RegistApi.register(mobile, password, values[2], CommonUtil.getChannel(activity), activity.model, values[3], "");
  }

  @Override
  protected final void onPostExecute(Object result) {
    User user = (User) result;
    super.onPostExecute(user);
    if (isCancelled()) {
      return;
    }
    if (user == null) {
      activity.showToast("网络异常");
    } else if ("1000".equals(user.getResultCode()) || "1002".equals(user.getResultCode())) {
      UserUtil.currentUser = user;
      UserUtil.saveCredentials(activity, mobile, password, "1");
      Intent intent = new Intent(activity, DynEditUserActivity.class);
      intent.putExtra("extra_from_type", "mobile");
      activity.startActivityForResult(intent, 100);
    } else if ("2008".equals(user.getResultCode())) {
      if (activity.dialog != null && activity.dialog.isShowing()) {
        activity.dialog.dismiss();
      }
      activity.dialog = com.zallalin.wanwan.util.PopUtil.showConfirmDialog(activity, null,
          activity.dialogClickListener, mobile + "手机号已经被注册过啦~", "重新输入", "直接登录");
    } else {
      activity.showToast(user.getResultMsg());
    }
  }
}
