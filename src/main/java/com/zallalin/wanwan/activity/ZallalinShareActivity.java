/*
 * Sharing screen for the current user: a pull-to-zoom list with the user's head wall as its zoom
 * header, an inflated header view holding the share button, and an empty-state adapter. Share data
 * is loaded through a LoadShareInfoTask started at the end of onCreate, and tapping share does
 * nothing until shareInfo is filled. onCreate reads UserUtil.currentUser for both the head wall
 * and the task, so it expects a signed-in user.
 */
package com.zallalin.wanwan.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.UserEmptyAdapter;
import com.zallalin.wanwan.bean.castle.ShareInfo;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.ShareUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.PullToZoomListView;
import com.zallalin.wanwan.view.user.UserHeadWall;

public class ZallalinShareActivity extends FragmentActivity implements
		View.OnClickListener {

	private PullToZoomListView listView;

	private View headerView;

	private UserHeadWall headWall;

	private TextView shareButton;

		private ImageView backButton;

	private ImageLoader imageLoader;

	private LoadShareInfoTask loadTask;

	/**
	 * Stays null until set from outside this class; onClick checks it before use.
	 */
	ShareInfo shareInfo;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
			
		case R.id.share:
			// nothing to share until LoadShareInfoTask has brought the share info
			if (shareInfo == null) {
				break;
			}
			// Title, content, link, image and bitmap all come from the same loaded ShareInfo.
			ShareUtil shareUtil = new ShareUtil(this,
					shareInfo.getTitle(), shareInfo.getContent(), 
					shareInfo.getLink(),
					shareInfo.getImage(),
					shareInfo.getBitmap());
			shareUtil.showShareDialog();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.zallalin_share);

		backButton = (ImageView) this.findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

		imageLoader = ImageLoaderManager.getInstance().getWideLoader(this);
		imageLoader.setDefaultImage(R.drawable.default_pic_with_edged);

		listView = (PullToZoomListView) findViewById(R.id.pull_listview);

		headWall = new UserHeadWall(this);

		headWall.bindUser(UserUtil.currentUser);
		UserHeadWall.reset();
		UserHeadWall.recycle();

		listView.setHeaderView(headWall);
		// The 210dp header height is turned into pixels for this device's density.
		listView.animateReset(CommonUtil.dpToPx(this, 210));

		// 处理空态等页头部分
		headerView = LayoutInflater.from(this).inflate(
				R.layout.body_zallalin_comm_view, null);
		listView.addHeaderView(headerView);
		listView.setAdapter(new UserEmptyAdapter(this));
		
		// The share button lives in the inflated header, so it is looked up there rather than in
		// the activity layout.
		shareButton = (TextView) headerView.findViewById(R.id.share);
		shareButton.setOnClickListener(this);

		// getUserId is called on currentUser directly, so a null user throws here.
		loadTask = new LoadShareInfoTask(this,
				UserUtil.currentUser.getUserId());
		loadTask.execute();

	}
}
