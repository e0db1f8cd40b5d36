/*
 * Shows one login prompt at a time, kept in a static field. The prompt fills the screen width and
 * is centered, with a login button wired to the caller's ActionCallback and a close icon.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;

public class LoginRegUtil{
	static AlertDialog dialog;

	public static void showLoginDialog(Context context,ActionCallback listener) {
		// A prompt already on screen is dismissed before the field is replaced.
		if(dialog!= null && dialog.isShowing()){
			dialog.dismiss();
		}
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		// show() has to come before getWindow().setContentView, which then replaces the dialog's
		// own layout with the custom one; the width and gravity settings apply to that window.
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_reg_login1);
		
		TextView tv = (TextView)window.findViewById(R.id.login_btn);
		tv.setOnClickListener(new DismissClickListener(listener));
		
		ImageView close = (ImageView)window.findViewById(R.id.close_btn);
		close.setOnClickListener(new DismissOnClickListener());
	}

}
