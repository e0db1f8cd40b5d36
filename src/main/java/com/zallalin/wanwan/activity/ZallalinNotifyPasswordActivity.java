/*
 * Lets the logged-in user change the login password. Three EditTexts collect the old password, the
 * new one and its repeat, and the title bar callback triggers either back navigation or
 * submission. Submission checks the inputs in a fixed order, shows one toast for the first
 * failure, then runs PasswordChangeTask with the user id, the old password and the new password.
 * onCreate focuses the old-password field and schedules KeyboardShowTask on a Timer; onDestroy
 * cancels both the task and the timer.
 */
package com.zallalin.wanwan.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.Timer;

/**
 * 修改登录密码界面
 */
public class ZallalinNotifyPasswordActivity extends ZallalinFragmentActivity implements ScrollPositionCallback {
    private TitleLayout titleLayout;
    Dialog dialog;
    private PasswordChangeTask submitTask;
    private Timer keyboardTimer;

    /**
     * 原始密码
     */
    EditText originalPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;

    @Override
    public final void onPositionChanged(int currentPosition) {
        if (currentPosition == 0) {
            onBackPressed();
        } else if (currentPosition == 1) {
            String originalPassword = originalPasswordInput.getText().toString();
            String newPassword = newPasswordInput.getText().toString();
            String confirmPassword = confirmPasswordInput.getText().toString();
            // Checks run top to bottom and stop at the first failure, so only one toast appears.
            // For example, an old password of "abc" reports the length error before the new fields
            // are examined. A length check passes at six or more characters, not only at exactly
            // six.
            if (TextUtils.isEmpty(originalPassword))
                showToast("请输入原始密码");
            else if (originalPassword.length() < 6)
                showToast("请输入6位原始密码");
            else if (TextUtils.isEmpty(newPassword))
                showToast("请输入新密码");
            else if (newPassword.length() < 6) {
                showToast("请输入6位新密码");
            } else if (TextUtils.isEmpty(confirmPassword))
                showToast("请重复输入新密码");
            else if (confirmPassword.length() < 6) {
                showToast("请重复输入6位新密码");
            } else if (!newPassword.equals(confirmPassword)) {
                showToast("两次密码不一致");
            } else if (UserUtil.currentUser != null) {
                // The task receives the values in this order: user id, original password, new
                // password.
                String[] params = new String[] {
                        UserUtil.currentUser.getId(), originalPassword, newPassword
                };
                submitTask = new PasswordChangeTask(this);
                submitTask.execute(params);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_password);

        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        originalPasswordInput = (EditText) findViewById(R.id.edittext_original_password);
        newPasswordInput = (EditText) findViewById(R.id.edittext_new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.edittext_check_password);

        titleLayout.setScrollPositionCallback(this);
        originalPasswordInput.setFocusable(true);
        originalPasswordInput.setFocusableInTouchMode(true);
        originalPasswordInput.requestFocus();
        keyboardTimer = new Timer();
        // KeyboardShowTask runs once, about 299 ms later, on the Timer's own background thread
        // rather than the UI thread.
        keyboardTimer.schedule(new KeyboardShowTask(this), 299L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (submitTask != null) {
            submitTask.cancel(true);
            submitTask = null;
        }
        if (keyboardTimer != null) {
            keyboardTimer.cancel();
            keyboardTimer = null;
        }
    }
}
