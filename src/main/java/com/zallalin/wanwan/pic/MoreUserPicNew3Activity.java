/*
 * Shows the images passed in the "imagelist" extra in a PicAdapter grid, with add and back buttons
 * wired to listener objects that receive this activity. The adapter is given an UploadHandler
 * created with the activity, and uploadImages runs an UploadTask on a new thread. updateGraph
 * sends the user id and the stored imgUrl, width and height to the graph update URL. When type is
 * "2", finishing also clears the shared Bimp selection.
 */
package com.zallalin.wanwan.pic;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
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
public class MoreUserPicNew3Activity extends FragmentActivity  {

	List<ImageItem> imageList; 
	GridView gridView;
	PicAdapter adapter;
	String type; 
	TextView addButton;
	String imgUrl;
	String width;
	String height;
	
	AlertDialog dialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_user_pic_new3);
		imageList = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
		type = getIntent().getStringExtra("type");
		View emptyPrompt = findViewById(R.id.emptyPrompt);
		// Null and empty lists both show the empty prompt; the adapter still receives the list as
		// is.
		if(imageList!=null&&imageList.size()!=0){
			emptyPrompt.setVisibility(View.GONE);
		}else{
			emptyPrompt.setVisibility(View.VISIBLE);
		}
		gridView = (GridView) findViewById(R.id.gridView);
		adapter = new PicAdapter(this,imageList,handler);
		gridView.setAdapter(adapter);  
		addButton = (TextView) findViewById(R.id.addBtn);
		addButton.setOnClickListener(new AddPicClickListener(this));
		findViewById(R.id.backBtn).setOnClickListener(new BackClickListener2(this));
	}

	/**
	 * Although declared after onCreate, this field is initialized when the activity is
	 * constructed, so the adapter built in onCreate receives a non-null handler.
	 */
	Handler handler = new UploadHandler(this);  

	@Override
	public void finish() {
		super.finish();
		// Only type "2" clears the shared selection on exit. Other types keep Bimp's paths and
		// images for whatever reads them next.
		if("2".equals(type)){
			clearImages();
		}
	}


	boolean firstLoad = true;
	
	/** 更新图片*/
	public final void updateGraph() {
		String imagePath = Constant.UPDATE_GRAPH_URL;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", UserUtil.currentUser.getUserId());
		params.put("img_url", imgUrl);
		params.put("width", width);
		params.put("height", height); 
		// Blocks until CommonUtil.httpRequest returns. A null or empty reply is ignored without
		// logging.
		String resultJson = CommonUtil.httpRequest(imagePath, params);
		if (resultJson != null && !"".equals(resultJson)) {
			try {
				JSONObject jsonObject = new JSONObject(resultJson);
				// getString throws JSONException when "code" is missing, and the catch logs that
				// together with the raw reply.
				String code = jsonObject.getString("code"); 
				if("1000".equals(code)){
				}
			} catch (JSONException e) {
				Log.e("MoreUserPicNew3Activity", "updateGraph response could not be parsed: " + resultJson, e);
			}
		}
	}
	
	/** 上传并返回消息提示*/
	public final void uploadImages(List<String> paths) {
		// The three fields start empty for each upload, so values from an earlier call do not
		// carry over into this one.
		imgUrl = "";
		width = "";
		height = "";
		new Thread(new UploadTask(MoreUserPicNew3Activity.this,paths)).start();
	}
	
	/** 清除所有的图片 */
	public final void clearImages(){
		// Bimp holds static selection state shared across screens, so clearing it here empties the
		// selection for every screen that reads it. The rest of the cleanup runs in ClearTask on a
		// new thread.
		Bimp.paths.clear();
		Bimp.images.clear();
		Bimp.selectedCount = 0;
		new Thread(new ClearTask(MoreUserPicNew3Activity.this)).start();
	}
	
}
