/*
 * Shows one chosen image full width with a confirm button and returns its path to the caller. The
 * path arrives in the imgpath extra and goes back unchanged in an imgpath extra with RESULT_OK.
 * The type extra only picks the button label.
 */
package com.zallalin.wanwan.activity.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;

public class ChooseSinglePic4SendMsgActivity extends FragmentActivity implements OnClickListener {
	private TextView actionButton;
	private ImageView imageView;
	/**
	 * 图片加载器
	 */
	private ImageLoader imageLoader;
	private String imagePath;
	private String type;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.top_back:
			// Back goes through the normal back path, so no RESULT_OK or path is set for the
			// caller.
			onBackPressed();
			break;
		case R.id.action_button: // 确认或发送
			Intent intent = new Intent();
			intent.putExtra("imgpath", imagePath);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_single_pic4sendmsg_activity);

		imageLoader = new ImageLoader(this, CommonUtil.getScreenWidth(this));
		imagePath = getIntent().getStringExtra("imgpath");
		type = getIntent().getStringExtra("type");

		findViewById(R.id.top_back).setOnClickListener(this);
		imageView = (ImageView) findViewById(R.id.image_name);
		actionButton = (TextView) findViewById(R.id.action_button);
		// Types 4 and 5 relabel the button; any other type, including null, keeps the label from
		// the layout.
		if ("4".equals(type)) {
			actionButton.setText("发送");
		} else if ("5".equals(type)) {
			actionButton.setText("完成");
		}
		actionButton.setOnClickListener(this);
		imageLoader.displayImage(imagePath, imageView, "");
	}

}
