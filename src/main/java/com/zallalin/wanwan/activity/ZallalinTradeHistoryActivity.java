/*
 * Trade history list that reads a history type from the intent, or from saved state when the
 * intent gives 0, picks the title and WalletAdapter type from it, and loads the first page through
 * LoadTradeHistoryTask. Pull-to-refresh goes to a HistoryRefreshListener on this activity, and the
 * static finishLoading clears isLoading. The type is saved under the same key the intent uses, and
 * the running task is cancelled in onDestroy.
 */
package com.zallalin.wanwan.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.WalletAdapter;
import com.zallalin.wanwan.bean.WalletItem;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * 交易详情
 */
public class ZallalinTradeHistoryActivity extends ZallalinFragmentActivity implements
	    ScrollPositionCallback {

	private TitleLayout titleLayout;

	XListView listView;

	WalletAdapter adapter;

	List<WalletItem> walletItems = new ArrayList<WalletItem>();

	int historyType;
	
	int pageIndex = 1;
	
    LoadTradeHistoryTask loadTask;
    
    TextView emptyView;

	/**
	 * Static and taking the activity, so callers can clear the flag without an instance method.
	 */
	static void finishLoading(ZallalinTradeHistoryActivity activity) {
		activity.isLoading = false;
	}
    
	@Override
	public final void onPositionChanged(int scrollState) {
		if (scrollState == 0) {
			onBackPressed();
		}
	}

	boolean isLoading;
	private XListView.IXListViewListener refreshListener = new HistoryRefreshListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zallalin_trade_details);

		// A missing extra gives 0.
		historyType = getIntent().getIntExtra("extra_history_type", 0);
		
		// Fallback used only when the intent gave 0 and there is a saved bundle.
		if (historyType == 0 && savedInstanceState != null) {
			historyType = savedInstanceState.getInt("extra_history_type");
		}
		
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);

		emptyView = (TextView) findViewById(R.id.empty_view);
		listView = (XListView) findViewById(R.id.list_view);
		int adapterType;
		// Types 1 and 2 map to adapter types 1 and 2; any other value, such as 0 or 5, uses
		// adapter type 0 and keeps the layout's own title.
		if (historyType == 1) {
			titleLayout.setTitle("");
			adapterType = 1;
		} else if (historyType == 2) {
			titleLayout.setTitle("");
			adapterType = 2;
		} else {
			adapterType = 0;
		}
		
		titleLayout.setClickListener(this);
		listView.setLoadMoreEnabled(false);
		listView.c(false);
		listView.g();
		listView.setXListViewListener(refreshListener);

		adapter = new WalletAdapter(this, adapterType);
		listView.a(adapter);

		// The first load uses pageIndex 1.
		loadTask = new LoadTradeHistoryTask(this, pageIndex);
		loadTask.execute();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (loadTask != null) {
            // Asks the task to stop, interrupting it if it is running, and drops the reference.
            loadTask.cancel(true);
            loadTask = null;
        }
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("extra_history_type", historyType);
	}
}
