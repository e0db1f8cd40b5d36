/*
 * Vertical LinearLayout that places an inflated head above its content and lets the user pull the
 * content down to refresh. Child 0 is the head, laid out above the top edge, and child 1 is the
 * content. A pull moves this layout's own scroll offset below zero with scrollBy, and a Scroller
 * animates it back in computeScroll. The PullState code drives the gesture: onInterceptTouchEvent
 * takes downward moves only while the content is at its top, onTouchEvent tracks the pull and
 * starts loading on release, and finishRefresh later scrolls the head out of view.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.zallalin.wanwan.R;

public class SwipeRefreshLayout extends LinearLayout {
	
	/**
	 * Y of the previous touch event. It is shared by onInterceptTouchEvent and onTouchEvent, so
	 * each MOVE measures its delta from the last event either of them saw.
	 */
	private float lastY;
	private boolean refreshEnabled;
	private boolean showStatus;
	/**
	 * Head height is measured once in init. Both the pull threshold (twice this value) and the
	 * resting offset while loading (minus this value) derive from it.
	 */
	private int headHeight;
	/**
	 * Milliseconds finishRefresh waits before scrolling back. A value of 0 scrolls back at once.
	 */
	public int refreshDelay = 300;
	public int scrollDuration = 500;
	public int finishDuration = 1000;
	private PullState state = PullState.INVALID;
	Scroller scroller;
	private TextView statusText;
	RefreshCircleView refreshCircle;
	RefreshCallback refreshListener;
	HomeRefreshListener homeRefreshListener;
	
	public SwipeRefreshLayout(Context context) {
		super(context);
		this.init(context);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}
	
	public SwipeRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	private void init(Context context) {
		this.setOrientation(VERTICAL);
		View footer = LayoutInflater.from(context).inflate(R.layout.usersdk_swipe_refresh_head, null);
		addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		this.refreshCircle = (RefreshCircleView) this.findViewById(R.id.refresh_circle);
		this.statusText = (TextView) this.findViewById(R.id.text_footer_status);
		this.scroller = new Scroller(context);
		
		ViewGroup.LayoutParams lp = footer.getLayoutParams();
		if(lp == null)
			lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The head is measured by hand before any layout pass, using its fixed layout height if it
		// has one and an unspecified height otherwise, so headHeight is known for onLayout and the
		// pull math.
		int childWidthSpec = getChildMeasureSpec(MeasureSpec.UNSPECIFIED, 0, lp.width);
		int childHeightSpec = (lp.height > 0) ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		footer.measure(childWidthSpec, childHeightSpec);
		this.headHeight = footer.getMeasuredHeight();
		
		this.setState(PullState.PULLDOWN, 0);
	}
	
	private void setState(PullState state, int rotation) {
		this.refreshCircle.setProgress(rotation);
		// The status text is shown only when showStatus is true. Otherwise it is set to GONE and
		// takes no space.
		if (this.showStatus) {
			this.statusText.setText(state.getText());
			this.statusText.setVisibility(View.VISIBLE);
		} else {
			this.statusText.setVisibility(View.GONE);
		}

		// Only a changed state is stored. Setting the same state again still updates the progress
		// and the text.
		if (state != this.state) {
			if (state.getCode() != 1 && state.getCode() != 0) {
				state.getCode();
			}

			this.state = state;
		}
	}

	public final void setRefreshListener(RefreshCallback refreshListener) {
		this.refreshListener = refreshListener;
	}

	public final void setRefreshListener(HomeRefreshListener refreshListener) {
		this.homeRefreshListener = refreshListener;
	}

	public final void onRefreshComplete(String statusText) {
		finishRefresh(statusText);
	}
	
	public final void finishRefresh(String statusText) {
		// A running animation is aborted first, so the scroll below starts from the current
		// offset.
		if(!this.scroller.isFinished()){
			this.scroller.abortAnimation();
		}
		
		this.setState(PullState.PULLDOWN, 100);
		this.statusText.setText(statusText);
		if(this.refreshDelay == 0){
			// Scrolls from the current scrollY back to 0 over finishDuration. For example, at
			// scrollY -120 the scroll's dy is +120.
			this.scroller.startScroll(0, this.getScrollY(), 0, 0 - this.getScrollY(), this.finishDuration);
			this.refreshCircle.showStaticIcon();
			this.postInvalidate();
		}else{
			// With a nonzero delay, the scroll back is handed to a ScrollBackRunnable posted after
			// refreshDelay ms.
			this.postDelayed(new ScrollBackRunnable(this), this.refreshDelay);
		}
	}

	public final void setRefreshEnabled(boolean refreshEnabled) {
		this.refreshEnabled = refreshEnabled;
	}
	
	@Override
	public void computeScroll() {
		super.computeScroll();
		// computeScrollOffset returns true while the animation runs. Each frame applies the new
		// offset and posts another invalidate, which brings computeScroll back until the Scroller
		// finishes.
		if(this.scroller.computeScrollOffset()){
			this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
			this.postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With refresh disabled, nothing is intercepted and the content receives every touch.
		if(!this.refreshEnabled)
			return false;
		
		boolean ret = false;
		int action = ev.getAction();
		float curY = ev.getY();

		switch(action){
		case MotionEvent.ACTION_DOWN:
			this.lastY = curY;
			break;
		case MotionEvent.ACTION_MOVE:
			float offsetY = curY - this.lastY;
			this.lastY = curY;
			// Nothing is intercepted while the state code is 0, or unless the finger moved down by
			// more than 5 px since the previous event.
			if(this.state.getCode() == 0 || offsetY <= 5){
				break;
			}
			
			boolean isContentOnTop = false;
			// With state code -1, or with no content child, the content is treated as not at its
			// top.
			if(this.state.getCode() == -1 || this.getChildCount() <= 1){
				isContentOnTop = false;
			}else{
				View contentView = getChildAt(1);
				// A ListView counts as at its top when it has no children, or when position 0 is
				// the first visible item and its top equals the list's top padding. A ScrollView
				// counts when scrollY <= 0. Any other content type stays false and is never
				// intercepted.
				if (contentView instanceof ListView) {
					ListView adapterView = (ListView) contentView;
					if (adapterView.getChildCount() == 0)
						isContentOnTop = true;
					else {
						int listTop = adapterView.getListPaddingTop();
						View firstChild = adapterView.getChildAt(0);
						int childTop = firstChild.getTop();
						isContentOnTop = (adapterView.getFirstVisiblePosition() == 0
								&& (Math.abs(childTop - listTop) <= 0));
					}
				} else if (contentView instanceof ScrollView) {
					ScrollView scrollView = (ScrollView) contentView;
					isContentOnTop = scrollView.getScrollY() <= 0;
				}
			}
			
			// Returning true sends the rest of the gesture to onTouchEvent.
			if(isContentOnTop){
				ret = true;
			}
			break;
		}


		return ret;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int right, int bottom) {
		View header = this.getChildAt(0);
		if (header != null) {
			// The head sits in [-headHeight, 0], above the visible area, until the scroll offset
			// goes below zero. A missing head or content child throws.
			header.layout(0, -this.headHeight, right - l, 0);
		} else {
			throw new IllegalArgumentException("The HeadView is Null");
		}

		View contentView = this.getChildAt(1);
		if (contentView != null) {
			contentView.layout(0, 0, right - l, bottom - t);
		} else {
			throw new IllegalArgumentException("The ContentView is Null");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float curY = event.getY();
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.lastY = curY;
			if(!this.scroller.isFinished()){
				this.scroller.abortAnimation();
			}
			break;
		case MotionEvent.ACTION_UP:
			// Releasing with state code 2 switches to LOADING, starts the spinner, scrolls to
			// -headHeight so the whole head stays visible, and posts a RefreshRunnable once the
			// scroll duration has passed.
			if (this.state.getCode() == 2) {
				this.setState(PullState.LOADING, 100);
				this.refreshCircle.startRotating();
		         this.scroller.startScroll(0, this.getScrollY(), 0, 0 - this.headHeight - this.getScrollY(), this.scrollDuration);
		         this.postDelayed(new RefreshRunnable(this), this.scrollDuration);
			} else {
				// Code 1 scrolls back to 0 and hides the head. Code 0 settles at -headHeight.
				if (this.state.getCode() == 1) {
					this.scroller.startScroll(0, this.getScrollY(), 0, 0 - this.getScrollY(), this.scrollDuration);
				}else if(this.state.getCode() == 0){
					this.scroller.startScroll(0, this.getScrollY(), 0, 0 - this.headHeight - this.getScrollY(), this.scrollDuration);
				}
			}
			this.postInvalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.state.getCode() != 0) {
				if (this.getScrollY() <= 0) {
					// The finger delta is scaled by 0.75 to add resistance, so moving down 40 px
					// gives -30. If the step would push scrollY above 0, it is replaced by
					// -scrollY, so the offset stops at 0.
					int scrollDelta = (int) ((this.lastY - curY) * 0.75f);
					int normalizedDelta = this.getScrollY() + scrollDelta > 0 ? 0
							- this.getScrollY() : scrollDelta;
					this.scrollBy(0, normalizedDelta);
					// Once the pull passes twice headHeight the state becomes RELEASE. Below that,
					// progress is the pulled share of 2*headHeight as 0-100. For example,
					// headHeight 80 and scrollY -80 give 50.
					if (this.state.getCode() > 0) {
						if ((0 - this.getScrollY()) >= (this.headHeight * 2f)) {
							this.setState(PullState.RELEASE, 100);
						} else {
							int rotation = (int) ((0 - this.getScrollY() + 0f)
									/ (0f + this.headHeight * 2f) * 100);
							this.setState(PullState.PULLDOWN, rotation);
						}
					}
				}
			}

			this.lastY = curY;
			break;
		}

		// Always consumes the event, so the later MOVE and UP events of the gesture arrive here.
		return true;
	}
}
