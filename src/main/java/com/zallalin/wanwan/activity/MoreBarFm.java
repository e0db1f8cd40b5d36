/*
 * Fragment showing a list loaded page by page in the background for one category. onCreate reads
 * the category type and parent type from the arguments. onActivityCreated reads the stored
 * coordinates, sets up the list and adapter, and requests page 1. loadPage builds a signed query
 * from these values plus TabShopFragment.selectedCityId and runs MoreBarLoadTask on the shared
 * thread pool. It skips the request while an earlier task is still running.
 */
package com.zallalin.wanwan.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalin.wanwan.adapter.MoreBarAdapter;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import me.maxwin.view.XListView;

public class MoreBarFm extends Fragment {
    private MoreBarLoadTask loadTask;
	XListView listView;
	MoreBarAdapter listAdapter;
	private SharedPreferences preferences;
	private String latitude;
	private String longitude;
	private int pageNo = 1;
	private String type = "0";	// 对应请求参数stype
	private String bType = "";	// 对应请求参数btype

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		preferences = getActivity().getSharedPreferences("user", getActivity().MODE_PRIVATE);
		// Coordinates default to empty strings when the "user" preferences lack them, and are then
		// sent as empty parameters.
		latitude = preferences.getString("latitude", "");
		longitude = preferences.getString("longitude", "");
		listView = (XListView) getView().findViewById(2131099938);
		listView.setLoadMoreEnabled(false);
        listView.c(true);
        listView.g();
        
        listView.setXListViewListener(new MoreBarFmRefreshListener(this));
        listView.a(new MoreBarItemClickListener(this)); 
		listAdapter = new MoreBarAdapter(getActivity());
		listView.a(listAdapter);
        loadPage(1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// getArguments() must not be null here; a missing key falls back to type "0" and an empty
		// bType.
		type = bundle.getString("type", "0");
		bType = bundle.getString("f_type", "");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(2130903485, container, false);
	}
	
	final void loadPage(int mode){
	    // A request starts only if there is no task or the last one is not RUNNING; a call made
	    // during a load is dropped and leaves pageNo unchanged. Mode 1 resets to page 1 and any
	    // other mode moves to the next page, so after pages 1 and 2, a call with another mode asks
	    // for page 3.
	    if(loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING){
	        if(mode == 1){
                pageNo = 1;
            }else{
                pageNo ++;
            }
            String url = Constant.ordersUrl;
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("cityid", TabShopFragment.selectedCityId);
            // stype is sent only when type is non-empty and not "0", so "0" means no type filter;
            // btype is sent only when non-empty.
            if(!TextUtils.isEmpty(type) && !"0".equals(type)){
                params.put("stype", type);
            }
            if(!TextUtils.isEmpty(bType)){
                params.put("btype", bType);
            }
            params.put("otype", 1);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("pageno", pageNo);
            params.put("pagesize", 20);
            String query = CommonUtil.buildSignedQuery(params);
            loadTask = new MoreBarLoadTask(this, mode);
            // The pool executor runs this task in parallel instead of queuing it behind other
            // AsyncTasks; url and the signed query are its two string parameters.
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url, query });
        }
    }
}
