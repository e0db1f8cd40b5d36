/*
 * Full-screen image viewer built on an AlertDialog. showPreview inflates the layout, fills an
 * ImagePagerAdapter2 from the list and pages to the start index, and from then on
 * ImageViewerPageListener keeps position, the "n/total" counter and the check box in step. Tapping
 * the check box toggles ImageItem.selected within maxCount and refreshes the selected badge. In
 * mode 1, which setSingleMode turns on and which must be set before showPreview, the selection
 * views are hidden and a back button removes the current image instead. ImageViewerHandler shows
 * and hides the top and bottom bars, and results reach the caller through ImageViewerCallback.
 */
package com.zallalin.wanwan.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.pic.ImageItem;
import com.zallalin.wanwan.view.MultipointZoomViewPager;

import java.util.Iterator;
import java.util.List;

public final class ImageViewerDialog implements View.OnClickListener {
   Activity activity;
   private AlertDialog dialog;
   private AlertDialog warningDialog;
   @SuppressLint({"HandlerLeak"})
   Handler handler = new ImageViewerHandler(this);
   /**
    * 0 by default and 1 after setSingleMode; showPreview reads it, so set it before showing.
    */
   private int mode;
   View topBar;
   View bottomBar;
   private View closeButton;
   private MultipointZoomViewPager viewPager;
   /**
    * Largest number of items that may be selected; 1 makes a new selection replace the old one.
    */
   private int maxCount;
   ImagePagerAdapter2 adapter;
   private View confirmButton;
   TextView counterText;
   private TextView selectedCountText;
   private TextView confirmLabel;
   private ImageView backButton;
   ImageView checkBox;
   /**
    * Index of the page on screen, written by ImageViewerPageListener and by the remove branch of
    * onClick.
    */
   int position;
   /**
    * The caller's list itself, so selection flags are changed on its items in place.
    */
   List<ImageItem> images;
   private ImageViewerCallback listener;

   public ImageViewerDialog(Activity activity) {
      this.activity = activity;
   }

   /**
    * When count is above 0 this shows the badge, colors the label and makes confirm clickable. At
    * 0 it hides the badge, dims the label and removes the click listener, so confirm does nothing.
    */
   private void updateSelectedCount(int count) {
      if(count > 0) {
         this.selectedCountText.setText(new StringBuilder(String.valueOf(count)).toString());
         this.selectedCountText.setVisibility(View.VISIBLE);
         this.confirmLabel.setTextColor(this.activity.getResources().getColor(2131230792));
         this.confirmButton.setOnClickListener(this);
      } else {
         this.selectedCountText.setText("0");
         this.selectedCountText.setVisibility(View.GONE);
         this.confirmLabel.setTextColor(Color.parseColor("#77D6AC6B"));
         this.confirmButton.setOnClickListener((View.OnClickListener)null);
      }
   }

   private void refreshSelectedCount(List<ImageItem> items) {
      int count = 0;
      for(ImageItem item : items) {
         if(item.selected) {
            ++count;
         }
      }

      // Mode 1 hides the badge and confirm label, so the count is not pushed there.
      if(this.mode != 1) {
         this.updateSelectedCount(count);
      }

   }

   /**
    * If an earlier viewer from this instance is still showing, it is dismissed first and then
    * replaced.
    */
   public final AlertDialog showPreview(List<ImageItem> images, int startIndex, int maxCount) {
      if(this.dialog != null && this.dialog.isShowing()) {
         this.dialog.dismiss();
      }

      this.dialog = (new AlertDialog.Builder(this.activity)).create();
      this.dialog.setCancelable(true);
      this.dialog.show();
      Window window = this.dialog.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      // Both window dimensions are set to MATCH_PARENT after show() so the viewer fills the
      // screen.
      attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
      attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
      window.setAttributes(attributes);
      window.setGravity(Gravity.CENTER);
      this.images = images;
      this.maxCount = maxCount;
      View contentView = LayoutInflater.from(this.activity).inflate(2130903583, null);
      this.topBar = contentView.findViewById(2131099888);
      this.bottomBar = contentView.findViewById(2131100011);
      this.closeButton = contentView.findViewById(2131099950);
      this.viewPager = (MultipointZoomViewPager)contentView.findViewById(2131099991);
      this.confirmButton = contentView.findViewById(2131100390);
      this.counterText = (TextView)contentView.findViewById(2131101311);
      this.selectedCountText = (TextView)contentView.findViewById(2131100335);
      this.confirmLabel = (TextView)contentView.findViewById(2131100391);
      this.backButton = (ImageView)contentView.findViewById(2131100407);
      this.checkBox = (ImageView)contentView.findViewById(2131100941);
      // In mode 1 the selection views are hidden and the back button, which removes images, is
      // wired in their place.
      if(this.mode == 1) {
         this.checkBox.setVisibility(View.GONE);
         this.confirmLabel.setVisibility(View.GONE);
         this.selectedCountText.setVisibility(View.GONE);
         this.backButton.setVisibility(View.VISIBLE);
         this.backButton.setOnClickListener(this);
      }

      this.adapter = new ImagePagerAdapter2(this);
      this.adapter.setImages(this.images);
      this.viewPager.setAdapter(this.adapter);
      this.refreshSelectedCount(this.images);
      // The counter is 1-based: startIndex 2 with 5 images shows "3/5".
      this.counterText.setText((new StringBuilder(String.valueOf(startIndex + 1))).append("/").append(this.adapter.getCount()).toString());
      this.checkBox.setOnClickListener(this);
      this.closeButton.setOnClickListener(this);
      this.viewPager.setOnPageChangeListener(new ImageViewerPageListener(this));
      window.setContentView(contentView);
      this.viewPager.setCurrentItem(startIndex);
      // On a new pager, page 0 is already current, so setCurrentItem(0) does not fire
      // onPageSelected and the check box image must be set here; for other indices the page
      // listener sets it.
      if(startIndex == 0 && this.images != null && this.images.size() > startIndex) {
         boolean selected = this.images.get(startIndex).selected;
         int resId;
         if(selected) {
            resId = 2130837660;
         } else {
            resId = 2130837653;
         }

         this.checkBox.setImageResource(resId);
      }

      return this.dialog;
   }

   public final void setSingleMode() {
      this.mode = 1;
   }

   public final void setListener(ImageViewerCallback listener) {
      this.listener = listener;
   }

   public final void onClick(View view) {
      int id = view.getId();
      int count = 0;
      if(id == 2131099950) {
         // Clears pending bar-toggle messages so none run after the dialog is gone.
         this.handler.removeCallbacksAndMessages(null);
         if(this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
         }

         this.dialog = null;
      } else if(id == 2131100390) {
         if(this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
         }

         this.dialog = null;
         if(this.listener != null) {
            this.listener.onConfirm();
         }
      } else if(id == 2131100407) {
         // With one image or none left, the listener hears index 0 and the viewer closes.
         // Otherwise the listener hears the current index, a new adapter is built from the list as
         // it now stands, and the pager steps back one page. Example: removing index 3 moves to
         // index 2 and shows "3/N". Removing index 0 clamps to page 0 and shows "1/N".
         int removedIndex = this.position;
         if(this.images != null) {
            if(this.images.size() <= 1) {
               if(this.listener != null) {
                  this.listener.onImageRemoved(0);
               }

               if(this.dialog != null && this.dialog.isShowing()) {
                  this.dialog.dismiss();
               }

               this.dialog = null;
            } else if(this.images.size() > removedIndex) {
               if(this.listener != null) {
                  this.listener.onImageRemoved(removedIndex);
               }

               // The adapter holds a copy of the list, so a new one is needed to reflect the
               // listener's change.
               this.adapter = new ImagePagerAdapter2(this);
               this.adapter.setImages(this.images);
               this.viewPager.setAdapter(this.adapter);
               this.viewPager.setCurrentItem(removedIndex - 1);
               this.position = Math.max(removedIndex - 1, 0);
               int shownIndex = removedIndex == 0 ? 1 : removedIndex;
               this.counterText.setText((new StringBuilder(String.valueOf(shownIndex))).append("/").append(this.adapter.getCount()).toString());
            }
         }
      } else if(id == 2131100941 && this.images != null && this.images.size() > this.position) {
         ImageItem item = this.images.get(this.position);
         // Unselecting just clears the flag and recounts for the badge.
         if(item.selected) {
            item.selected = false;
            int selectedCount = 0;
            for(ImageItem image : this.images) {
               if(image.selected) {
                  ++selectedCount;
               }
            }

            this.updateSelectedCount(selectedCount);
         } else {
            int selectedCount = 0;
            for(ImageItem image : this.images) {
               if(image.selected) {
                  ++selectedCount;
               }
            }

            // At the limit with maxCount other than 1, the selection is refused and a warning is
            // shown, at most one at a time. With maxCount 1, every flag is cleared and count stays
            // 0, so the new item becomes the only one. Example: maxCount 9 with 3 selected gives a
            // badge of 4.
            if(selectedCount >= this.maxCount) {
               if(this.maxCount != 1) {
                  if(this.warningDialog != null && this.warningDialog.isShowing()) {
                     return;
                  }

                  this.warningDialog = PopUtil.showTipDialog(this.activity, "最多只能选择" + this.maxCount + "张照片!");
                  return;
               }

               // single choice: the new selection replaces the old one
               Iterator<ImageItem> iterator = this.images.iterator();

               while(iterator.hasNext()) {
                  iterator.next().selected = false;
               }
            } else {
               count = selectedCount;
            }

            this.updateSelectedCount(count + 1);
            item.selected = true;
         }

         // The check box image follows the item's flag, and then the listener hears of the change.
         this.checkBox.setImageResource(item.selected ? 2130837660 : 2130837653);
         if(this.listener != null) {
            this.listener.onSelectionChanged();
         }
      }

   }
}
