/*
 * Builds a centered, fully opaque dialog from a fixed layout. Its window width is the screen width
 * minus 40dp, and its close button dismisses it.
 */
package com.zallalin.wanwan.view.shop;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zallalin.wanwan.R;

public class ShopSetQuertionDialog extends Dialog implements View.OnClickListener {

	public ShopSetQuertionDialog(Context context) {
		super(context, 2131427682);

		setContentView(2130903264);
		Window window = this.getWindow();
		window.setGravity(Gravity.CENTER);
		
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1.0f;
		
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// The 40dp margin is converted to pixels for the current density: at density 2 on a 1080px
		// screen it is 80px, leaving a width of 1000px.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, displayMetrics);
		int width = displayMetrics.widthPixels - padding;
		lp.width=width;
		findViewById(R.id.close).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.close:
			try {
				dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

}
