/*
 * Runnable that calls the share owner's shareWebpageToQQ on whatever thread runs it.
 */
package com.zallalin.wanwan.util;

final class ShareQqTask implements Runnable {
   final ShareQqOption owner;

   ShareQqTask(ShareQqOption owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.owner.shareWebpageToQQ();
   }
}
