/*
 * Runnable that calls the share owner's shareWebpageToQQ on whatever thread runs it.
 */
package com.zallalin.wanwan.util;

final class ShareQqTaskAlt implements Runnable {
   final ShareQqChoice owner;

   ShareQqTaskAlt(ShareQqChoice owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.owner.shareWebpageToQQ();
   }
}
