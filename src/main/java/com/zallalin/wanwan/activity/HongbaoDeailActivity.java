/*
 * Shows a code passed in as "extra_code", with a "领取码" prefix. A long press on the code opens a
 * small popup above the text, and its copy button is handed the code. A title-bar callback with
 * position 0 acts as back.
 */
package com.zallalin.wanwan.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

public class HongbaoDeailActivity extends ZallalinFragmentActivity implements OnLongClickListener, ScrollPositionCallback {

	private TitleLayout titleLayout;
	private TextView codeText;

	private String code;
	/**
	 * At most one popup at a time, since onLongClick closes the previous one before creating
	 * another.
	 */
	private PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hongbao_detail);
		
		code = getIntent().getStringExtra("extra_code");

		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		titleLayout.setPositionCallback(this);

		codeText = (TextView) findViewById(R.id.code_text);
		codeText.setText("领取码" + code);
		codeText.setOnLongClickListener(this);
	}

	@Override
	public boolean onLongClick(View v) {
		// Copies the raw code, not the prefixed text shown in the view.
		final String viewText = code;
		dismissPopup();
		final View viewlayout = LayoutInflater.from(this).inflate(R.layout.long_click_copy_layout, null);
		popupWindow = new PopupWindow(viewlayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// A background drawable set together with outside-touchable lets a tap outside the popup
		// close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		ImageView copyBtn = (ImageView) viewlayout.findViewById(R.id.long_copy_img);
		copyBtn.setOnClickListener(new HongbaoCopyClickListener(this, viewText));

		if (popupWindow != null) {
			// The y offset lifts the popup above the view: a 60 px view at density 2 gives -(60 +
			// 70) = -130 px.
			popupWindow.showAsDropDown(v, 0, -(v.getHeight() + CommonUtil.dpToPx(this, 35.0F)));
		}
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

	final void dismissPopup() {
		// The field is cleared only when the popup was showing; a hidden popup keeps its reference
		// until it is replaced.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	@Override
	public final void onPositionChanged(int position) {
		if (position == 0) {
			onBackPressed();
		}
	}
}
