/*
 * Lets the user type a place name and either search for matching addresses shown in a grid, or
 * confirm the typed text itself as the address. Text changes go to a SearchTextWatcher, and
 * searchAddress starts a PositionSearchRunnable on a new thread whenever the trimmed text is
 * non-empty. Grid taps go to a PositionItemClickListener, and a PositionListHandler bound to the
 * activity is kept in handler. Confirming returns the text with result code 30, the same code
 * AtPositionActivity uses. The soft keyboard is hidden on finish and on presses below the header
 * area.
 */
package com.zallalin.wanwan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.AddressAdapter2;
import com.zallalin.wanwan.bean.Address;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;

public class AtPositionActivity1 extends ZallalinFragmentActivity implements View.OnClickListener {

	EditText searchEdit;
	GridView gridView;
	LinearLayout searchLayout;
	List<Address> addresses;
	AddressAdapter2 adapter;
	private TextView confirmView;
	Handler handler = new PositionListHandler(this);

	SharedPreferences prefs;
	private InputMethodManager inputMethodManager;

	public final void searchAddress() {
		// Blank or whitespace-only text starts nothing; each other call starts its own new thread,
		// so repeated calls can overlap.
		if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
			new Thread(new PositionSearchRunnable(this)).start();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Threshold is the window top plus 85dp; e.g. if getWindowTop gives 72 and the 85dp
			// term adds 170, any press with y above 242 hides the keyboard.
			int top = CommonUtil.getWindowTop(this);
			top += CommonUtil.dpToPx(this, 85.0F);
			if (ev.getY() > top) {
				// 关闭键盘
				inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			}
		}
		// The event is always passed on, so the press still reaches the view under it.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void finish() {
		// 关闭键盘
		inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_position_back: {
			onBackPressed();
			break;
		}
		case R.id.bt_search_at_position: {
			// Only non-empty trimmed text is returned; typed addresses always carry "0" for
			// addressType and addressRoomid.
			String address = searchEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(address)) {
				address = searchEdit.getText().toString().trim();
				intent = new Intent(AtPositionActivity1.this, AddDynActivity.class);
				intent.putExtra("currAddress", address);
				intent.putExtra("addressType", "0");
				intent.putExtra("addressRoomid", "0");
				AtPositionActivity1.this.setResult(30, intent);
				AtPositionActivity1.this.finish();
			}
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_at_position1);

		prefs = getSharedPreferences("user", MODE_PRIVATE);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		findViewById(R.id.btn_position_back).setOnClickListener(this);
		searchLayout = (LinearLayout) findViewById(R.id.search_position_layout);
		confirmView = (TextView) findViewById(R.id.bt_search_at_position);
		confirmView.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.search_at_position);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		gridView = (GridView) findViewById(R.id.position_list);

		// Starts with an empty current address and false as the third argument, where
		// AtPositionActivity passes the current address and true.
		adapter = new AddressAdapter2(AtPositionActivity1.this, "", false);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PositionItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
}
