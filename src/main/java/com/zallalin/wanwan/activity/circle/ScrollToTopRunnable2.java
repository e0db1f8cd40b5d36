/*
 * Smoothly scrolls the refreshable ListView inside the receiver's fragment back to position 0;
 * OtherFragmentRefreshReceiver posts it after restarting the load.
 */
package com.zallalin.wanwan.activity.circle;

import android.widget.ListView;

final class ScrollToTopRunnable2
  implements Runnable
{
  final OtherFragmentRefreshReceiver receiver;

  ScrollToTopRunnable2(OtherFragmentRefreshReceiver receiver)
{
	  this.receiver = receiver;
  }

  @Override
  public final void run()
{
	  ListView listView = this.receiver.fragment.listView.getRefreshableView();
	  listView.smoothScrollToPosition(0);
}
}
