/*
 * Shows a grid of image thumbnails and returns a picked image to its caller. The images come from
 * the "extra_data_list" intent extra or from saved state; when neither gives a non-empty list,
 * every image LocalImageLoader finds is shown. Taps on the grid go to SinglePicItemClickListener.
 * The more-pictures button opens MoreUserPicNew2Activity, and onActivityResult forwards that
 * screen's result to this activity's caller before finishing.
 */
package com.zallalin.wanwan.pic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.imagepicker.ImageThumbAdapter;
import com.zallalin.wanwan.activity.MsgMoreActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 选择照片 
 */
public class ChooseSinglePicActivity extends FragmentActivity implements android.view.View.OnClickListener{

	/**
	 * Despite its name, this is the full list shown in the grid. It is saved in
	 * onSaveInstanceState so it survives recreation.
	 */
	List<ImageItem> selectedImages; 
	private GridView gridView;
	private LocalImageLoader picManager; 
	private TextView titleText;
	private ImageView backButton;
	private TextView confirmButton;
	String type;
	/**
	 * Passed on as the "type" extra to MoreUserPicNew2Activity, which returns result code 11 with
	 * an image path when this value equals "5".
	 */
	private String type2;
	
	private AdapterView.OnItemClickListener itemClickListener = new SinglePicItemClickListener(this);
	
 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK){
			if(data == null){
				setResult(Activity.RESULT_OK);
				this.finish();
			}else{
				setResult(Activity.RESULT_OK, data);
				this.finish();
			}
		}else if(resultCode==11){
			Intent resultIntent = new Intent(this, MsgMoreActivity.class);
			resultIntent.putExtra("imgpath", data.getStringExtra("imgpath"));
			setResult(11, resultIntent);
			this.finish();
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.sinlepic_activity);
		type = getIntent().getStringExtra("type");
		type2 = getIntent().getStringExtra("type2");
		
		//获取数据
		selectedImages = (List<ImageItem>) getIntent().getSerializableExtra("extra_data_list");
		if(savedInstanceState!=null&&selectedImages==null){
			selectedImages = (List<ImageItem>) savedInstanceState.getSerializable("extra_data_list");
		}
		 
		//控件初始化
		backButton = (ImageView) findViewById(R.id.backBtn);
		titleText = (TextView) findViewById(R.id.titleName);
		confirmButton = (TextView) findViewById(R.id.morePicBtn);
		gridView = (GridView) findViewById(R.id.gridView); 
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// A passed-in list fixes the title and hides the more-pictures button. Otherwise all
		// images from LocalImageLoader are shown.
		if(selectedImages!=null && selectedImages.size()!=0){
			titleText.setText("\u9009\u62e9\u7167\u7247"); 
			confirmButton.setVisibility(View.GONE); 
		}else{
			//获取部分数据
			picManager = LocalImageLoader.newInstance();
			picManager.init(getApplicationContext());
			selectedImages = picManager.listImages(); 
		}
		final View emptyPrompt = findViewById(R.id.emptyPrompt);
		// Null and empty lists both show the empty prompt, including when LocalImageLoader finds
		// no images.
		if(selectedImages!=null&&selectedImages.size()!=0){
			emptyPrompt.setVisibility(View.GONE);
		}else{ 
			emptyPrompt.setVisibility(View.VISIBLE);
		}
		ImageThumbAdapter adapter = new ImageThumbAdapter(this,selectedImages);
		gridView.setAdapter(adapter);
		//点击的事件
		gridView.setOnItemClickListener(itemClickListener); 
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(outState!=null){
			// Whichever list is shown gets saved. After recreation, a list that first came from
			// LocalImageLoader is restored and treated like a passed-in list, so the button is
			// hidden.
			outState.putSerializable("extra_data_list", (Serializable) selectedImages);
		}
	}



	@Override
	public void finish() {
		// Every exit goes through here, including the ones from onActivityResult, so each gets the
		// same exit animation.
		super.finish();
		overridePendingTransition(R.anim.width_indicator_shrink_enter, R.anim.fade_out);
	}



	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.backBtn: 
			onBackPressed();
			break;
		case R.id.morePicBtn:  
			//跳转到打开跟多图片的页面  
			Intent intent = new Intent(this,MoreUserPicNew2Activity.class);
			// MoreUserPicNew2Activity stores this value in its fromType field.
			intent.putExtra("extra_from_type", "single_pic_choose");
			intent.putExtra("type", type2);
			// The result comes back to onActivityResult above, which does not look at the request
			// code 100.
			startActivityForResult(intent, 100); 
			overridePendingTransition(R.anim.top_in, R.anim.width_indicator_shrink_enter); 
			break;
		}
	} 
	
}
