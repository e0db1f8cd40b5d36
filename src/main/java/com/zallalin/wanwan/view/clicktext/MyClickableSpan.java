package com.zallalin.wanwan.view.clicktext;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable part of a text in the given colour, without underline; clicks go to its listener.
 */
public class MyClickableSpan extends ClickableSpan {

	private final int color;
	private SpanClickListener listener;

	public MyClickableSpan(String color) {
		this.color = Color.parseColor(color);
	}

	public final void setListener(SpanClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		if (listener != null) {
			listener.onSpanClicked();
		}
	}
}
