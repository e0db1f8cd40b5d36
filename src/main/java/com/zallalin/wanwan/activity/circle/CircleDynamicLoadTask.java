/*
 * Background load of one page of a circle's dynamics feed for QuanZiHomeActivity2, with all paging
 * state kept on the activity. doInBackground reads quanziId, lastId, currentPage and the
 * coordinates from the activity and calls WanquanApi. onPostExecute stores the result in
 * activity.wanquan, updates the loading view, header items and feed adapter, and decides whether a
 * next page exists. Callers set currentPage to 1 before execute for a fresh load; each full page
 * then advances currentPage and lastId so the next execute continues the feed.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.util.CacheUtils;
import com.zallalin.wanwan.util.UserUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.List;

final class CircleDynamicLoadTask extends AsyncTask<Void, Integer, Wanquan> {
	final QuanZiHomeActivity2 activity;
	
	CircleDynamicLoadTask(QuanZiHomeActivity2 activity){ this.activity = activity;
		
	}

	@Override
	 protected Wanquan doInBackground(Void... params) {
		 // Page 1 clears the cursor so the request starts from the top rather than after the last
		 // loaded item.
		 if(activity.currentPage==1){
			 activity.lastId="";
		 }
		 return WanquanApi.getWanquanDynamics(activity.quanziId,activity.lastId,activity.currentPage+"",activity.latitude,activity.longitude);
	 }
	 
	 @Override
	 protected void onPostExecute(Wanquan result) {
	  super.onPostExecute(result);
	  activity.scrollView.onRefreshComplete();
	  // Assigned before any check, so a failed (null) load also clears activity.wanquan.
	  activity.wanquan = result;
	  // The network-error message appears only when the first page fails; a failed later page
	  // keeps the current list and just ends the refresh.
	  if(activity.loadingView!=null&&result==null&&activity.currentPage==1){
		  activity.loadingView.setVisibility(View.VISIBLE);
		  activity.loadingView.setMessage("网络异常");
		  activity.loadingView.stopLoading();
	  }else{
		  if(activity.loadingView!=null){
			  activity.loadingView.setVisibility(View.GONE);
			  activity.loadingView.stopLoading();
			  QuanZiHomeActivity2.clearLoadingView(activity);
		  }
		  if(result==null){
			  return;
		  }
		
		  // 2003: the circle no longer exists, show the message and close the page
		  if(result.getCode()==2003){
			  if(activity.wanquan!=null){
				  activity.showToast(activity.wanquan.getMsg());
				  activity.handler.sendEmptyMessageDelayed(14, 1000);
			  }
		  }else{
			  List topStories = QuanZiHomeActivity2.buildHomeItems(result);
		  	if(topStories!=null){
		  		if(activity.wanquan!=null){
	 		    	 // activity.wanquan is the result here, so the cursor becomes the result's
	 		    	 // maxDynId for the next page.
	 		    	 activity.lastId = activity.wanquan.maxDynId;
	 		     }
		  		if(activity.refreshAnim!=null&&activity.refreshAnim.isRunning()){
		  			activity.refreshAnim.stop();
		  		}
		  		activity.refreshIcon.setImageResource(2130838233);
		  		activity.refreshIcon.setBackgroundDrawable(null);

		  		QuanZiHomeActivity2.showWanquanInfo(activity, result);
		  		
		  		List<InterestCircleContent> infoStories = result.dynList;
		  		// On page 1 an empty feed gets one placeholder item of view type "17" so the list
		  		// is not blank; an empty later page adds nothing.
		  		if(infoStories==null||infoStories.size()==0){
		  			if(infoStories==null){
		  				infoStories = new ArrayList<InterestCircleContent>();
		  			}
			  		if(activity.currentPage==1){
			  			InterestCircleContent emptyContent = new InterestCircleContent();
			  			emptyContent.setViewType("17");
			  			infoStories.add(emptyContent);
			  		}
		  		}

		  		// Page 1 replaces both adapters and marks the circle's new-dynamics counter as
		  		// seen, under a cache key built from the user id and quanziId; later pages append.
		  		if(activity.currentPage==1){
		  			activity.quanziAdapter.setItems(topStories);
		  			activity.circleAdapter.setData(infoStories);
		  			activity.newDynBadge.setVisibility(View.GONE);
		  			if(UserUtil.currentUser!=null){
		  				String key = String.format("wanquan_newdyn_%s_%s",UserUtil.currentUser.getUserId(),activity.quanziId);
		  				CacheUtils.saveConfig(activity, key, "0");
		  			}
		  		}else{
		  			activity.circleAdapter.addList(infoStories);
		  		}
		  
				
				// 20 items counts as a full page: 20 enables pull-up and moves to the next page,
				// while 7, or the single placeholder, leaves only pull-down.
				if(infoStories.size()>=20){
					activity.scrollView.setMode(Mode.BOTH);
					activity.currentPage++;
				}else{
					activity.scrollView.setMode(Mode.PULL_FROM_START);
				}
			}
		  }
	  }
  
	 }
}
