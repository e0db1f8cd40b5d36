/*
 * Background task that registers a user with phone, password, code and referrer plus the
 * activity's device model and id, showing a loading dialog meanwhile. Back on the main thread it
 * closes the dialog. A result code of "1000" or "1002" stores the user in UserUtil, saves the
 * credentials and opens DynEditUserActivity for a result. Any other code shows the server's
 * message, and a null result shows a toast.
 */
package com.zallalin.wanwan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.zallalin.wanwan.api.RegistApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;

final class RegistSubmitTask extends AsyncTask {
    final RegistActivity activity;
    private Dialog progressDialog;
    private String phone;
    private String password;

    RegistSubmitTask(RegistActivity activity) {
        this.activity = activity;
    }

    RegistSubmitTask(RegistActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The caller passes a String[] to execute.
        String[] values = (String[]) params;
        // execute must receive at least four strings in the order phone, password, code, referrer,
        // or an ArrayIndexOutOfBoundsException is thrown on the worker thread. Phone and password
        // are kept in fields so onPostExecute can save them.
        phone = values[0];
        password = values[1];
        String code = values[2];
        String referrer = values[3];
        return RegistApi.register(phone, password, code, referrer, activity.deviceModel,
                activity.deviceId, "");
    }

    @Override
    protected final void onPostExecute(Object result) {
        User userInfo = (User) result;
        super.onPostExecute(userInfo);
        if (!isCancelled()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (userInfo != null) {
                // Only "1000" or "1002" takes the branch that stores the user; any other code,
                // including a null one, shows getResultMsg.
                if (!"1002".equals(userInfo.getResultCode()) && !"1000".equals(userInfo.getResultCode())) {
                    activity.showToast(userInfo.getResultMsg());
                } else {
                    UserUtil.currentUser = userInfo;
                    // Credentials are saved with the "1" flag before DynEditUserActivity opens,
                    // under request code 100 and with extra_from_type set to "mobile".
                    UserUtil.saveCredentials(activity.activity, phone, password, "1");
                    Intent intent = new Intent(activity.activity, DynEditUserActivity.class);
                    intent.putExtra("extra_from_type", "mobile");
                    activity.activity.startActivityForResult(intent, 100);
                }
            } else {
                activity.showToast("网络异常");
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog is created before doInBackground runs and kept in progressDialog so
        // onPostExecute can close it.
        progressDialog = PopUtil.showLoading(activity.activity, null);
    }
}
