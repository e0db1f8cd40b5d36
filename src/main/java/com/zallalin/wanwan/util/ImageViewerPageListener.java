/*
 * Page listener for the viewer's pager. On each newly selected page it stores the index on
 * ImageViewerDialog, rewrites the 1-based counter and sets the check box image to that item's
 * selection.
 */
package com.zallalin.wanwan.util;

import android.support.v4.view.ViewPager;


final class ImageViewerPageListener implements ViewPager.OnPageChangeListener {
   final ImageViewerDialog owner;

   ImageViewerPageListener(ImageViewerDialog owner) {
      this.owner = owner;
   }

   public final void onPageScrollStateChanged(int state) {
   }

   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   public final void onPageSelected(int position) {
      this.owner.position = position;
      this.owner.counterText.setText(new StringBuilder(String.valueOf(position + 1)).append("/").append(this.owner.adapter.getCount()).toString());
      // If the list is missing or shorter than the index, the check box image is left as it was.
      if(this.owner.images != null && this.owner.images.size() > this.owner.position) {
         boolean selected = this.owner.images.get(this.owner.position).selected;
         int resId;
         if(selected) {
            resId = 2130837660;
         } else {
            resId = 2130837653;
         }

         this.owner.checkBox.setImageResource(resId);
      }

   }
}
