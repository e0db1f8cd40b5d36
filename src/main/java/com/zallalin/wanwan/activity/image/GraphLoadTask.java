package com.zallalin.wanwan.activity.image;

import android.view.View;

import com.zallalin.wanwan.adapter.imagepicker.ImageBucketAdapter;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.List;

/**
 * 加载任务
 *
 */
final class GraphLoadTask extends AsyncTask {
    final UserGraphChooseActivity activity;

    GraphLoadTask(UserGraphChooseActivity userGraphChooseActivity) {
        activity = userGraphChooseActivity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return activity.imageLoader.listBuckets();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onPostExecute(Object result) {
        List buckets = (List) result;
        super.onPostExecute(buckets);
        // Views are touched only when isCancelled() is false and the activity is not finishing. A null or
        // empty bucket list shows the empty text instead; the adapter is built once and configured
        // with imageType and maxCount.
        if (!isCancelled() && !activity.isFinishing()) {
            // 没有数据
            if (buckets == null || buckets.size() <= 0) {
                activity.listView.setVisibility(View.GONE);
                activity.emptyText.setVisibility(View.VISIBLE);
            }
            // 拿到数据
            else {
                if (activity.adapter == null) {
                    activity.adapter = new ImageBucketAdapter(activity, buckets);
                    activity.adapter.configure(activity.imageType, activity.maxCount);
                }

                activity.listView.setAdapter(activity.adapter);
                activity.listView.setOnItemClickListener(activity.adapter);
            }

        }
    }
}
