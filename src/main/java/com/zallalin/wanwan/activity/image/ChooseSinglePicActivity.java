/*
 * Shows a grid of images for picking one. The images come from a list passed in the
 * extra_data_list extra or, when none is passed, from every image the local loader lists on the
 * device. A tap in the grid opens a preview or edit screen chosen by the type extra, and
 * onActivityResult passes that screen's outcome back to this screen's caller and closes. The
 * sendResultOnBack flag marks device mode: back then returns RESULT_OK, and only a passed-in list
 * is saved for recreation.
 */
package com.zallalin.wanwan.activity.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.MsgMoreActivity;
import com.zallalin.wanwan.adapter.imagepicker.ImageThumbAdapter;
import com.zallalin.wanwan.pic.ImageItem;
import com.zallalin.wanwan.pic.LocalImageLoader;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import java.io.Serializable;
import java.util.List;

/**
 * 从本地相册选择单张图片 如果没有传递图片列表，则从本地相册获取
 *
 */
public class ChooseSinglePicActivity extends FragmentActivity implements OnClickListener {
	/**
	 * 是否从本地载入
	 */
	private boolean sendResultOnBack;

	/**
	 * 图片列表
	 */
	List<ImageItem> imageItems;
	/**
	 * 图片加载器
	 */
	private LocalImageLoader imageLoader;
	private GridView gridView;
	private TitleLayout titleLayout;
	/**
	 * 点击预览
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SinglePicItemClickListener(this);
	/**
	 * 动作栏事件
	 */
	private ScrollPositionCallback titleListener = new SinglePicTitleListener(this);
	String imageType;

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A RESULT_OK without data closes with a bare RESULT_OK. Request 101, the send preview
		// opened for type 4, is re-reported as code 11 with its data. Other requests forward their
		// data with RESULT_OK.
		if (resultCode == Activity.RESULT_OK) {
			if (null == data) {
				setResult(Activity.RESULT_OK);
				finish();
			}
			else if (requestCode == 101) {
				setResult(11, data);
				finish();
			} else {
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		} // 子界面发送结果
		else if (resultCode == 11) {
			Intent resultIntent = new Intent(this, MsgMoreActivity.class);
			resultIntent.putExtra("imgpath", data.getStringExtra("imgpath"));
			setResult(11, resultIntent);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// 是否从本地载入
		if (sendResultOnBack) {
			setResult(Activity.RESULT_OK);
			finish();
		}

		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.title_back:
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bd_picture_category);
		// 获取传递的图片列表

		imageType = getIntent().getStringExtra("type");

		// The intent extra wins; the saved copy is used only when no list came with the intent.
		imageItems = (List<ImageItem>) getIntent().getSerializableExtra("extra_data_list");

		// 恢复保存的图片列表
		if (savedInstanceState != null && imageItems == null) {
			imageItems = (List<ImageItem>) savedInstanceState.getSerializable("extra_data_list");
		}

		titleLayout = (TitleLayout)findViewById(R.id.title_layout);
		gridView = (GridView) findViewById(R.id.picture_grid);

		// 设置监听
		titleLayout.setTitleListener(titleListener);

		// 启动本地浏览模式
		if (imageItems == null || imageItems.size() == 0) {
			// An empty passed list counts as no list, so device mode is used and the title stays
			// as the layout sets it.
			sendResultOnBack = true;
			// 初始化图片加载器
			imageLoader = LocalImageLoader.newInstance();
			imageLoader.init(getApplicationContext());
			//图片列表
			imageItems = imageLoader.listImages();
		} else {
			titleLayout.setTitle("选择照片");
		}
		
		View no_photo = findViewById(R.id.ll_no_photo);
		// This is checked again after loading, since the device may have no images either.
		if (imageItems == null || imageItems.size() == 0) {
			no_photo.setVisibility(View.VISIBLE);
		} else {
			no_photo.setVisibility(View.GONE);
		}
		// 显示图片列表
		ImageThumbAdapter adapter = new ImageThumbAdapter(this, imageItems);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps a passed-in list so a recreated screen can show it without the intent extra.
		if (outState != null && !sendResultOnBack) {
			outState.putSerializable("extra_data_list", (Serializable) imageItems);
		}
	}
}
