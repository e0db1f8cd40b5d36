/*
 * A wall layout that inflates its content into itself and asks for a login when anything other
 * than the add image is clicked without a signed-in user. init takes the image loader from a
 * static field of HomeTabActivity and prepares a horizontal LinearLayoutManager. onClick checks
 * UserUtil.currentUser before showing the login dialog with a WallCallback that holds this view.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.HomeTabActivity;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.avatar.AvatarCircleView;

/**
 * 展览墙布局
 */
public class OtherShowWallView extends RelativeLayout implements View.OnClickListener {

	private ViewMarker2 listener;
	private TextView textView;
	private ImageView imageView;
	private AvatarCircleView avatar;
	Context context;
	private OverlayMarker avatarListener;
	private LayoutMarker imageListener;
	private ImageLoader imageLoader;
	private LinearLayoutManager layoutManager;

	public OtherShowWallView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OtherShowWallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OtherShowWallView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.other_show_wall_layout, this);
		// Read once at construction, so this view keeps whatever loader the static field held at
		// that time.
		imageLoader = HomeTabActivity.imageLoaderA;

		layoutManager = new LinearLayoutManager(this.context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Clicks on the add image never trigger the login check.
		if (id == R.id.imageview_add) {
			// 无需登录，此处不做处理
		} else if (UserUtil.currentUser == null) {
			LoginRegUtil.showLoginDialog(context, new WallCallback(this));
		}
	}

}
