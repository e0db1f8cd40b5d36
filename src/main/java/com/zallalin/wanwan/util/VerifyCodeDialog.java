/*
 * Shows a phone-binding dialog with phone and code fields, a send-code button and a confirm
 * button, wiring SendCodeClickListener and ConfirmClickListener back to this object. Those
 * listeners read activity, mode, listener and handler from here, and VerifyCodeHandler reports
 * background bind results.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.view.VerifyTextButton;

/**
 * 验证手机号码对话框
 */
public final class VerifyCodeDialog {
    public static final int DEFAULT_MODE = 0;

    public static final int BIND_INSECRE_PHONE = 1;

    public Activity activity;

    public AlertDialog dialog;

    public VerifyResultCallback listener;

    /**
     * ConfirmClickListener starts a background bind only in DEFAULT_MODE; in BIND_INSECRE_PHONE,
     * which the constructor sets, the typed phone and code go straight to listener.
     */
    int mode = BIND_INSECRE_PHONE;

    /**
     * Handler's no-argument constructor binds to the current thread's looper, so the dialog must
     * be constructed on a thread that has one, normally the UI thread.
     */
    Handler handler = new VerifyCodeHandler(this);

    /**
     * @param callback 手机验证回调
     */
    public VerifyCodeDialog(Activity activity, VerifyResultCallback callback) {
        this.activity = activity;
        this.listener = callback;
        this.mode = BIND_INSECRE_PHONE;
    }

    /**
     * 显示绑定对话框
     */
    public final AlertDialog showVerifyDialog(String nickname) {
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setContentView(R.layout.bind_phone_layout);
        // AlertDialog sets these flags to keep the soft keyboard away when it finds no text fields
        // at creation; clearing them lets the EditTexts raise the keyboard, which the next line
        // keeps visible.
        window.clearFlags(LayoutParams.FLAG_ALT_FOCUSABLE_IM | LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        TextView nameView = (TextView)window.findViewById(R.id.nickname);

        nameView.setText(nickname);
        EditText codeEdit = (EditText)window.findViewById(R.id.verifycode);
        EditText phoneEdit = (EditText)window.findViewById(R.id.phone);
        VerifyTextButton verifyButton = (VerifyTextButton)window.findViewById(R.id.verify_button);
        verifyButton.setVerifyAction(new SendCodeClickListener(this, phoneEdit, verifyButton));
        TextView confirmView = (TextView)window.findViewById(R.id.binding_button);
        confirmView.setOnClickListener(new ConfirmClickListener(this, phoneEdit, codeEdit));
        return dialog;
    }

}
