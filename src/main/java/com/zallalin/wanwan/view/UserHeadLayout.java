/*
 * Avatar header that inflates its layout in the constructor. In onFinishInflate it finds the
 * avatar and badge images and gets a thumbnail image loader. setAvatar shows a launcher drawable
 * for a null or empty url and otherwise loads the url through that loader.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

public class UserHeadLayout extends LinearLayout {

	private ImageView avatarView;
	private ImageView badgeView;
	private ImageLoader imageLoader;
	private Context context;
	
	public UserHeadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.usersdk_head_layout, this);
	}

	public final void setAvatar(String url) {
		boolean isEmpty = TextUtils.isEmpty(url);
        // Uses avatarView and imageLoader, which are set only in onFinishInflate, so it must not
        // be called earlier.
        if(isEmpty)
        	this.avatarView.setImageResource(R.drawable.usersdk_ic_launcher);
        else
        	this.imageLoader.displayImage(url, avatarView);
	}
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// Casts the constructing context to FragmentActivity. This view therefore has to be
		// inflated with such an activity's context, or the cast throws ClassCastException.
		this.imageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) this.context);
        this.avatarView = (ImageView) this.findViewById(R.id.image_avatar);
        this.badgeView = (ImageView) this.findViewById(R.id.image_user_badge);
	}

	
}
