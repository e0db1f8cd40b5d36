/*
 * Shows a screen that invites friends to join a circle, reading the circle id and name from the
 * launching intent, and starts a ShareInfoTask bound to this activity. The share button and the
 * title bar's page-1 callback both go to share(), which does nothing while shareInfo is null and
 * builds its ShareUtil only on first use. The invite button opens a full-width, transparent dialog
 * whose close button is wired to a DismissClickListener that holds that dialog.
 */
package com.zallalin.wanwan.activity.circle;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.bean.castle.ShareInfo;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.ShareUtil;
import com.zallalin.wanwan.util.StatisticsManager;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

public class InviteHongbaoActivity extends ZallalinFragmentActivity implements View.OnClickListener, ScrollPositionCallback {
	String quanziId;
	ShareInfo shareInfo;
	ImageLoader imageLoader;
	Bitmap qrBitmap;
	/**
	 * Created as the activity is constructed and given this activity, so it exists before onCreate
	 * runs.
	 */
	Handler handler = new InviteHandler(this);
	private ShareUtil shareUtil;
	private ImageView shareButton;
	private ImageView backButton;
	private TitleLayout titleLayout;
	private String quanziName;
	private TextView inviteText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_hongbao);
		quanziId = getIntent().getStringExtra("extra_quanzi_id");
		quanziName = getIntent().getStringExtra("extra_quanzi_name");
		findViewById(R.id.invite_button).setOnClickListener(this);
		shareButton = (ImageView) findViewById(R.id.share_button);
		shareButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.leftBg);
		titleLayout = (TitleLayout) findViewById(R.id.top_title);
		titleLayout.setPositionCallback(this);
		titleLayout.setTitleColor(Color.parseColor("#FFFFFF"));
		inviteText = (TextView) findViewById(R.id.text_invite_hongbao);
		// A missing name extra is concatenated as the text "null".
		inviteText.setText("邀请好友加入"+quanziName+"可拿");
		
		imageLoader = ImageLoaderManager.getInstance().getListLoader(this);
		// Started last, after every view and the image loader are bound.
		new ShareInfoTask(this).execute();
	}
	
	private void share() {
		if (shareInfo != null) {
			// The ShareUtil captures shareInfo's values at first use, so later changes to
			// shareInfo do not reach it.
			if (shareUtil == null) {
				shareUtil = new ShareUtil(this, shareInfo.getTitle(),
						shareInfo.getContent(), shareInfo.getLink(),
						shareInfo.getImage(), shareInfo.getBitmap());
			}
			// Event "300" is recorded under the circle id before the dialog opens.
			StatisticsManager.getInstance().recordEvent(quanziId, "300");
			shareUtil.showShareDialog();
		}
	}

	@Override
	public final void onPositionChanged(int page) {
		// Page 0 acts as back and page 1 as share; any other page is ignored.
		if (page == 0) {
			this.onBackPressed();
		} else if (page == 1) {
			this.share();
		}
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.invite_button) {
			AlertDialog contextDialog = new AlertDialog.Builder(this).create();
			contextDialog.setCancelable(true);
			// The window's size, gravity, background and content are changed after show(), so they
			// apply to the window the dialog has already created.
			contextDialog.show();
			Window window = contextDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.FILL_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			window.setGravity(Gravity.CENTER);
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.setContentView(R.layout.dialog_hongbao);
			// The close button's listener receives the dialog so it can dismiss that instance.
			View dismissButton = window.findViewById(R.id.dialog_close_button);
			dismissButton
					.setOnClickListener(new DismissClickListener(this, contextDialog));
		} else if (vid == R.id.share_button) {
			share();
		}
	}
	
}
