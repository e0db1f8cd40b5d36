/*
 * A ViewPager whose touch handling swallows any IllegalArgumentException thrown by the ViewPager
 * code. Both overrides call the superclass inside a try block. When the superclass throws, the
 * stack trace is printed and false is returned, so the event is neither intercepted nor consumed.
 */
package com.zallalin.wanwan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 多点触控的viewPager
 */
@SuppressLint("ClickableViewAccessibility")
public class MultipointZoomViewPager extends ViewPager {
	public MultipointZoomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultipointZoomViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean b = false;
		try {
			b = super.onInterceptTouchEvent(ev);
			return b;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean b = false;
		try {
			b = super.onTouchEvent(ev);
			return b;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return b;
	}
}
