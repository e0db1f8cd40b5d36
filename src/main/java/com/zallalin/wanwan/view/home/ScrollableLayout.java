/*
 * FrameLayout that stacks its children vertically and scrolls them up to maxScroll pixels, driven
 * by its own scroll and fling gesture detectors. Drags, flings advanced in computeScroll and
 * outside calls all pass through scrollTo and therefore through resolveScrollTarget, which clamps
 * the target and lets a ScrollCallback veto it. Scroll changes are reported to an
 * OnCountChangeListener.
 */
package com.zallalin.wanwan.view.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.home.ShopTypePagerAdapter;

public class ScrollableLayout extends FrameLayout {

    /**
     * 限制区域
     */
    private final Rect visibleRect = new Rect();

    /**
     * 最大滚动范围
     */
    int maxScroll;

    Scroller scroller;

    /**
     * fling 后投递的任务
     */
    final Runnable scrollRunnable = new ScrollableLayoutScrollTask(this);

    /**
     * 滚动监听器
     */
    private GestureDetector scrollDetector;

    /**
     * Fling监听器
     */
    private GestureDetector flingDetector;

    /**
     * 上次滚动值
     */
    private int lastScrollDelta;

    /**
     * View pager
     */
    private ViewPager viewPager;

    /**
     * 滚动监听接口
     */
    private OnCountChangeListener scrollListener;

    /**
     * 滚动回调接口
     */
    private ScrollCallback scrollCallback;

    /**
     * 用于判断按下位置是否在其可见区域内的View
     */
    private View pinnedView;

    private boolean touchHandled;
    /**
     * Whether the last ACTION_DOWN landed inside pinnedView's visible rect; false when pinnedView
     * is absent or off screen.
     */
    private boolean touchInside;

    public ScrollableLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Attribute index 1 chooses flywheel behaviour for the Scroller (default off); index 0
        // gives maxScroll in pixels (default 0, which allows no scrolling).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollableLayout);
        try {
            boolean flywheel = typedArray.getBoolean(1, false);
            scroller = new Scroller(context, null, flywheel);
            maxScroll = typedArray.getDimensionPixelSize(0, 0);
        } finally {
            typedArray.recycle();
        }

        setVerticalScrollBarEnabled(true);
        scrollDetector = new GestureDetector(context,
                new ScrollableLayoutScrollListener(this));
        flingDetector = new GestureDetector(context,
                new ScrollableLayoutFlingListener(this));
    }

    /**
     * Returns the scroll position to apply, or -1 to leave the position unchanged. Example with
     * maxScroll 200: from 150, a target of 250 is clamped to 200; from 200, a positive delta gets
     * -1 when canScroll refuses it; a target of -30 becomes 0.
     */
    protected final int resolveScrollTarget(int targetScroll) {
        final int originalScroll = getScrollY();
        if (originalScroll == targetScroll) {
            return -1;
        }

        final int scrollDelta = targetScroll - originalScroll;
        boolean scrollDown = scrollDelta < 0;

        // Stored before any check, so canScrollCurrentPage sees the direction of the latest
        // attempt, even a refused one.
        lastScrollDelta = scrollDelta;

        final ScrollCallback scrollCallback = this.scrollCallback;
        if (scrollCallback != null) {
            if (scrollDown) {
                // Within range and allowed by the callback, the target is returned, clamped at 0.
                if (originalScroll <= maxScroll && scrollCallback.canScroll(scrollDelta)) {
                    return Math.max(targetScroll, 0);
                } else if (!touchInside && scrollCallback.canScroll(scrollDelta)) {
                    return -1;
                }
            } else if (originalScroll == maxScroll && !scrollCallback.canScroll(scrollDelta)) {
                return -1;
            }
        }

        if (targetScroll >= 0) {
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        } else {
            targetScroll = 0;
        }
        return targetScroll;
    }

    public final void applyFriction() {
        // 0.05 is above the platform's default scroll friction, so flings lose speed sooner.
        scroller.setFriction(0.05f);
    }

    public final void setViewPager(ViewPager vp) {
        this.viewPager = vp;
    }

    public final void setScrollCallback(ScrollCallback callback) {
        this.scrollCallback = callback;
    }

    public final void setScrollListener(OnCountChangeListener listener) {
        this.scrollListener = listener;
    }

    /**
     * 由当前页面的适配器判断是否可以滚动
     */
    public final boolean canScrollCurrentPage() {
        if (viewPager == null) {
            return false;
        }
        // The adapter is cast to ShopTypePagerAdapter, so any other adapter type throws here.
        ShopTypePagerAdapter adapter = (ShopTypePagerAdapter) viewPager.getAdapter();
        if (adapter == null) {
            return false;
        }
        return adapter.canSelect(viewPager.getCurrentItem(), lastScrollDelta);
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int oldY = getScrollY();
        int y = scroller.getCurrY();
        // scrollTo applies resolveScrollTarget, so the callback can stop a fling part-way.
        scrollTo(0, y);
        if (oldY != y) {
            onScrollChanged(0, getScrollY(), 0, oldY);
        }
        // Requests another frame so computeScroll runs again until the Scroller finishes.
        postInvalidate();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return maxScroll;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scroller.abortAnimation();
            removeCallbacks(scrollRunnable);

            if (pinnedView != null && pinnedView.getGlobalVisibleRect(visibleRect)) {
                int rawX = (int) (ev.getRawX() + 0.5f);
                int rawY = (int) (ev.getRawY() + 0.5f);
                touchInside = visibleRect.contains(rawX, rawY);
            } else {
                touchInside = false;
            }
        }

        // Both detectors see every event before the children do, and the super dispatch still
        // runs, so children receive it too.
        touchHandled = scrollDetector.onTouchEvent(ev);
        flingDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed one below another at full width with their measured heights; for
        // example, heights 200 and 800 give tops 0 and 200.
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollListener != null) {
            scrollListener.onCountChanged(t, maxScroll);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        y = resolveScrollTarget(y);
        if (y >= 0) {
            super.scrollTo(0, y);
        }

    }
}
