/*
 * Applies background results to HuoDongDetailActivity on the handler's thread, chosen by message
 * code. Code 0 renders the loaded huodong: header texts, summary line, member grid, image sections
 * and the action button's state from its status code. Code 1 opens the share dialog with the
 * bitmap from ShareBitmapRunnable. Code 55 dismisses the loading dialog and handles a toggle
 * result: on code 1000 it flips the status between "0" and "4", broadcasts
 * "broadcast_state_changed" and finishes the activity. Any other message code is ignored.
 */
package com.zallalin.wanwan.activity.fragment.huodong;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zallalin.wanwan.adapter.BaoMingUserAdapter;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.HuoDongContentItem;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ShareUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

final class HuoDongHandler extends Handler {

	final HuoDongDetailActivity activity;


    HuoDongHandler(HuoDongDetailActivity huoDongDetailActivity) {
        activity = huoDongDetailActivity;
    }

    @Override
    public final void handleMessage(Message message) {
		if(message.what == 0){
			// Message 0 does nothing unless huodong was assigned before the message was sent.
			if(null != activity.huodong){
                activity.imageLoader.displayImage(activity.huodong.getContent(),
                        activity.coverImage);
                // Each render attaches a new listener, replacing the previous one.
                activity.coverImage.setOnClickListener(new PhotoPreviewClickListener(activity));
                activity.titleText.setText(activity.huodong.getStartTime());
                activity.dateText.setText(activity.huodong.getOrganizer());

                String organizer = activity.huodong.getOrganizer();
                List<String> tags = activity.huodong.tagList;
                String tag1 = "";
                String tag2 = "";
                // missing tags leave the remaining parts empty
                try{
                    tag1 = tags.get(0);
                    // If get(1) throws, tag1 keeps its value. A null list throws at get(0) and
                    // leaves both tags empty.
                    tag2 = tags.get(1);
                }catch (Exception e){
                    tag2 = "";
                }
                String sponsor = activity.huodong.sponsor;
                // Each non-empty part gets a " · " prefix, so empty parts add nothing. For
                // example, organizer "A", tags ["x"] and sponsor "3" give "A · x · 3人" in the
                // group layout.
                if(!TextUtils.isEmpty(tag1))
                    tag1 = " · " + tag1;
                if(!TextUtils.isEmpty(tag2))
                    tag2 = " · " + tag2;
                if(!TextUtils.isEmpty(sponsor))
                    sponsor = " · " + sponsor;
				// Pattern "1" shows the group info and map and ends the summary with the sponsor
				// count. Any other pattern hides both and ends the summary with a fixed label.
				if("1".equals(activity.huodong.pattern)){
                    MobclickAgent.onEvent(activity.getApplicationContext(), "Yewan_group_Detail");
					activity.groupInfoLayout.setVisibility(View.VISIBLE);
					activity.mapLayout.setVisibility(View.VISIBLE);
                    activity.detailText.setText(activity.huodong.getStatus());
                    activity.placeNameText.setText(activity.huodong.getEndTime());
                    activity.signupCountText.setText("已报名(" + activity.huodong.getWebsite() + ")");
                    String summaryInfo = organizer + tag1 +
                            tag2 + sponsor + "人";
                    activity.summaryText.setText(summaryInfo);
				}else{
                    MobclickAgent.onEvent(activity.getApplicationContext(), "Yewan_single_Detail");
                    activity.groupInfoLayout.setVisibility(View.GONE);
                    activity.mapLayout.setVisibility(View.GONE);
                    String summaryInfo = organizer + tag1 +
                            tag2 + " · 单约";
                    activity.summaryText.setText(summaryInfo);
                    activity.signupCountText.setText("感兴趣的人(" + activity.huodong.getWebsite() + ")");
                }
                activity.distanceText.setText(activity.huodong.getCity());
                // The grid is hidden first so that a reload with no members hides a grid shown
                // earlier.
                activity.userGrid.setVisibility(View.GONE);
				if(null != activity.huodong.getMembers() && activity.huodong.getMembers().size() >0){
					activity.userGrid.setVisibility(View.VISIBLE);
					activity.userAdapter = new BaoMingUserAdapter(activity);
					activity.userGrid.setAdapter(activity.userAdapter);
					activity.userAdapter.setUsers(activity.huodong.getMembers());
					int size = activity.huodong.getMembers().size();
					
					int margin = (int)CommonUtil.dpToPxFloat(activity, 5.0F);
					// The grid has seven columns. Example: a 1080 px screen with a 15 px margin
					// gives (1080 - 150)/7 = 132 px per cell; 8 or more members get two rows,
					// 2*132 + 15 = 279 px, and fewer get 132 px.
					int girdWidth = (CommonUtil.getScreenWidth(activity) - margin*2*5)/7;
					int gridHeight;
					if(size >=8){
						gridHeight = 2*girdWidth+margin;
					}else{
						gridHeight = girdWidth;
					}
					
					LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) activity.userGrid.getLayoutParams();
					params.height = gridHeight;
					activity.userGrid.setLayoutParams(params);
				}
				HuoDongContentItem contentItem = activity.huodong.contentItem;
				if(null != contentItem){
					List<Image> firstImages = contentItem.pictures;
					List<Image> secondImages = contentItem.thumbnails;
					List<Image> thirdImages = contentItem.banners;
					List<Image> fourthImages = contentItem.gallery;
					List<Image> fifthImages = contentItem.extraImages;

                    activity.introText.setText(contentItem.title);

					// Each image section clears its layout before adding views, so re-rendering
					// after onResume does not duplicate images. A null or empty list hides the
					// section.
					if(firstImages != null &&firstImages.size() >0){
						activity.firstImageLayout.setVisibility(View.VISIBLE);
						activity.firstImageLayout.removeAllViews();
						for(Image image:firstImages){
							ImageView imageView = new ImageView(activity);
							// Every image uses the size computed in onCreate, with a top gap of
							// twice imageMargin.
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.imageWidth,activity.imageHeight);
							params.topMargin= activity.imageMargin*2;
							imageView.setLayoutParams(params);
							imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							activity.firstImageLayout.addView(imageView);
							activity.imageLoader.displayImage(image.getImgUrl(), imageView);
							imageView.setOnClickListener(new PicturePreviewClickListener(activity, image));
						}
					}else{
						activity.firstImageLayout.setVisibility(View.GONE);
					}
					if(TextUtils.isEmpty(contentItem.summary)){
						activity.tagText.setVisibility(View.GONE);
					}else{
						activity.tagText.setText(contentItem.summary);
						activity.tagText.setVisibility(View.VISIBLE);
					}
					if(secondImages != null &&secondImages.size() >0){
						activity.secondImageLayout.setVisibility(View.VISIBLE);
						activity.secondImageLayout.removeAllViews();
						for(Image image:secondImages){
							ImageView imageView = new ImageView(activity);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.imageWidth,activity.imageHeight);
							params.topMargin= activity.imageMargin*2;
							imageView.setLayoutParams(params);
							imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							activity.secondImageLayout.addView(imageView);
							activity.imageLoader.displayImage(image.getImgUrl(), imageView);
							imageView.setOnClickListener(new PhotoItemClickListener(activity,image));
						}
					}else{
						activity.secondImageLayout.setVisibility(View.GONE);
					}
					if(TextUtils.isEmpty(contentItem.footer)){
						activity.noteText.setVisibility(View.GONE);
					}else{
						activity.noteText.setText(contentItem.footer);
						activity.noteText.setVisibility(View.VISIBLE);
					}
					// The gallery list fills thirdImageLayout.
					if(fourthImages != null &&fourthImages.size() >0){
						activity.thirdImageLayout.setVisibility(View.VISIBLE);
						activity.thirdImageLayout.removeAllViews();
						for(Image image:fourthImages){
							ImageView imageView = new ImageView(activity);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.imageWidth,activity.imageHeight);
							params.topMargin= activity.imageMargin*2;
							imageView.setLayoutParams(params);
							imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							activity.thirdImageLayout.addView(imageView);
							activity.imageLoader.displayImage(image.getImgUrl(), imageView);
							imageView.setOnClickListener(new ImageViewClickListener(activity, image));
						}
					}else{
						activity.thirdImageLayout.setVisibility(View.GONE);
					}
				}
				
				
				// Both buttons are made visible again before the status switch, because status "5"
				// or "6" hides the share button and an unknown status hides the action button.
				activity.actionButton.setVisibility(View.VISIBLE);
				activity.shareButton.setVisibility(View.VISIBLE);
				// getPhone() holds the status code here. "0" is open for sign-up and clickable;
				// "1" to "5" and "7" are disabled and use the second colour; "6" is editable only
				// by the owner.
				if("0".equals(activity.huodong.getPhone())){
					activity.actionButton.setBackgroundColor(Color.parseColor("#E6BD9E6F"));
					activity.actionButton.setClickable(true);
					activity.actionButton.setText("立即报名");
				}else if ("1".equals(activity.huodong.getPhone())) {
					activity.actionButton.setBackgroundColor(Color.parseColor("#E6CCCCCC"));
					activity.actionButton.setClickable(false);
					activity.actionButton.setText("报名已截止");
				}else if ("2".equals(activity.huodong.getPhone())) {
					activity.actionButton.setBackgroundColor(Color.parseColor("#E6CCCCCC"));
					activity.actionButton.setClickable(false);
					activity.actionButton.setText("活动已满员");
				}else if ("3".equals(activity.huodong.getPhone())) {
					activity.actionButton.setBackgroundColor(Color.parseColor("#E6CCCCCC"));
					activity.actionButton.setClickable(false);
					activity.actionButton.setText("活动已结束");
				}else if ("4".equals(activity.huodong.getPhone())) {
					activity.actionButton.setBackgroundColor(Color.parseColor("#E6CCCCCC"));
					activity.actionButton.setClickable(false);
					activity.actionButton.setText("已下架");
				} else if ("5".equals(activity.huodong.getPhone())){
					activity.shareButton.setVisibility(View.INVISIBLE);
                    activity.actionButton.setBackgroundColor(Color.parseColor("#E6CCCCCC"));
                    activity.actionButton.setClickable(false);
                    activity.actionButton.setText("审核中");
                } else if ("6".equals(activity.huodong.getPhone())) {
					activity.shareButton.setVisibility(View.INVISIBLE);
					// Non-owners and logged-out users see the rejected label. The owner gets a
					// clickable button, which onClick sends to HuoDongAddActivity.
					if(UserUtil.currentUser == null || !UserUtil.currentUser.getId().equals(activity.huodong.getExtra())){
						activity.actionButton.setBackgroundColor(Color.parseColor("#E6CCCCCC"));
						activity.actionButton.setClickable(false);
						activity.actionButton.setText("审核失败");
					}else{
						activity.actionButton.setBackgroundColor(Color.parseColor("#E6BD9E6F"));
						activity.actionButton.setClickable(true);
						activity.actionButton.setText("重新编辑");
					}
				}else if ("7".equals(activity.huodong.getPhone())) {
					activity.actionButton.setBackgroundColor(Color.parseColor("#E6CCCCCC"));
					activity.actionButton.setClickable(false);
					activity.actionButton.setText("已报名");
				}else{
					activity.actionButton.setVisibility(View.INVISIBLE);
				}
			}
		}else if(message.what == 1){
			// obj is the Bitmap that ShareBitmapRunnable loaded from getPrice(), and getPrice() is
			// also passed as the image argument.
			Bitmap bitmap = (Bitmap)message.obj;
			ShareUtil shareUtil = new ShareUtil(activity,
                    activity.huodong.getStartTime(),
                    activity.huodong.getSignupTime(),
                    activity.huodong.getCancelTime(),
                    activity.huodong.getPrice(), bitmap);
	        shareUtil.showActivityShareDialog(activity.huodong);
		}else if(message.what == 55){
			// The dialog is dismissed before any checks, so it closes on success, on failure and
			// when obj is null.
			if(activity.loadingDialog != null && activity.loadingDialog.isShowing()){
				activity.loadingDialog.dismiss();
			}
			if (null != message.obj && null != activity.huodong) {
				BaseHttpResult result = (BaseHttpResult) message.obj;
				// Code 1000 is success: the status is flipped in memory, "0" to "4" and any other
				// value to "0", then the broadcast is sent and the screen closes. Any other code
				// shows the server message as a toast.
				if (result.getCode() == 1000) {
					if("0".equals(activity.huodong.getPhone())){
						activity.actionButton.setVisibility(View.VISIBLE);
						activity.huodong.setPhone("4");
						activity.actionButton.setBackgroundColor(Color.parseColor("#E6CCCCCC"));
						activity.actionButton.setClickable(false);
						activity.actionButton.setText("已下架");
					} else {
						activity.actionButton.setVisibility(View.VISIBLE);
						activity.huodong.setPhone("0");
						activity.actionButton.setBackgroundColor(Color.parseColor("#E6BD9E6F"));
						activity.actionButton.setClickable(true);
						activity.actionButton.setText("立即报名");
					}
					Intent intent = new Intent("broadcast_state_changed");
					activity.sendBroadcast(intent);
					activity.finish();
				} else {
					CommonUtil.showToast(activity, result.getMsg());
				}
			}			
		}
	}
}
