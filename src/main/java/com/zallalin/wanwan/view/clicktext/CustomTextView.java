package com.zallalin.wanwan.view.clicktext;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with a clickable leading part: setClickableText shows clickText, coloured and
 * clickable through the span, followed by the plain text.
 */
public class CustomTextView extends TextView {

	public CustomTextView(Context context) {
		super(context);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setClickableText(TextView textView, MyClickableSpan span, String clickText, String text) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(clickText);
		builder.setSpan(span, 0, clickText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (text != null) {
			builder.append(text);
		}
		textView.setText(builder);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
