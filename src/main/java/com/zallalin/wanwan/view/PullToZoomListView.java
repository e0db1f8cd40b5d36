/*
 * Turns a ListView into a list whose top header stretches when pulled down and whose bottom footer
 * stretches when pushed up past the last row. onInterceptTouchEvent and onTouchEvent record where
 * the gesture starts. ACTION_MOVE grows the header at half the finger's speed while fading,
 * sliding and turning loadingImage and reporting to ZoomCallback. ACTION_UP either starts a
 * refresh (onZoomStart plus a long spin) or bounces the icon away, then starts ZoomResetRunner to
 * shrink the header back. In parallel, once the last adapter position is visible and the finger
 * has moved up beyond touch slop, the footer follows half the upward drag; at loadThreshold it
 * sets loadingMore and calls onZoomEnd, and later setLoadingWithText, animateReset and
 * onZoomAnimationEnd slide it back and clear the flags.
 */
package com.zallalin.wanwan.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * The list registers itself as its own scroll listener, and any outside listener is kept aside and
 * called from onScroll and onScrollStateChanged.
 */
public class PullToZoomListView extends ListView implements
		android.widget.AbsListView.OnScrollListener, View.OnClickListener {

	ImageView loadingImage;
	private TextView footerText;
	static final Interpolator interpolator = new EaseOutQuintInterpolator();
	/**
	 * Resting Y offset, 10dp, of the loading icon once the header is stretched by a full
	 * refreshThreshold.
	 */
	float iconMargin;
	/**
	 * Distance, 20dp, the icon slides: at zero stretch it sits iconTravel above its resting place,
	 * and the bounce on release sends it to -iconTravel.
	 */
	float iconTravel;
	private View headerView;
	private View footerView;

	private RefreshCircleView refreshCircle;
	private OnScrollListener scrollListener;
	private View parallaxView;
	private boolean parallaxEnabled;
	private int screenWidth;
	private boolean loadMoreEnabled;
	boolean loadingMore;
	private int touchSlop;
	private boolean loadingReset;
	/**
	 * Extra header growth in pixels beyond headerHeight that a release must exceed to start a
	 * refresh; it is also the span over which the icon fades in and makes one full turn.
	 */
	private int refreshThreshold;
	/**
	 * Footer height in pixels at which a pull-up starts loading more; setFooterHeight also scales
	 * the circle's progress against it.
	 */
	private int loadThreshold;
	/**
	 * Upper bound on the stretched header height: display height plus 50 px.
	 */
	private int maxScreenHeight;
	private FrameLayout footerContainer;

	/**
	 * Footer height used while the footer shows its text; it is added to the drag offset when that
	 * text is visible, so the pull continues from the shown height.
	 */
	int footerHeight;
	private ValueAnimator resetAnimator;
	ZoomCallback zoomCallback;
	/**
	 * Set by setLoadingWithText; while true, animateReset starts without its 400 ms delay.
	 */
	boolean refreshing;
	/**
	 * True from a release past the refresh threshold until stopRefresh; while set, moves stop
	 * updating the icon and releases skip the bounce.
	 */
	boolean refreshPending;
	private boolean rotating;
	FrameLayout zoomContainer;
	ObjectAnimator fadeAnimator;

	/**
	 * When true, the header's width is scaled along with its height.
	 */
	boolean scaleWidth;

	private boolean touchEnabled = true;

	/**
	 * Last Y of the active pointer in view coordinates, used as the base for the next move's
	 * delta; -1 means not yet taken.
	 */
	private float touchY = -1.0F;
	/**
	 * Current header height as a multiple of headerHeight, kept between 1 and maxZoomScale during
	 * a drag.
	 */
	private float zoomScale = -1.0F;
	private float maxZoomScale = -1.0F;

	/**
	 * Raw screen Y at touch down and at the latest move; downY minus lastY is how far the finger
	 * went up, which drives the footer pull.
	 */
	private float downY = -1.0F;
	private float lastY = -1.0F;
	private int activePointerId = -1;
	/**
	 * Rest size of the header that every zoom multiplies.
	 */
	int headerHeight;
	int headerWidth;
	private boolean headerParallax = true;
	ObjectAnimator bounceAnimator;
	private boolean zoomEnabled = true;
	private ObjectAnimator rotateAnimator;
	private ZoomResetRunner overScrollHelper;
	private ScrollCallback scrollCallback;

	public PullToZoomListView(Context context) {
		this(context, null);
	}

	public PullToZoomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PullToZoomListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		// The context is cast to Activity to read the display size, so this view must be created
		// with an Activity context.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		maxScreenHeight = displayMetrics.heightPixels + 50;
		screenWidth = displayMetrics.widthPixels;
		iconMargin = CommonUtil.dpToPxFloat(context, 10.0F);
		iconTravel = CommonUtil.dpToPxFloat(context, 20.0F);
		refreshThreshold = getResources().getDimensionPixelSize(
				R.dimen.xlist_refresh_threshold);
		loadThreshold = getResources().getDimensionPixelSize(
				R.dimen.xlist_load_threshold);
		footerHeight = getResources().getDimensionPixelSize(
				R.dimen.xlist_footer_height);

		zoomContainer = new FrameLayout(context);
		parallaxView = new View(context);
		footerContainer = new FrameLayout(context);

		headerView = LayoutInflater.from(context).inflate(
				R.layout.pulltozoom_listview_header, null);
		footerView = LayoutInflater.from(context).inflate(
				R.layout.pulltozoom_listview_footer, null);

		loadingImage = (ImageView) headerView
				.findViewById(R.id.iv_icon_loading);

		refreshCircle = (RefreshCircleView) footerView
				.findViewById(R.id.refresh_icon);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerText.setOnClickListener(this);

		// Header height scales 200 px by width over 720, so a 1080 px wide screen gives 300 px.
		setHeaderSize(screenWidth, (int) (200F * (screenWidth / 720F)));
		// Starts the footer collapsed; setFooterHeight keeps it at least 1 px tall.
		setFooterHeight(1.0F);
		zoomContainer.addView(parallaxView);
		footerContainer.addView(footerView);

		// Header and footer are added as non-selectable list items so they scroll with the rows.
		addHeaderView(zoomContainer, null, false);
		addFooterView(footerContainer, null, false);

		overScrollHelper = new ZoomResetRunner(this);

		// Registers on super because this class's setOnScrollListener only stores the outside
		// listener; the list therefore always calls onScroll here, which forwards.
		super.setOnScrollListener(this);
		loadingImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * Slides the footer back from offset px through ZoomEvaluator, reusing one lazily built
	 * animator and cancelling any run in progress so only one reset animates at a time. It waits
	 * 400 ms unless refreshing or loadingReset is set, in which case it starts at once.
	 */
	public final void animateReset(int offset) {
		if (resetAnimator == null) {
			resetAnimator = new ValueAnimator();
			resetAnimator.addUpdateListener(new ZoomUpdateListener(this));
			resetAnimator.addListener(new ZoomEndListener(this));
		}
		resetAnimator.cancel();
		resetAnimator.setDuration(400L);
		resetAnimator.setObjectValues(new Object[] { Float.valueOf(0.0F) });
		resetAnimator.setInterpolator(new AccelerateInterpolator());
		resetAnimator.setEvaluator(new ZoomEvaluator(this, offset));
		long delay = 400L;
		if (refreshing || loadingReset)
			delay = 0L;
		resetAnimator.setStartDelay(delay);
		resetAnimator.start();
	}

	/**
	 * True only when an adapter is set, the last adapter position is on screen, no load is
	 * running, and the finger has moved up more than touch slop since down; with slop 16, downY
	 * 900 and lastY 880 give 20 > 16, so true. Because a header and footer are added, the adapter
	 * count here includes them, so the last position is the footer container.
	 */
	private boolean canLoadMore() {
		boolean result = false;
		if (getAdapter() != null) {
			int lastIndex = getAdapter().getCount() - 1;
			boolean footerVisible;
			if (getLastVisiblePosition() == lastIndex) {
				footerVisible = true;
			} else {
				footerVisible = false;
			}
			if ((footerVisible)
					&& (!loadingMore)) {
				new StringBuilder("mLoadYDown:").append(downY)
						.append(",mLoadYLast:").append(lastY)
						.append(",mLoadYDown - mLoadYLast:")
						.append(downY - lastY).toString();
				if (downY - lastY > touchSlop)
					result = true;
			}
		}
		return result;
	}

	/**
	 * Shifting the action right by 8 gives the index of the lifting pointer; if it was the tracked
	 * one, tracking moves to the other of the first two pointers (index 1 or 0) and touchY rebases
	 * to its Y so the header does not jump.
	 */
	private void onPointerUp(MotionEvent event) {
		int pointerIndex = event.getAction() >> 8;
		if (event.getPointerId(pointerIndex) == activePointerId) {
			int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
			touchY = event.getY(newPointerIndex);
			activePointerId = event.getPointerId(newPointerIndex);
		}
	}

	/**
	 * Clears the per-gesture pointer and scale state. If the finger pushed the footer up while its
	 * text is hidden, the footer slides back right away, since loadingReset makes animateReset
	 * skip its delay.
	 */
	private void resetTouch() {
		activePointerId = -1;
		touchY = -1.0F;
		zoomScale = -1.0F;
		maxZoomScale = -1.0F;
		if (canLoadMore()) {
			if (footerText.getVisibility() == View.GONE) {
				refreshing = false;
				loadingReset = true;
				animateReset(footerContainer.getLayoutParams().height);
			}
		}
	}

	/**
	 * Does nothing once disableHeader has run. The first call, from initView, finds no layout
	 * params and builds list-item params; later calls reuse them.
	 */
	private void setHeaderSize(int width, int height) {
		if (!zoomEnabled) {
			return;
		}

		ViewGroup.LayoutParams layoutParams = zoomContainer.getLayoutParams();
		if (layoutParams == null)
			layoutParams = new AbsListView.LayoutParams(width, height);
		layoutParams.width = width;
		layoutParams.height = height;
		zoomContainer.setLayoutParams(layoutParams);

		headerWidth = width;
		headerHeight = height;
	}

	public final void hideLoadingImage() {
		loadingImage.setVisibility(View.INVISIBLE);
	}

	public final void setZoomRatio(float ratio) {
		setHeaderSize(screenWidth, (int) ((screenWidth / (float) screenWidth) * ratio));
	}

	/**
	 * Swaps the zoomable background; headerView is re-added after it so the FrameLayout draws it
	 * on top.
	 */
	public final void setHeaderView(View view) {
		zoomContainer.removeView(parallaxView);
		zoomContainer.removeView(headerView);
		parallaxView = view;
		zoomContainer.addView(parallaxView);
		zoomContainer.addView(headerView);
	}

	public final void setZoomCallback(ZoomCallback cb) {
		zoomCallback = cb;
	}

	public final void setScrollCallback(ScrollCallback cb) {
		scrollCallback = cb;
	}

	/**
	 * true expands the footer to footerHeight and shows the loading text; false swaps the text for
	 * the circle so the icon shows instead.
	 */
	public final void setLoading(boolean loadingState) {
		if (loadingState) {
			setFooterHeight(footerHeight);
			footerText.setText(R.string.string_loading);
			footerText.setVisibility(View.VISIBLE);
			refreshCircle.setVisibility(View.GONE);
		} else {
			refreshCircle.setVisibility(View.VISIBLE);
			footerText.setVisibility(View.GONE);
		}
	}

	/**
	 * With loading true, the text becomes the loading string without changing whether text or
	 * circle is visible, and the footer slides back at once since refreshing is now set. With
	 * false, the given text replaces the circle and the footer slides back after animateReset's
	 * delay unless loadingReset is set.
	 */
	public final void setLoadingWithText(boolean loading, String text) {
		this.refreshing = loading;
		if (refreshing) {
			String loadingText = getResources().getString(R.string.string_loading);
			footerText.setText(loadingText);
			animateReset(footerContainer.getLayoutParams().height);
			refreshCircle.showStaticIcon();
			return;
		}

		footerText.setText(text);
		footerText.setVisibility(View.VISIBLE);
		refreshCircle.setVisibility(View.GONE);
		animateReset(footerContainer.getLayoutParams().height);
		refreshCircle.showStaticIcon();
	}

	public final void setLoadMoreState(boolean loading, String text) {
		setLoadingWithText(loading, text);
	}

	public final void setHasMore(boolean loading, String text) {
		setLoadingWithText(loading, text);
	}

	public final void setFooterState(boolean loading, String text) {
		setLoadingWithText(loading, text);
	}

	/** Ends a pull-to-refresh: the spinning icon fades out and the next pull can refresh again. */
	public final void stopRefresh() {
		fadeOutLoadingImage();
		refreshPending = false;
	}

	public final void onRefreshComplete() {
		stopRefresh();
	}

	/** Whether pulling the header zooms it and refreshes. */
	public final void setRefreshEnabled(boolean enabled) {
		this.touchEnabled = enabled;
	}

	/** Hides the refresh icon until the header is pulled. */
	public final void prepareHeader() {
		hideLoadingImage();
	}

	/** The footer has slid back: a new load can start. */
	final void onZoomAnimationEnd() {
		loadingMore = false;
		loadingReset = false;
	}

	/**
	 * Also stops parallax and removes the header item, and setHeaderSize becomes a no-op from then
	 * on.
	 */
	public final void disableHeader() {
		this.zoomEnabled = false;
		this.headerParallax = false;
		removeHeaderView(zoomContainer);
	}

	/**
	 * Sets the footer height, floored at 1 px, and turns the circle by height over loadThreshold
	 * as a percentage; with loadThreshold 120, a height of 60 gives progress 50, half a turn.
	 */
	public final void setFooterHeight(float height) {
		ViewGroup.LayoutParams layoutParams = footerContainer
				.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new AbsListView.LayoutParams(screenWidth,
					(int) height);
		}
		layoutParams.width = screenWidth;
		layoutParams.height = ((int) (height <= 1F ? 1F : height));
		footerContainer.setLayoutParams(layoutParams);
		invalidate();
		int progress = (int) ((height / loadThreshold) * 100F);
		refreshCircle.setProgress(progress);
	}

	public final void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
	}

	public final void enableParallax() {
		this.parallaxEnabled = true;
	}

	/**
	 * Acts only when a refresh is pending and no fade is already running; it stops the spin and
	 * fades the icon from full to zero alpha over 500 ms.
	 */
	public final void fadeOutLoadingImage() {
		if ((fadeAnimator != null) && (fadeAnimator.isRunning()))
			return;
		if (!refreshPending)
			return;
		if ((rotateAnimator != null) && (rotateAnimator.isRunning())) {
			rotateAnimator.cancel();
		}
		{
			fadeAnimator = ObjectAnimator.ofFloat(loadingImage, "alpha",
					1.0F, 0.0F);
			fadeAnimator.setInterpolator(new LinearInterpolator());
			fadeAnimator.setDuration(500L);
			fadeAnimator.addUpdateListener(new HeaderPullAnimationUpdateListener(this));
			fadeAnimator.start();
			return;
		}
	}

	/**
	 * Tapping the footer text starts a load the same way a pull past loadThreshold does; taps
	 * while loadingMore is set are ignored.
	 */
	@Override
	public void onClick(View view) {
		if (!loadingMore) {
			loadingMore = true;
			setLoading(false);
			refreshCircle.startRotating();
			if (zoomCallback != null) {
				zoomCallback.onZoomEnd();
			}
		}
	}

	/**
	 * Records pointer, down Y and max scale here too, so the values are set even when a child
	 * consumes ACTION_DOWN and onTouchEvent does not get it; interception itself is left to
	 * ListView.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (touchEnabled) {
			// Masking with 0xff drops the pointer index so multi-touch actions match their base
			// codes.
			switch (ev.getAction() & 0xff) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = ev.getPointerId(0);
				maxZoomScale = maxScreenHeight / headerHeight;
				downY = ev.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				resetTouch();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				activePointerId = ev.getPointerId(ev.getActionIndex());
				break;
			case MotionEvent.ACTION_POINTER_UP:
				onPointerUp(ev);
				break;
			}
			return super.onInterceptTouchEvent(ev);
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	/**
	 * Takes the header's rest height from the first layout if it is still zero.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerHeight == 0) {
			headerHeight = zoomContainer.getHeight();
		}
	}

	/**
	 * hh is how far the header has scrolled off the top: with headerHeight 300 and bottom 200 it
	 * is 100, and the background is scrolled by -65, so it moves up only 35 px, 35% of the list's
	 * speed. Outside that range the background is put back at 0, skipped when it already is.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (headerParallax) {
			float hh = headerHeight - zoomContainer.getBottom();
			String msg = "f|" + hh;
			if (hh > 0 && hh < headerHeight && parallaxEnabled) {
				parallaxView.scrollTo(0, -((int)(hh * 0.65)));
			} else if(parallaxView.getScrollY() != 0){
				parallaxView.scrollTo(0, 0);
			}
		}
		// The scroll callback gets the same offset, which goes negative while the header is
		// stretched beyond its rest height.
		if (scrollCallback != null) {
			float hh = headerHeight - zoomContainer.getBottom();
			String msg = "f|" + hh;
			scrollCallback.onScroll2(hh);
		}
		
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		if (touchEnabled) {
			switch (event.getAction() & 0xff) {
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_DOWN:
				// A new touch stops a running header reset so the finger takes over the header
				// where it is.
				if (!overScrollHelper.finished) {
					overScrollHelper.cancel();
				}
				downY = event.getRawY();
				touchY = event.getY();
				activePointerId = event.getPointerId(0);
				maxZoomScale = maxScreenHeight / headerHeight;
				zoomScale = zoomContainer.getBottom() / headerHeight;

				break;
			// resetTouch runs first; then, if the header is at or above rest height and a callback
			// is set, the release chooses refresh or bounce. Every path, the breaks included, ends
			// by starting ZoomResetRunner to shrink the header.
			case MotionEvent.ACTION_UP:
				resetTouch();
				if (zoomContainer.getBottom() >= headerHeight) {
					if (zoomCallback != null) {
						// Released past the threshold: the icon spins from its current angle to
						// 7200 degrees (20 turns) over 10 s at a steady rate; if a spin is already
						// running it is left as is.
						if (zoomContainer.getBottom() >= headerHeight
								+ refreshThreshold) {
							refreshPending = true;

							zoomCallback.onZoomStart();
							if (rotateAnimator != null
									&& rotateAnimator.isRunning()) {
								// The header reset still starts before this break.
								overScrollHelper.start();
								break;
							}

							float currentLoadingImageRotation = loadingImage
									.getRotation();
							rotateAnimator = ObjectAnimator
									.ofFloat(
											loadingImage,
											"rotation",
											new float[] {
													currentLoadingImageRotation,
													7200F });
							rotateAnimator
									.setInterpolator(new LinearInterpolator());
							rotateAnimator.setDuration(10000L);
							rotateAnimator.start();
						} else {
							// Released short of the threshold: no bounce while one is running or a
							// refresh is pending; otherwise the icon slides up to -iconTravel over
							// 400 ms.
							if (bounceAnimator != null
									&& bounceAnimator.isRunning()) {
								overScrollHelper.start();
								break;
							} else if (refreshPending) {
								overScrollHelper.start();
								break;
							} else {
								float currentY = loadingImage.getY();
								bounceAnimator = ObjectAnimator.ofFloat(
										loadingImage, "y",
										new float[] { currentY, -iconTravel });

								bounceAnimator
										.addUpdateListener(new ZoomAnimationUpdateListener(
												this));
								bounceAnimator
										.setInterpolator(new LinearInterpolator());
								bounceAnimator.setDuration(400L);
								bounceAnimator.start();
							}
						}
					}
				}
				overScrollHelper.start();
				break;
			case MotionEvent.ACTION_MOVE:
				lastY = event.getRawY();
				// If the tracked pointer is gone, the zoom step is logged and skipped, but the
				// footer pull below still runs.
				int activeIndex = event.findPointerIndex(activePointerId);
				if (activeIndex == -1) {
					Log.e("PullToZoomListView",
							"Invalid pointerId=" + activePointerId
									+ " in onTouchEvent");
				} else {
					// A touchY of -1 means no start was recorded, so this move becomes the base
					// and adds no growth.
					if (touchY == -1.0F) {
						touchY = event.getY(activeIndex);
					}
					if (zoomContainer.getBottom() >= headerHeight) {
						ViewGroup.LayoutParams layoutParams = zoomContainer
								.getLayoutParams();
						// ratio is the scale the header would reach if it followed the finger
						// exactly; averaging it with the current scale halves the growth. With
						// headerHeight 300, bottom 300, zoomScale 1 and a 60 px drag, ratio is 1.2
						// and the new scale 1.1, so the header becomes 330.
						float ratio = (event.getY(activeIndex) - touchY + zoomContainer
								.getBottom()) / headerHeight;
						float newZoomScale = (ratio - zoomScale) / 2F
								+ zoomScale;
						// At rest with the finger moving up, the header snaps to exactly its rest
						// size.
						if ((zoomScale <= 1.0D) && (newZoomScale < zoomScale)) {
							layoutParams.height = headerHeight;
							if (scaleWidth) {
								layoutParams.width = headerWidth;
							}
							zoomContainer.setLayoutParams(layoutParams);
						}
						zoomScale = Math.min(Math.max(newZoomScale, 1.0F),
								maxZoomScale);
						layoutParams.height = (int) (headerHeight * zoomScale);
						if (scaleWidth) {
							layoutParams.width = (int) (headerWidth * zoomScale);
						}
						// Heights at or above maxScreenHeight are not applied, leaving the last
						// accepted height.
						if (layoutParams.height < maxScreenHeight) {
							zoomContainer.setLayoutParams(layoutParams);
						}
						if (zoomCallback != null) {
							// While no refresh is pending, the icon tracks the stretch beyond
							// rest, capped at refreshThreshold: with threshold 100 and 50 px of
							// stretch, alpha is 0.5, Y is iconMargin minus half of iconTravel, and
							// the callback gets 0.5.
							if ((zoomContainer.getBottom() >= refreshThreshold)
									&& (!refreshPending)) {
								if (loadingImage.getVisibility() == View.INVISIBLE) {
									loadingImage.setVisibility(View.VISIBLE);
								}
								float virtualDelta = (zoomContainer.getBottom() - headerHeight);
								if (virtualDelta > refreshThreshold) {
									virtualDelta = refreshThreshold;
								}
								float alpha = virtualDelta
										/ (refreshThreshold * 1.0F);

								loadingImage.setAlpha(alpha);
								float newY = (-iconTravel * (1.0F - alpha))
										+ iconMargin;
								loadingImage.setY(newY);

								zoomCallback.onZoomChanged(1.0F - alpha);
							}
							// Past the threshold the icon turns one full turn counterclockwise per
							// refreshThreshold of extra stretch; with threshold 100 and 150 px of
							// stretch it sits at -180 degrees.
							boolean needFreshIcon = zoomContainer.getBottom() >= refreshThreshold
									+ headerHeight;

							if (needFreshIcon) {
								if (!rotating) {
									ZoomCallback callback = zoomCallback;
								}
								rotating = true;
								float rotationValue = (zoomContainer
										.getBottom() - headerHeight - refreshThreshold) * 1.0F
										/ refreshThreshold * 360F;
								String msg = "setRotation" + rotationValue;
								loadingImage.setRotation(-rotationValue);
							} else {
								rotating = false;
							}

						}
						touchY = event.getY(activeIndex);
					}
					// touchY is updated on every move so each move adds only its own delta.
					touchY = event.getY(activeIndex);
				}
				// Footer pull: half the upward drag, plus footerHeight when the text shows; downY
				// 1000 and lastY 700 give 150. Reaching loadThreshold pins the footer there, sets
				// loadingMore, spins the circle and calls onZoomEnd; a smaller offset just sets
				// the footer height and circle progress.
				if (canLoadMore() && loadMoreEnabled && !loadingMore) {
					int offset = (int) ((downY - lastY) * .5F);
					if (footerText.getVisibility() == View.VISIBLE) {
						offset += footerHeight;
					}
					if (offset >= loadThreshold) {
						loadingMore = true;
						loadingReset = false;
						setFooterHeight(loadThreshold);
						setLoading(false);
						refreshCircle.startRotating();
						if (zoomCallback != null) {
							zoomCallback.onZoomEnd();
						}
					} else {
						setFooterHeight(offset);
					}
					invalidate();
				}

				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A new finger becomes the tracked one, and touchY rebases to it so the header
				// does not jump.
				final int pointerIndex = event.getActionIndex();
				touchY = event.getY(pointerIndex);
				activePointerId = event.getPointerId(pointerIndex);

				break;
			case MotionEvent.ACTION_POINTER_UP:
				onPointerUp(event);
				// After onPointerUp picks the remaining pointer, touchY is read again from it.
				touchY = event.getY(event.findPointerIndex(activePointerId));
				break;
			}
			return super.onTouchEvent(event);
		} else {
			return super.onTouchEvent(event);
		}
	}

	/**
	 * Stores the listener instead of registering it, so this view stays the list's listener and
	 * forwards both callbacks.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}
}
