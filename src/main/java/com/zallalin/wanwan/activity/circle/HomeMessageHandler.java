/*
 * Main-thread dispatcher for QuanZiHomeActivity2 that turns message codes into UI updates. Its
 * codes match those posted to activity.handler by UploadCoverTask (0 to 2), PostCommentTask (100
 * to 102), LoadCircleInfoThread (12), ContentItemSelectListener (1001) and CircleDynamicLoadTask
 * (14). Code 11 is posted by this handler itself after a successful join. Message objects are cast
 * to String or BaseHttpResult according to the code.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Toast;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;

import org.json.JSONObject;

final class HomeMessageHandler extends Handler {
	final QuanZiHomeActivity2 activity;

	HomeMessageHandler(QuanZiHomeActivity2 activity) { this.activity = activity;
		
	}

	@Override
	public final void handleMessage(Message msg) {
		// Every message first closes a showing progress dialog, so whichever result arrives ends
		// the wait.
		if(activity.progressDialog!=null&&activity.progressDialog.isShowing()){
			activity.progressDialog.cancel();
		}
		if (msg.what == 0) {
			String url = (String) msg.obj;
			activity.backgroundLoader.display(url, activity.cameraButton);
		} else if (msg.what == 1) {
			String msgStr = (String) msg.obj;
			activity.showToast(msgStr);
		} else if (msg.what == 2) {
			activity.showToast("更新封面失败");
		} else if(msg.what==12){
			// 12 carries a BaseHttpResult; any exception while reading it, a bad cast or
			// unparsable info JSON included, shows a failure toast.
			QuanZiHomeActivity2.enableJoin(activity);
			try{
				BaseHttpResult baseResult = (BaseHttpResult)msg.obj;
				// On 1000 the info JSON's mode decides the outcome: "0" joins at once and "1"
				// waits for approval. With no mode key, payMode stays empty, neither branch runs
				// and no dialog is shown.
				if(baseResult.getCode()==1000){
					JSONObject jsonObject = new JSONObject(baseResult.getInfo());
					String payMode="";
					if(jsonObject.has("mode")){
						payMode= CommonUtil.getJsonString(jsonObject, "mode", "0");
					}
					if("0".equals(payMode)){
						if(activity.joinDialog!=null&&activity.joinDialog.isShowing()){
							activity.joinDialog.dismiss();
						}
						
						// Join succeeded: the handler reloads the feed from page 1, shows a tip
						// and sends the broadcast_refresh_circle broadcast. Message 11 closes the
						// tip 1.5 s later.
						activity.currentPage = 1;
						activity.loadTask = new CircleDynamicLoadTask(activity);
						activity.loadTask.execute();
						activity.joinDialog = PopUtil.showTip(activity,"加入成功");
						Intent intent = new Intent();
						intent.setAction("broadcast_refresh_circle");
						activity.sendBroadcast(intent);
						activity.handler.sendEmptyMessageDelayed(11,1500);
					}else if("1".equals(payMode)){
						if(activity.joinDialog!=null&&activity.joinDialog.isShowing()){
							activity.joinDialog.dismiss();
						}
						
						SpannableStringBuilder titleStr=new SpannableStringBuilder("提示");
						SpannableStringBuilder contentStr =new SpannableStringBuilder("请求发送成功，等待管理员审核");
						activity.joinDialog = PopUtil.showTipDialog(activity,titleStr,contentStr);
					}
				}else if(baseResult.getCode()==2005){
					if(activity.joinDialog!=null&&activity.joinDialog.isShowing()){
						activity.joinDialog.dismiss();
					}
					SpannableStringBuilder titleStr=new SpannableStringBuilder("提示");
					SpannableStringBuilder contentStr =new SpannableStringBuilder("不允许任何人加入");
					activity.joinDialog = PopUtil.showTipDialog(activity,titleStr,contentStr);
				} else{
					 CommonUtil.showToast(activity,baseResult.getMsg());
				}
			}catch(Exception e){
				activity.showToast("加入失败");
			}
		}else if(msg.what == 11){
			if(activity.joinDialog!=null&&activity.joinDialog.isShowing()){
				activity.joinDialog.dismiss();
			}
		
			
		}else if(msg.what == 16){
			// Unlike the broadcast receivers, this starts a page-1 load without cancelling the
			// current loadTask.
			activity.currentPage = 1;
			activity.loadTask = new CircleDynamicLoadTask(activity);
			activity.loadTask.execute();
		}else if(msg.what==1001){
			activity.showInputPanel();
		}
		else if(msg.what==100){
			// A successful comment closes the keyboard and panel and raises the current item's
			// count through incrementCommentCount before the toast.
			activity.hideSoftInput();
			activity.hideInputPanel();
			QuanZiHomeActivity2.incrementCommentCount(activity);
			Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
		}else if(msg.what==101){
			activity.hideSoftInput();
			activity.hideInputPanel();
			String result = (String) msg.obj;
			Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
		}else if(msg.what==102){
			activity.hideSoftInput();
			activity.hideInputPanel();
			Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
		}else if(msg.what==8){
			int tmpOffset = 0;
			// The bar height is refreshed only while the bar is visible; otherwise the last
			// measured value is kept.
			if(activity.inputBar.getVisibility()==View.VISIBLE){
				activity.commentBarHeight = activity.inputBar.getHeight();
			}
			// tmpOffset is 0, so the dp term adds nothing and the offset is clickY minus the bar
			// height; for example, clickY 900 and a 120 px bar scroll the list by 780, and 0 skips
			// the scroll.
			activity.scrollOffset=activity.clickY-activity.commentBarHeight+tmpOffset*CommonUtil.dpToPx(activity, 1.0F);
			if(activity.scrollOffset!=0){
				activity.scrollView.getRefreshableView().scrollBy(0,activity.scrollOffset);
			}
		}else if(msg.what == 14){
			activity.finish();
		}
	}
}
