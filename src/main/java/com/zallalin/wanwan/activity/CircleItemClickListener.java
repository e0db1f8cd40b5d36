/*
 * Click handler for one circle row built by CircleListLoadTask: it clears that circle's
 * new-dynamic badge and opens QuanZiHomeActivity2 for the circle.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zallalin.wanwan.activity.circle.QuanZiHomeActivity2;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.util.CacheUtils;

final class CircleItemClickListener implements View.OnClickListener {
	final CircleListLoadTask parentTask;
    private final String cacheKey;
    private final ImageView image;
    private final Wanquan circle;

    CircleItemClickListener(CircleListLoadTask task, String s, ImageView view, Wanquan wanquan) {
        parentTask = task;
        cacheKey = s;
        image = view;
        circle = wanquan;
    }

    public final void onClick(View view)
    {
        // Storing "0" under the same cache key that CircleListLoadTask reads keeps the badge
        // hidden when the header is next rebuilt, because the badge shows only for counts above 0.
        CacheUtils.saveConfig(parentTask.fragment.homeActivity, cacheKey, "0");
        image.setVisibility(View.INVISIBLE);
        Intent myIntent = new Intent(parentTask.fragment.homeActivity, QuanZiHomeActivity2.class);
        myIntent.putExtra("quanzi_id", circle.getId());
        myIntent.putExtra("quanzi_user_id", circle.qrCode);
        parentTask.fragment.startActivity(myIntent);
    }
}
