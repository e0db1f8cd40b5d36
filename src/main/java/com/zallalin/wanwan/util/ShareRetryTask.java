/*
 * Runnable that calls shareWebpageToQQ on its ShareUtil owner when run.
 */
package com.zallalin.wanwan.util;

final class ShareRetryTask implements Runnable {
   final ShareUtil owner;

   ShareRetryTask(ShareUtil owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.shareWebpageToQQ();
   }
}
