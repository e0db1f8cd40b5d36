package com.zallalin.wanwan.view.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * The view of one tag inside a TagListView.
 */
public class TagView extends CheckedTextView {

	public TagView(Context context) {
		super(context);
	}

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
