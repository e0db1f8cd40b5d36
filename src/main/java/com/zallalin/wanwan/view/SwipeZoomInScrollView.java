/*
 * ScrollView that enlarges zoomView when the user pulls down while the scroll is at its top, and
 * starts a ZoomBackRunnable bounce on release. onInterceptTouchEvent decides from touch slop and
 * scroll position whether to take the gesture, and records pulledDown. onTouchEvent then anchors
 * the pull on the next MOVE and resizes zoomView from baseWidth and baseHeight. zoomView,
 * baseWidth and baseHeight must be set before a pull reaches that MOVE branch. While locked is
 * true, no pull is detected and touches scroll normally.
 */
package com.zallalin.wanwan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ScrollView;

/**
 * 下拉放大的ScrollView
 */
public class SwipeZoomInScrollView extends ScrollView {

	private int screenWidth;
	float baseHeight;
	float baseWidth;
	private float downX;
	private float downY;
	private int touchSlop;
	/**
	 * Set to 1 once a pull is anchored and reset to 0 on release. The zoom branch runs only while
	 * it is 1.
	 */
	private int activePointer = 0;
	
	View zoomView;
	boolean locked;
	
	private PointF lastTouch = new PointF();
	private boolean pulledDown;
	private boolean intercepting;
	private boolean dragging;
	
	static final Interpolator interpolator = new EaseOutQuintInterpolator2();

	public SwipeZoomInScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	public SwipeZoomInScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public SwipeZoomInScrollView(Context context) {
		super(context);
		this.init(context);
	}

	private void init(Context context) {
		this.setFocusable(true);
		DisplayMetrics metrics = new DisplayMetrics();
		this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
	}

	/**
	 * 检查是否到达顶部
	 * 
	 * @return
	 */
	private boolean isAtTop() {
		// A locked view never reports being at its top, which stops both pull detection and
		// zooming.
		if(locked)
			return false;
		
		return this.getScrollY() <= 0;
	}

	/**
	 * 检查是否到达底部
	 * 
	 * @return
	 */
	private boolean isAtBottom() {
		// Counts as at the bottom once the visible bottom edge reaches the vertical scroll range.
		return this.getScrollY()
				+ this.getHeight() >=
						this.computeVerticalScrollRange();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean ret;
		int action = ev.getAction();
		float curX = ev.getX();
		float curY = ev.getY();
		
		// Once dragging, every later MOVE is intercepted, except an upward move at the bottom,
		// which ends the drag.
		if(action == MotionEvent.ACTION_MOVE && this.dragging){
			ret = (this.intercepting = true);
			if(this.isAtBottom() && curY - this.downY < 0)
				ret = (this.intercepting = this.dragging = false);
			
			return ret;
		}
		
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			this.downX = curX;
			this.downY = curY;
			this.dragging = (this.intercepting = false);
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.intercepting = (this.dragging = false);
			break;
		case MotionEvent.ACTION_MOVE:
			// A move of at least touchSlop from the down point starts a drag. pulledDown is
			// updated only at the top, and it is true for a downward move.
			float dy = Math.abs(this.downY - curY);
			if(dy >= this.touchSlop){
				this.dragging = true;
				if(this.isAtTop()){
					this.pulledDown = curY - this.downY > 0;
				}
				ret = (this.intercepting = true);
				if(this.isAtBottom() && curY - this.downY < 0)
					ret = (this.intercepting = false);
				return ret;
			}else if(this.isAtTop() && curY - this.downY > 0){
				this.intercepting = false;
				this.getParent().requestDisallowInterceptTouchEvent(true);
				break;
			}
			// Other small moves fall back to ScrollView's own interception.
			return super.onInterceptTouchEvent(ev);
		default:
			break;
		}
		return (this.intercepting);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = true;
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
		// Release, cancel or a second finger lifting clears the anchor and starts the bounce back.
		// The event then also goes to super.onTouchEvent.
		case MotionEvent.ACTION_POINTER_UP: {
			this.activePointer = 0;
			this.pulledDown = false;
			this.lastTouch.set(0f, 0f);
			ZoomBackRunnable action = new ZoomBackRunnable(this);
			action.startBounce();
			break;
		}
		case MotionEvent.ACTION_MOVE:
			if(this.locked)
				return super.onTouchEvent(event);
			
			// The first MOVE after a downward pull at the top anchors the pull point, but only
			// when zoomView's top in the window is below y = 0.
			if(this.pulledDown){
				this.pulledDown = false;
				int[] location = new int[2];
				this.zoomView.getLocationInWindow(location);
				if (location[1] > 0) {
					this.activePointer = 1;
					this.lastTouch.set(event.getX(), event.getY());
					String point = "set point y " + event.getY();
				}
			}
			
			if(this.activePointer == 1 && this.intercepting && this.isAtTop()){
				float y = event.getY();
				float currentY = y - this.lastTouch.y;
				String point = "get start y " + this.lastTouch.y;
				String point2 = "get event y " + event.getY();
				String point3 = "get move y " + currentY;
				
				// Height grows by half the finger travel and is capped at three times baseHeight.
				// For example, baseHeight 300 and 200 px of travel give 400, a scale of 4/3, and
				// width is scaled the same way. Past the cap the size is left unchanged.
				float newHeight = this.baseHeight + currentY / 2;
				if(newHeight <= this.baseHeight * 3){
					float scale = newHeight / this.baseHeight;
					if (currentY > 0) {
						ViewGroup.LayoutParams params = this.zoomView.getLayoutParams();
						params.height = (int) (this.baseHeight * scale);
						params.width = (int) (this.baseWidth * scale);
						zoomView.setLayoutParams(params);
					}
				}
				// Returns without calling super, so the ScrollView does not scroll while zooming.
				return ret;
			}
			break;
		}
		
		ret = super.onTouchEvent(event);

		return ret;
	}

	
}
