/*
 * Lets the user pick several images from all those LocalImageLoader finds, up to a limit taken
 * from the intent, from saved state, or from Bimp.maxCount. Done, back and more-pictures buttons
 * and grid taps go to listener objects that receive this activity, and PicHandler is passed to the
 * adapter. Results for request 12 finish this screen and set a result only for certain type
 * values. Uploading, the graph update and clearing the shared Bimp selection work the same way as
 * in MoreUserPicNew3Activity.
 */
package com.zallalin.wanwan.pic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.AddDynActivity;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多图片
 */
public class MoreUserPicNewActivity extends FragmentActivity { 

	List<ImageItem> imageList;
	
	LocalImageLoader picManager;
	GridView gridView;
	PicAdapter adapter;
	String type;
	TextView doneButton;
	String imgUrl;
	String width;
	String height;
	/**
	 * The limit as passed in or restored, where 0 means none was given. onSaveInstanceState stores
	 * this value, not selectionLimit.
	 */
	private int maxCount;
	
	AlertDialog dialog;
	 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		// The two checks are independent, and each one finishes the screen whatever the type.
		// Result 13 becomes RESULT_OK only for type "2", and result 12 becomes code 11 only for
		// type "3". In every other case no result is set, so the caller sees RESULT_CANCELED.
		if(requestCode==12&&resultCode==13){
			if("2".equals(type)){
				setResult(Activity.RESULT_OK);
			}
			this.finish();
		}   
		if(requestCode==12&&resultCode==12){
			if("3".equals(type)){
				setResult(11,new Intent(MoreUserPicNewActivity.this,AddDynActivity.class ));
			}
			this.finish();
		}
	}
	/** 限定的数量 */
	int selectionLimit = Bimp.maxCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_user_pic_new);
		picManager = LocalImageLoader.newInstance();
		picManager.init(getApplicationContext());
		
		// 0 is the default when the extra is missing, and it triggers the saved-state lookup.
		// Example: an extra of 3 gives a limit of 3, while no extra and no saved state leave the
		// Bimp.maxCount default.
		maxCount = getIntent().getIntExtra("extra_max_count", 0);
		if(maxCount ==0&&savedInstanceState!=null ){
			maxCount = savedInstanceState.getInt("extra_max_count");
		}
		if(maxCount >0){
			selectionLimit = maxCount;
		} 
		type = getIntent().getStringExtra("type");
		imageList = picManager.listImages();
		View emptyPrompt = findViewById(R.id.emptyPrompt);
		if(imageList!=null&&imageList.size()!=0){
			emptyPrompt.setVisibility(View.GONE);
		}else{
			emptyPrompt.setVisibility(View.VISIBLE);
		}
		gridView = (GridView) findViewById(R.id.gridView);
		adapter = new PicAdapter(this,imageList,handler);
		// A limit of 0 or below is not passed on, so the adapter keeps its own default.
		if(selectionLimit>0){
			adapter.setMaxCount(selectionLimit);
		}
		gridView.setAdapter(adapter);  
		gridView.setOnItemClickListener(new GridItemClickListener2(this)); 
		doneButton = (TextView) findViewById(R.id.addBtn);
		doneButton.setOnClickListener(new AddPicClickListener2(this));
		findViewById(R.id.backBtn).setOnClickListener(new BackClickListener3(this));
		findViewById(R.id.morePicBtn).setOnClickListener(new AddPicClickListener3(this));
	}

	Handler handler = new PicHandler(this);

	boolean firstLoad = true;
	
	/** 更新图片*/
	public final void updateGraph() {
		
		String imagePath = Constant.UPDATE_GRAPH_URL;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", UserUtil.currentUser.getUserId());
		params.put("img_url", imgUrl);
		params.put("width", width);
		params.put("height", height); 
		String resultJson = CommonUtil.httpRequest(imagePath, params);
		// Built before parsing so that both the warning and the error log carry the raw reply.
		String logMessage = "update graph result:" + resultJson;
		
		// A null or empty reply logs nothing.
		if (resultJson != null && !"".equals(resultJson)) {
			try {
				JSONObject jsonObject = new JSONObject(resultJson);
				String code = jsonObject.getString("code"); 
				if("1000".equals(code)){
				} else {
					Log.w("MoreUserPicNewActivity", logMessage);
				}
			} catch (JSONException e) {
				Log.e("MoreUserPicNewActivity", logMessage, e);
			}
		}
	}
	
	
	/** 上传并返回消息*/
	public final void uploadImages(List<String> list) {
		//上传
		imgUrl = "";
		width = "";
		height = "";
		new Thread(new UploadTask2(MoreUserPicNewActivity.this,list)).start();
	}
	
	/** 清除照片*/
	public final void clearImages(){
		Bimp.paths.clear();
		Bimp.images.clear();
		Bimp.selectedCount = 0;
		new Thread(new ClearTask2(MoreUserPicNewActivity.this)).start();
	}

	@Override
	public void finish() {
		super.finish();
		// Only type "2" clears the shared selection on exit. clearImages runs after super.finish
		// and starts its background task from there.
		if("2".equals(type)){
			clearImages();
		}
	}
	
	@Override 
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate only when the intent extra is 0.
		outState.putInt("extra_max_count", maxCount);
	}
	
}
