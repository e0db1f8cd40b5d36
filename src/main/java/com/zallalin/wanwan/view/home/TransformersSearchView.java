/*
 * Plain View subclass with only the three standard constructors; it adds no drawing, measuring or
 * touch handling of its own.
 */
package com.zallalin.wanwan.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 变形搜索View
 */
public class TransformersSearchView extends View {
    public TransformersSearchView(Context context) {
        super(context);
    }

    public TransformersSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransformersSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
