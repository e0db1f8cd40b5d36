/*
 * Tells the host of a VideoPlayView when fullscreen is toggled.
 */
package com.zallalin.wanwan.view.video;

public abstract interface PlayStateListener {

  public abstract void onFullscreenChanged(boolean fullscreen);
  
}
