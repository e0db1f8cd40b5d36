/*
 * Handler owned by ImageViewerDialog that, on message 2, flips the viewer's top and bottom bars
 * between visible and gone.
 */
package com.zallalin.wanwan.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ImageViewerHandler extends Handler {
   final ImageViewerDialog owner;

   ImageViewerHandler(ImageViewerDialog owner) {
      this.owner = owner;
   }

   public final void handleMessage(Message message) {
      // Only what == 2 gets past this test; 1 and every other value are ignored.
      if(message.what != 1 && message.what == 2) {
         // Clears any other queued messages so earlier toggles don't run after this one.
         this.removeCallbacksAndMessages(null);
         if(this.owner.topBar != null) {
            View topBar = this.owner.topBar;
            int topVisibility;
            if(this.owner.topBar.getVisibility() == View.VISIBLE) {
               // 8 is View.GONE and 0 is View.VISIBLE; each bar flips from its own current state.
               topVisibility = 8;
            } else {
               topVisibility = 0;
            }

            topBar.setVisibility(topVisibility);
         }

         if(this.owner.bottomBar != null) {
            View bottomBar = this.owner.bottomBar;
            int bottomVisibility;
            if(this.owner.bottomBar.getVisibility() != View.VISIBLE) {
               bottomVisibility = 0;
            } else {
               bottomVisibility = 8;
            }

            bottomBar.setVisibility(bottomVisibility);
         }
      }

   }
}
