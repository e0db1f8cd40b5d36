/*
 * Opens the detail screen for the content the view currently shows. A video goes to
 * WanWanLiveInfoActivity by its video id. Any other content goes to DynCommentActivity, with its
 * id, its author and the view's display settings as extras. currentContent must be set, and
 * context must be an Activity.
 */
package com.zallalin.wanwan.view.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.WanwanApplication;
import com.zallalin.wanwan.activity.DynCommentActivity;
import com.zallalin.wanwan.activity.video.WanWanLiveInfoActivity;

final class ContentClickListener implements View.OnClickListener {
    final InterestCircleContentView contentView;

    ContentClickListener(InterestCircleContentView view) {
        contentView = view;
    }

    @Override
    public final void onClick(View view) {
        if (contentView.currentContent.isVideo()) {
            Intent intent = new Intent(contentView.context, WanWanLiveInfoActivity.class);
            intent.putExtra("video_id", contentView.currentContent.getVideoId());
            contentView.context.startActivity(intent);
        } else {
            ((WanwanApplication) ((Activity) contentView.context).getApplication()).putCacheObject("cache_interest_content", contentView.currentContent);
            Intent intent = new Intent();
            intent.setClass(contentView.context, DynCommentActivity.class);
            intent.putExtra("id", contentView.currentContent.getId());
            intent.putExtra("buserid", contentView.currentContent.getUserId());
            intent.putExtra("busername", contentView.currentContent.getUserName());
            intent.putExtra("extra_head_view_mode", contentView.viewMode);
            intent.putExtra("extra_head_view_type", contentView.viewType);
            intent.putExtra("head_clickable",contentView.headClickable);
            contentView.context.startActivity(intent);
        }
    }
}
