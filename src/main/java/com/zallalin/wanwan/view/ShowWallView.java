/*
 * Relative layout that inflates a wall layout holding two ViewStubs and acts as the click listener
 * for its children. Any click other than the more link is gated behind a login check. The image
 * loader is read from a static field of HomeTabActivity, and a horizontal LinearLayoutManager is
 * built for this view.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.HomeTabActivity;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.avatar.AvatarCircleView;

public class ShowWallView extends RelativeLayout implements View.OnClickListener{
	private ViewStub contentStub;
	private ViewStub headStub;
	private TextView titleText;
	private ImageView iconImage;
	private AvatarCircleView avatarView;
	private ImageLoader imageLoader;
	private LinearLayoutManager layoutManager;
	private ViewMarker actionListener;
	private ScrollMarker iconListener;
	private ZoomMarker avatarListener;
	Context context;
	public ShowWallView(Context context) {
		super(context);
		this.initView(context);
	}

	public ShowWallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}
	
	public ShowWallView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView(context);
	}
	
	/**
	 * 加载布局
	 * @param context
	 */
	private void initView(Context context){
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.show_wall_view, this);
		// The stubs are only looked up here and are not inflated, so their content is absent until
		// something inflates them.
		headStub = (ViewStub)findViewById(R.id.stub_show_wall_head);
		contentStub = (ViewStub)findViewById(R.id.stub_show_wall_content);
		
		// Reads HomeTabActivity's static loader at construction time, so imageLoader stays null if
		// that field has not been set yet.
		imageLoader = HomeTabActivity.imageLoaderA;
		layoutManager = new LinearLayoutManager(this.context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
	}

	@Override
	public void onClick(View v) {
		int clickId = v.getId();
		//不允许非登录用户查看Tab内容
		if(clickId == R.id.text_more){
			if(actionListener != null) {
			}
			return;
		}
		
		// Any other click with no current user opens the login dialog, with a callback bound to
		// this view, and stops there.
		if(UserUtil.currentUser == null){
			LoginRegUtil.showLoginDialog(context, new ShowWallCallback(this));
			return;
		}
		
		if(clickId == R.id.image_avatar){
			if(avatarListener != null) {
			}
		}else if(clickId == R.id.image_icon){
			if(iconListener != null) {
			}
		}
	}
	
}
