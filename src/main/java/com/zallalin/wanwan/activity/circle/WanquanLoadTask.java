/*
 * Reloads the circle's details by quanziId and refreshes QuanZiFm1's header.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.interest.Wanquan;

final class WanquanLoadTask extends AsyncTask
{

    WanquanLoadTask(QuanZiFm1 fragment)
    {
        this.fragment = fragment;
    }

    protected Object doInBackground(Object params[])
    {
        Wanquan wanquan = WanquanApi.getWanquanById(fragment.quanziId);
        return wanquan;
    }

    protected void onPostExecute(Object obj)
    {
        Wanquan wanquan = (Wanquan)obj;
        super.onPostExecute(wanquan);
        // The refresh spinner stops on every result. Only a non-null circle replaces
        // fragment.quanzi, rebinds the header, and is passed to headerListener when one is set.
        fragment.listView.onRefreshComplete();
        if(wanquan != null)
        {
            fragment.quanzi = wanquan;
            QuanZiFm1.bindHeader(fragment);
            if(fragment.headerListener != null)
                fragment.headerListener.onWanquanLoaded(fragment.quanzi);
        }
    }

    final QuanZiFm1 fragment;
}
