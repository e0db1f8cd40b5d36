/*
 * Fetches the ticket detail for activity.orderId in the background, then stores it in
 * activity.order on the UI thread and passes it to showOrder. The cast means getTicketDetail must
 * return a HuodongList or null.
 */
package com.zallalin.wanwan.activity.huodong;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.bean.huodong.HuodongList;

/** Loads the booking shown by DarenYewanOrderDeatilActivity. */
final class DetailLoadTask extends AsyncTask {
    final DarenYewanOrderDeatilActivity activity;

    DetailLoadTask(DarenYewanOrderDeatilActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return HuoDongApi.getTicketDetail(activity.orderId);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        activity.order = (HuodongList) obj;
        DarenYewanOrderDeatilActivity.showOrder(activity, activity.order);
    }
}
