/*
 * Edits a single text field and returns the text to the caller, configured by extra_type. Type 1
 * is the name: one line, a clear button and 15 characters. Type 2 is the signature with 30, and
 * type 3 the intro with 200. The row height and the remaining-count label follow the type. Each
 * text change updates the save button's colour and clickability and trims input over the limit.
 * Save returns the text and the same type with RESULT_OK.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.view.EditTextWithClear;

public class ZallalinEditMsgActivity extends FragmentActivity implements View.OnClickListener, TextWatcher{
	
	private int editType;
	private int maxLength;
	private String initialText;
	
	private TextView titleView;
	private TextView saveView;
	private EditTextWithClear inputEdit;
	private TextView countView;
	private View inputRow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quanzi_create_name_edit);
		
		// With any other type, including the default 0, maxLength stays 0 and the count label
		// stays hidden.
		editType = this.getIntent().getIntExtra("extra_type", 0);
		initialText = this.getIntent().getStringExtra("extra_msg");
		
		this.findViewById(R.id.common_title_back_imageview).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.common_title_textview);
		saveView = (TextView) findViewById(R.id.common_title_right_textview);
		inputEdit = (EditTextWithClear) findViewById(R.id.add_circles_intro_edittext);
		countView = (TextView) findViewById(R.id.edit_text_count_textview);
		inputRow = findViewById(R.id.edit_text_row);
		
		inputEdit.setText(initialText);
		
		saveView.setOnClickListener(this);
		inputEdit.addTextChangedListener(this);
		
		countView.setVisibility(View.GONE);
		
		inputEdit.setClearEnabled(false);
		
		// 1dp is kept as a fractional pixel size and truncated only after being multiplied. At
		// density 2.75, the 50dp row is 137px.
		float oneDimen = getResources().getDisplayMetrics().density;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) inputRow.getLayoutParams();
		RelativeLayout.LayoutParams editLp = (RelativeLayout.LayoutParams) inputEdit.getLayoutParams();
		
		if (editType == 1) {
			inputEdit.setClearEnabled(true);
			inputEdit.setMaxLines(1);
			titleView.setText("编辑名称");
			maxLength = 15;
			lp.height = (int)(oneDimen * 50);
		} else if (editType == 2) {
			titleView.setText("编辑签名");
			countView.setVisibility(View.VISIBLE);
			maxLength = 30;
			countView.setText(maxLength + "");
			lp.height = (int)(oneDimen * 80);
		} else if (editType == 3) {
			titleView.setText("编辑介绍");
			countView.setVisibility(View.VISIBLE);
			maxLength = 200;
			countView.setText(maxLength + "");
			lp.height = (int)(oneDimen * 170);
			inputEdit.setPadding(-1, 0, -1, 47);
			inputEdit.setLayoutParams(editLp);
		}
		
		// Shows the remaining count for preset text; for example, a 30-character limit with 12
		// characters shows 18. For type 1 the label stays hidden even though its text is set.
		if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
			int numLength = maxLength - inputEdit.getText().toString().length();
			countView.setText(numLength + "");
		}
		// Applied only after the type branch has set the height; unknown types keep the layout's
		// own height.
		inputRow.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_title_back_imageview:
				onBackPressed();
				break;
			case R.id.common_title_right_textview:{
					String content = inputEdit.getText().toString();
					Intent intent = new Intent();
					intent.putExtra("extra_msg", content);
					intent.putExtra("extra_type", editType);
					setResult(RESULT_OK, intent);
					finish();	
				}
				break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The count uses the length before trimming, so a 31st character under a 30 limit first
		// shows -1. Changing the Editable calls this watcher again, which shows 0. Pasted overflow
		// is therefore removed one character per call until the length equals maxLength.
		if (s.length() > 0) {
			int editStart = s.length();
			saveView.setTextColor(Color.parseColor("#BD9E6F"));
			saveView.setClickable(true);
			// Type 1 has no count label, so it is not updated.
			if (editType != 1) {
				int numLength = maxLength - editStart;
				countView.setText(numLength + "");
			}
			if (editStart > maxLength) {
				s.delete(editStart - 1, editStart);
			}
		} else {
			// Empty text shows the same colour with partial alpha and makes save unclickable.
			saveView.setTextColor(Color.parseColor("#99BD9E6F"));
			saveView.setClickable(false);
		}
	}
}
