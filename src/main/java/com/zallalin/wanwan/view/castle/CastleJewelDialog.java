/*
 * Centered dialog with three buttons, each of which closes it. Two of them, the almost-full and
 * resume buttons, also pass their view id to an optional listener; the buy button only closes.
 */
package com.zallalin.wanwan.view.castle;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zallalin.wanwan.R;

public class CastleJewelDialog extends Dialog implements View.OnClickListener {

	private OnDialogActionListener listener;
	
	public CastleJewelDialog(Context context) {
	    super(context, R.style.myBackDialog);
	    setContentView(R.layout.view_castle_jewel);
	    
	    Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1.0f;
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// The 40dp margin is converted to pixels for the screen density, e.g. at density 3 it is
		// 120px, so a 1080px screen gives a width of 960.
		int pagin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, d);
		lp.width = d.widthPixels - pagin;
	    
	    findViewById(R.id.buyJewelButton).setOnClickListener(this);
	    findViewById(R.id.almostFullAllocJewelButton).setOnClickListener(this);
	    findViewById(R.id.resumeButton).setOnClickListener(this);
    }

	private void closeDialog() {
		try {
			dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void setListener(OnDialogActionListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The buy button closes without telling the listener.
		if (id == R.id.buyJewelButton) {
			closeDialog();
		} else {
			if (id == R.id.almostFullAllocJewelButton) {
				closeDialog();
			} else if (id == R.id.resumeButton) {
				closeDialog();
			}
			// For the other two buttons the listener, if set, receives the button id after the
			// dialog has closed.
			if (listener != null) {
				listener.onDialogAction(id);
			}
		}
	}
}
