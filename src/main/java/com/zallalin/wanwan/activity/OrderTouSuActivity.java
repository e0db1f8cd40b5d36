/*
 * Collects a complaint about an order: the user picks one of four fixed reasons, shown as check
 * boxes that exclude each other, and submits it on a background thread through
 * OrderTouSuSubmitTask. The submit button starts out unclickable and is enabled by the first
 * reason choice. A bottom dialog lets the user leave the screen without submitting.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.UserUtil;

public class OrderTouSuActivity extends ZallalinFragmentActivity implements View.OnClickListener {
	String orderId;
	Handler handler = new OrderTouSuHandler(this);
	TextView submitButton;
	/**
	 * Reason labels at indices 0 to 3; selectReason maps its argument 1 to 4 onto these.
	 */
	private String[] reasons = {"虚假信息", "服务态度不好", "活动套餐不好玩", "其他原因"};
	
	/**
	 * Defaults to the last reason, but submit stays disabled until a reason is actually tapped.
	 */
	String selectedReason = reasons[3];
	
	private CheckBox fakeCheckBox;
	private CheckBox serviceCheckBox;
	private CheckBox activityCheckBox;
	private CheckBox otherCheckBox;
	
	
	private RelativeLayout reasonFakeLayout;
	private RelativeLayout reasonServiceLayout;
	private RelativeLayout reasonActivityLayout;
	private RelativeLayout reasonOtherLayout;
	
	/**
	 * Clears all four boxes first so that only one stays checked. Example: selectReason(2) leaves
	 * only the service box checked and stores reasons[1]; an argument outside 1 to 4 leaves every
	 * box unchecked and selectedReason unchanged.
	 */
	private void selectReason(int reason) {
		fakeCheckBox.setChecked(false);
		serviceCheckBox.setChecked(false);
		activityCheckBox.setChecked(false);
		otherCheckBox.setChecked(false);
		
		if(reason == 1){
			fakeCheckBox.setChecked(true);
			selectedReason = reasons[0];
		} else if(reason == 2){
			serviceCheckBox.setChecked(true);
			selectedReason = reasons[1];
		} else if(reason == 3){
			activityCheckBox.setChecked(true);
			selectedReason = reasons[2];
		} else if(reason == 4){
			otherCheckBox.setChecked(true);
			selectedReason = reasons[3];
		}
		
		// The first selection makes the submit button clickable with white text; later calls find
		// it already clickable and skip this, unless a submit has since disabled it.
		if (!submitButton.isClickable()) {
			submitButton.setTextColor(Color.parseColor("#ffffff"));
			submitButton.setClickable(true);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			onBackPressed();
			break;
		case R.id.cancel_tousu_text:{
			final AlertDialog cancelTouSuDialog = new AlertDialog.Builder(this).create();
			cancelTouSuDialog.setCancelable(true);
			cancelTouSuDialog.show();
			// The window is changed after show(), because the dialog installs its own content when
			// it is shown; a layout set earlier would be replaced, and the buttons can be looked
			// up only once the custom layout is in place.
			Window window = cancelTouSuDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.FILL_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			window.setGravity(Gravity.BOTTOM);
			
			window.setContentView(R.layout.user_authed_dialog_2);
			window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancelTouSuDialog.dismiss();
				}
			});
			window.findViewById(R.id.cancel_tousu_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancelTouSuDialog.dismiss();
					// Confirming the cancel closes both the dialog and the screen, without
					// submitting anything.
					finish();
				}
			});
		}
			break;
		// A row and its check box map to the same reason; a tapped check box toggles itself before
		// this runs, and selectReason forces it back to checked, so tapping a checked box keeps it
		// selected.
		case R.id.reason_fake_layout:
		case R.id.reason_checkbox_1:
			selectReason(1);
			break;
		case R.id.reason_service_layout:
		case R.id.reason_checkbox_2:
			selectReason(2);
			break;
		case R.id.reason_activity_layout:
		case R.id.reason_checkbox_3:
			selectReason(3);
			break;
		case R.id.reason_other_layout:
		case R.id.reason_checkbox_4:
			selectReason(4);
			break;
		case R.id.action_submit:
			if (UserUtil.currentUser != null && orderId != null) {
				// Disabled before the thread starts so that a second tap cannot send the complaint
				// twice; a later reason tap enables it again through selectReason.
				submitButton.setClickable(false);
				new Thread(new OrderTouSuSubmitTask(this)).start();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_tou_su_layout);
		Intent intent = getIntent();
		// Without an "orderid" extra, orderId stays null and submit does nothing.
		orderId = intent.getStringExtra("orderid");

		findViewById(R.id.header_back).setOnClickListener(this);
		findViewById(R.id.cancel_tousu_text).setOnClickListener(this);
		submitButton = (TextView) findViewById(R.id.action_submit);
		submitButton.setOnClickListener(this);
		// Starts unclickable; selectReason is the only method that enables it.
		submitButton.setClickable(false);
		
		reasonFakeLayout = (RelativeLayout) findViewById(R.id.reason_fake_layout);
		reasonServiceLayout = (RelativeLayout) findViewById(R.id.reason_service_layout);
		reasonActivityLayout = (RelativeLayout) findViewById(R.id.reason_activity_layout);
		reasonOtherLayout = (RelativeLayout) findViewById(R.id.reason_other_layout);
		
		reasonFakeLayout.setOnClickListener(this);
		reasonServiceLayout.setOnClickListener(this);
		reasonActivityLayout.setOnClickListener(this);
		reasonOtherLayout.setOnClickListener(this);
		
		fakeCheckBox = (CheckBox) findViewById(R.id.reason_checkbox_1);
		serviceCheckBox = (CheckBox) findViewById(R.id.reason_checkbox_2);
		activityCheckBox = (CheckBox) findViewById(R.id.reason_checkbox_3);
		otherCheckBox = (CheckBox) findViewById(R.id.reason_checkbox_4);
		
		fakeCheckBox.setOnClickListener(this);
		serviceCheckBox.setOnClickListener(this);
		activityCheckBox.setOnClickListener(this);
		otherCheckBox.setOnClickListener(this);
		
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
