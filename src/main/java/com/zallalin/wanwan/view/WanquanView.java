/*
 * A collapsible section: init inflates wanquan_main_layout, finds its title, count, toggle and
 * grid, and gives the grid an empty WanquanItemAdapter. Tapping the toggle switches the grid
 * between ten and four items and flips the label and arrow.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.WanquanItemAdapter;

import java.util.ArrayList;

public class WanquanView extends LinearLayout implements View.OnClickListener {

	private TextView titleText;
	
	private LinearLayout toggleLayout;
	
	private ImageView arrowIcon;
	
	private TextView toggleText;
	
	private NoScrollGridView gridView;
	
	private TextView countText;
	
	private WanquanItemAdapter wanquanAdapter;
	
	private ArrayList<String> itemList;
	
	public WanquanView(Context context) {
		super(context);
		init(context);
	}
	
	public WanquanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public WanquanView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.wanquan_main_layout, this);
		
		gridView = (NoScrollGridView) this.findViewById(R.id.wanquan_gridview);
		toggleText = (TextView) this.findViewById(R.id.wanquan_toggle_text);
		arrowIcon = (ImageView) this.findViewById(R.id.wanquan_arrow_icon);
		toggleLayout = (LinearLayout) this.findViewById(R.id.layout_wanquan_toggle);
		titleText = (TextView) this.findViewById(R.id.wanquan_title_text);
		countText = (TextView) this.findViewById(R.id.wanquan_text_count);
		
		// The toggle row is the only view that uses this class's click handler.
		toggleLayout.setOnClickListener(this);
		
		// Starts in the collapsed look with the down arrow.
		arrowIcon.setBackgroundResource(R.drawable.ic_wanquan_arrow_down);
		
		wanquanAdapter = new WanquanItemAdapter(context);
		gridView.setAdapter(wanquanAdapter);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.layout_wanquan_toggle:
			// The current state is read from the label itself, so the label strings here must
			// match exactly. "查看全部" expands to ten items, and the label becomes "收起".
			if("查看全部".equals(toggleText.getText().toString())) {
				itemList = new ArrayList<String>();
				itemList.clear();
				itemList.add("aaaaa");
				itemList.add("aaaaa");
				itemList.add("aaaaa");
				itemList.add("aaaaa");
				itemList.add("aaaaa");
				itemList.add("aaaaa");
				itemList.add("aaaaa");
				itemList.add("aaaaa");
				itemList.add("aaaaa");
				itemList.add("aaaaa");
				wanquanAdapter.setItems(itemList);
				// invalidate asks for a redraw after the adapter receives the new list.
				this.invalidate();
				toggleText.setText("收起");
				arrowIcon.setBackgroundResource(R.drawable.ic_wanquan_arrow_up);
			} else {
				// Any other label collapses to four items and restores "查看全部" with the down arrow.
				itemList = new ArrayList<String>();
				itemList.add("啊啊啊啊");
				itemList.add("啊啊啊啊");
				itemList.add("啊啊啊啊");
				itemList.add("啊啊啊啊");
				wanquanAdapter.setItems(itemList);
				this.invalidate();
				toggleText.setText("查看全部");
				arrowIcon.setBackgroundResource(R.drawable.ic_wanquan_arrow_down);
			}
			break;
		}
	}
}
