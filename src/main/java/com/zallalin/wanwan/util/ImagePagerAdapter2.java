/*
 * Pager adapter that gives ImageViewerDialog one zoomable PhotoView per ImageItem and loads each
 * page's picture by path through an ImageLoader tied to the owner's activity. It keeps its own
 * copy of the items, so the dialog builds a new adapter to show a changed list.
 */
package com.zallalin.wanwan.util;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.pic.ImageItem;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

final class ImagePagerAdapter2 extends PagerAdapter {
   final ImageViewerDialog owner;
   private List<ImageItem> images;
   private ImageLoader loader;

   public ImagePagerAdapter2(ImageViewerDialog owner) {
      this.images = new ArrayList<ImageItem>();
      this.owner = owner;
      // The owner's activity is cast to FragmentActivity here, so the viewer must be created with
      // one.
      this.loader = ImageLoaderManagerHolder.instance.getImageLoader((FragmentActivity)owner.activity);
   }

   public final void setImages(List<ImageItem> images) {
      if(this.images != null) {
         this.images.clear();
      }

      // Items are copied into this adapter's own list, so later changes to the caller's list show
      // only after another setImages or a new adapter.
      this.images.addAll(images);
      this.notifyDataSetChanged();
   }

   public final void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View)object);
   }

   public final int getCount() {
      return this.images.size();
   }

   public final Object instantiateItem(ViewGroup container, int position) {
      PhotoView photoView = new PhotoView(container.getContext());
      ImageItem item = this.images.get(position);
      // A null item or one with an empty path still gets a blank page, so the page count always
      // matches the list size.
      if(item != null && !TextUtils.isEmpty(item.imagePath)) {
         this.loader.loadImage(item.imagePath, photoView, item.imagePath);
      }

      // -1 is MATCH_PARENT for both width and height.
      container.addView(photoView, -1, -1);
      return photoView;
   }

   public final boolean isViewFromObject(View view, Object object) {
      boolean same;
      // instantiateItem returns the PhotoView itself as the page key, so a match is by identity.
      if(view == object) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }
}
