/*
 * A ScrollView that gives up vertical-drag interception in two cases and signals a handler when a
 * touch ends. onInterceptTouchEvent tracks finger movement from the DOWN event. onTouchEvent
 * records the scroll position and posts to scrollHandler on UP; ScrollViewHandler decides what is
 * done with that message.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 自定义ScrollView，可以实现滚动侦听
 */
public class MyScrollView2 extends ScrollView {

	ScrollListener scrollListener;// 滚动侦听
	int lastScrollY;// 上一个Y轴的位置
	Handler scrollHandler = new ScrollViewHandler(this);
	private float horizontalDistance = 0;
	private float verticalDistance = 0;
	private float lastX = 0;
	private float lastY = 0;

	public MyScrollView2(Context context) {
		this(context, null);
	}

	public MyScrollView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean b = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Distances restart on every new touch, so each gesture is judged on its own.
			horizontalDistance = 0;
			verticalDistance = 0;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = event.getX();
			float currentY = event.getY();
			// At the top with the finger moving down, the gesture is left to the children. lastX
			// and lastY are not updated on this path.
			if (getScrollY() <= 0.01f && currentY > lastY) {
				return false;
			}
			horizontalDistance += Math.abs(currentX - lastX);
			verticalDistance += Math.abs(currentY - lastY);
			lastX = currentX;
			lastY = currentY;
			// Movement is summed as absolute steps. For example, steps of (10,3) and (8,4) give 18
			// horizontal against 7 vertical, so the scroll view does not take the gesture and a
			// horizontally scrolling child keeps it.
			if (horizontalDistance > verticalDistance) {
				return false;
			}
			break;
		default:
			break;
		}
		b = super.onInterceptTouchEvent(event);
		return b;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scrollListener != null) {
			// lastScrollY is refreshed only when a listener is set.
			lastScrollY = getScrollY();
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// The message is posted with a 5 ms delay, so the handler runs after
			// super.onTouchEvent has processed this UP event.
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
			break;
		}
		return super.onTouchEvent(event);
	}
}
