/*
 * On any broadcast, restarts WanQuanOtherFragment's list from the first page. It cancels any
 * running load task, starts a new CircleListLoadTask3 for the fragment's type, limits the list to
 * pull-from-start and posts a scroll to the top.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

final class OtherFragmentRefreshReceiver extends BroadcastReceiver
{
  final WanQuanOtherFragment fragment;

  OtherFragmentRefreshReceiver(WanQuanOtherFragment otherFragment)
  {
	  this.fragment = otherFragment;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
	  // The previous task is cancelled before a new one replaces it in loadTask, so only one load
	  // is in flight.
	  if (this.fragment.loadTask != null)
		  this.fragment.loadTask.cancel(true);
	  this.fragment.page = 1;
	  this.fragment.loadTask = new CircleListLoadTask3(this.fragment, this.fragment.type);
	  this.fragment.loadTask.execute(new Void[0]);
	  this.fragment.listView.setMode(Mode.PULL_FROM_START);
	  // Posting runs the scroll later on the list's message queue, after work already queued
	  // there.
	  this.fragment.listView.post(new ScrollToTopRunnable2(this));
  }
}
