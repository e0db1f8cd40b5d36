/*
 * Dialog that shows a box image chosen by level and, when its select area is tapped, closes, logs
 * an analytics event and opens the gift castle screen.
 */
package com.zallalin.wanwan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.castle.MyGiftCastleActivity;
import com.umeng.analytics.MobclickAgent;

public class HomeBoxDialog extends Dialog implements View.OnClickListener {
	
	private Context context;
	
	private ImageView imageView;

	public HomeBoxDialog(Context context) {
	    super(context, R.style.myBackDialog);
	    
	    this.context = context;
	    
	    setContentView(R.layout.view_home_box);
	    
	    imageView = (ImageView) findViewById(R.id.homeBoxImageView);
	    
	    findViewById(R.id.homeBoxSelectArea).setOnClickListener(this);
    }
	
	/**
	 * Levels "1" to "5" pick their matching image; any other number, or text that fails to parse
	 * such as "abc" or null, falls back to the default home_gem image.
	 */
	public final void setBoxLevel(String lv) {
		try {
			int type = Integer.parseInt(lv);
			if (type == 1)
				imageView.setImageResource(R.drawable.home_gem1);
			else if (type == 2)
				imageView.setImageResource(R.drawable.home_gem2);
			else if (type == 3)
				imageView.setImageResource(R.drawable.home_gem3);
			else if (type == 4)
				imageView.setImageResource(R.drawable.home_gem4);
			else if (type == 5)
				imageView.setImageResource(R.drawable.home_gem5);
			else
				imageView.setImageResource(R.drawable.home_gem);			
		} catch (Exception e) {
			e.printStackTrace();
			imageView.setImageResource(R.drawable.home_gem);
		}
	}
	
	@Override
	public void onClick(View v) {
		try {
			// Closing is guarded so that a failure here does not stop the event logging and
			// navigation below.
			dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		MobclickAgent.onEvent(context.getApplicationContext(), "Me004");//个人中心-宝箱
		Intent intent = new Intent();
		intent.setClass(context, MyGiftCastleActivity.class);
		// NEW_TASK lets startActivity work even when the stored context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
