/*
 * Shows a list of HomeItem banners in an auto-advancing pager with a dot indicator. The first
 * item's width and height, scaled to the screen width, set the banner height, with 250dp as a
 * fallback, and the result is reported to an OnIndexSelectedListener. With more than one item, a
 * page-change listener keeps the dots in step and a task is posted on the view's handler 4 seconds
 * later. Detaching clears that handler, and reattaching replays the current page to the listener.
 */
package com.zallalin.wanwan.view.home;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zallalin.wanwan.adapter.HomeAdvertAdapter;
import com.zallalin.wanwan.adapter.home.OnBasePageChangeListener;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.AutoMessageViewPager;
import com.zallalin.wanwan.view.PagerPointView;

import java.util.List;

public class PointViewPager extends RelativeLayout {
   private Context context;
   private HomeAdvertAdapter adapter;
   Handler handler;
   AutoMessageViewPager viewPager;
   PagerPointView pointView;
   private RelativeLayout container;
   private OnIndexSelectedListener pageSizeListener;
   /**
    * Fallback height of 250dp, used when the first item's size gives no usable height.
    */
   private int defaultHeight;
   private float screenWidth;
   private boolean clickable;
   private OnBasePageChangeListener pageChangeListener;

   public PointViewPager(Context context) {
      super(context);
      this.initView(context);
   }

   public PointViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context);
   }

   public PointViewPager(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.initView(context);
   }

   /**
    * The clickable flag is stored after inflation and is read only when setAdverts builds its
    * adapter.
    */
   public PointViewPager(Context context, boolean clickable) {
      super(context);
      this.initView(context);
      this.clickable = clickable;
   }

   private void initView(Context context) {
      this.context = context;
      LayoutInflater.from(context).inflate(2130903516, this);
      this.container = (RelativeLayout)this.findViewById(2131100033);
      this.viewPager = (AutoMessageViewPager)this.findViewById(2131101006);
      this.pointView = (PagerPointView)this.findViewById(2131101007);
      this.screenWidth = CommonUtil.getScreenWidth(context);
      this.defaultHeight = CommonUtil.dpToPx(context, 250.0F);
      this.handler = new Handler();
   }

   public final void setPageSizeListener(OnIndexSelectedListener listener) {
      this.pageSizeListener = listener;
   }

   public final void setBanners(List<HomeItem> items) {
      setAdverts(items);
   }

   /**
    * A null or empty list hides the whole container. Each call builds a new adapter and removes
    * the previous page-change listener before adding a new one.
    */
   public final void setAdverts(List<HomeItem> items) {
      if(items != null && items.size() != 0) {
         this.container.setVisibility(View.VISIBLE);
         HomeItem item = items.get(0);
         float orgWidth = item.getWidth();
         // A 750x300 banner on a 1080px screen gives 300 * 1.44 = 432px. A zero width makes the
         // result infinite and a zero height makes it 0; both fall back to defaultHeight.
         float realHeight = item.getHeight() * (this.screenWidth / orgWidth);
         if(realHeight <= 0.0F || Float.isInfinite(realHeight)) {
            realHeight = this.defaultHeight;
         }

         if(this.pageSizeListener != null) {
            this.pageSizeListener.onIndexSelected((int)realHeight);
         }

         this.adapter = new HomeAdvertAdapter(this.context, this.clickable);
         this.adapter.setItems(items);
         this.viewPager.setAdapter(this.adapter);
         // Keeps every page alive, so no banner is rebuilt while paging.
         this.viewPager.setOffscreenPageLimit(items.size());
         this.pointView.setCount(items.size());
         if(items.size() == 1) {
            this.pointView.setVisibility(View.INVISIBLE);
         } else {
            this.pointView.setVisibility(View.VISIBLE);
            if(this.pageChangeListener != null) {
               this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
            }
            this.pageChangeListener = new PointPagerChangeListener(this);
            this.viewPager.addOnPageChangeListener(this.pageChangeListener);
            this.pointView.setSelectedIndex(0);
            // Clears pending tasks first, so each call leaves a single timer running.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(new PointPagerResetTask(this), 4000L);
         }
      } else {
         this.container.setVisibility(View.GONE);
      }

   }

   /**
    * Same as setAdverts, but it also resizes this view to full width and the computed height, and
    * always builds a non-clickable adapter.
    */
   public final void setFullWidthAdverts(List<HomeItem> items) {
      if(items != null && items.size() != 0) {
         HomeItem item = items.get(0);
         float orgWidth = item.getWidth();
         float realHeight = item.getHeight() * (this.screenWidth / orgWidth);
         ViewGroup.LayoutParams params = this.getLayoutParams();
         params.width = ViewGroup.LayoutParams.MATCH_PARENT;
         if(realHeight <= 0.0F || Float.isInfinite(realHeight)) {
            realHeight = this.defaultHeight;
         }

         params.height = (int)realHeight;
         this.setLayoutParams(params);
         if(this.pageSizeListener != null) {
            this.pageSizeListener.onIndexSelected((int)realHeight);
         }

         this.adapter = new HomeAdvertAdapter(this.context, false);
         this.adapter.setItems(items);
         this.viewPager.setAdapter(this.adapter);
         this.viewPager.setOffscreenPageLimit(items.size());
         this.pointView.setCount(items.size());
         if(items.size() == 1) {
            this.pointView.setVisibility(View.INVISIBLE);
         } else {
            this.pointView.setVisibility(View.VISIBLE);
            this.pageChangeListener = new PointPagerChangeListenerAlt(this);
            this.viewPager.addOnPageChangeListener(this.pageChangeListener);
            this.pointView.setSelectedIndex(0);
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(new PointPagerResetTaskAlt(this), 4000L);
         }
      } else {
         this.container.setVisibility(View.GONE);
      }

   }

   /**
    * Only records the flag for the next adapter built by setAdverts; the current adapter keeps its
    * own flag.
    */
   @Override
   public void setClickable(boolean clickable) {
      this.clickable = clickable;
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Rotation stopped at detach goes on from the page shown.
      if(this.pageChangeListener != null) {
         this.pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      // Removes every pending task on this handler, so no timer fires while the view is detached.
      this.handler.removeCallbacksAndMessages(null);
      super.onDetachedFromWindow();
   }
}
