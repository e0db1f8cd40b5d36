package com.zallalin.wanwan.activity.huodong;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.bean.huodong.YewanDetail;

final class YewanDetailLoadTask extends AsyncTask {
	final YewanDeailActivity activity;

    YewanDetailLoadTask(YewanDeailActivity yewanDeailActivity) {
		activity = yewanDeailActivity;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		return HuoDongApi.getYewanDetail(activity.orderId);
    }

    @Override
    protected final void onPostExecute(Object obj){
        YewanDetail yewanDetail = (YewanDetail) obj;
        super.onPostExecute(yewanDetail);
        // showDetail receives the result even when it is null, and it runs on the UI thread as
        // onPostExecute does.
        this.activity.showDetail(yewanDetail);
    }
}
