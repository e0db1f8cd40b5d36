/*
 * Lists the image buckets found by LocalImageLoader in a grid, with thumbnails loaded at a quarter
 * of the screen width. Item, back and done clicks go to listener objects that receive this
 * activity. onActivityResult turns results from the screens it opens into its own result codes and
 * finishes, so each result passes one level up the chain of picker screens.
 */
package com.zallalin.wanwan.pic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;

/**
 * 更多图片
 */
public class MoreUserPicNew2Activity extends FragmentActivity {

	 private GridView gridView;
	 private ImageLoader imageFetcher;
	 List<ImageBucket> imageBuckets;  
	 String type;
	 private ImageGridAdapter adapter;
	 private LocalImageLoader picManager;
	 String fromType;
	 
	 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_user_pic_new2);
		picManager = LocalImageLoader.newInstance();
		picManager.init(getApplicationContext());
		type = getIntent().getStringExtra("type");
		fromType = getIntent().getStringExtra("extra_from_type");
		imageBuckets = picManager.listBuckets();
		final View emptyPrompt = findViewById(R.id.emptyPrompt);
		if(imageBuckets!=null&&imageBuckets.size()!=0){
			emptyPrompt.setVisibility(View.GONE);
		}else{
			emptyPrompt.setVisibility(View.VISIBLE);
		}
		gridView = (GridView) findViewById(R.id.gridView);
	    // Thumbnails are a quarter of the screen width: on a 1080-pixel-wide screen, each is 270
	    // pixels.
	    imageFetcher = new ImageLoader(this, CommonUtil.getScreenWidth(this) / 4); 
		adapter = new ImageGridAdapter(this, imageBuckets, imageFetcher);
		gridView.setAdapter(adapter); 
		gridView.setOnItemClickListener(new GridItemClickListener(this)); 
		
		findViewById(R.id.backBtn).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.doneBtn).setOnClickListener(new DoneClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		// For request 14, result 15 becomes 12 and result 16 becomes 13, the codes
		// MoreUserPicNewActivity handles for its request 12. The intent carries no extras; only
		// the code matters to that receiver.
		if(requestCode==14&&resultCode==15){
			Intent resultIntent = new Intent(this,MoreUserPicNewActivity.class);
			setResult(12, resultIntent);
			this.finish();
		}else if(requestCode==14&&resultCode==16){
			Intent resultIntent = new Intent(this,MoreUserPicNewActivity.class);
			setResult(13, resultIntent);
			this.finish();
		}else if(requestCode==100 && resultCode==Activity.RESULT_OK ){
			// type is the "type2" value that ChooseSinglePicActivity forwards. For "5", the image
			// path goes back under code 11, which that activity reads; otherwise the child's data
			// is passed through unchanged.
			if("5".equals(type)){
				Intent resultIntent = new Intent(this,ChooseSinglePicActivity.class);
				resultIntent.putExtra("imgpath", data.getStringExtra("imgpath"));
				setResult(11, resultIntent);
				this.finish();
			}else{
				setResult(Activity.RESULT_OK, data);
				this.finish();
			}
		}
	} 

	@Override
	public void finish() {
		// Uses the same exit animation as ChooseSinglePicActivity.
		super.finish();
		overridePendingTransition(R.anim.width_indicator_shrink_enter, R.anim.fade_out);
	}
	 
}
