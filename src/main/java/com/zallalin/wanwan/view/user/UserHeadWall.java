/*
 * Shows a user's profile header. Binding a User fills in the nickname, talent badge, sex and age,
 * signature and up to three tags, then either shows default artwork or starts an AvatarLoadThread
 * for the head image. The avatar is applied later by AvatarUpdater, which reads this view's
 * imageLoader, avatarView and detached fields. The bound user is kept so that a tap on the avatar
 * can open it in an ImagePicker. Each constructor runs init, so the views are looked up before
 * bindUser can be called.
 */
package com.zallalin.wanwan.view.user;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImagePicker;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.TagColorUtil;
import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.tagview.Tag;

import java.util.ArrayList;
import java.util.List;

public class UserHeadWall extends RelativeLayout implements View.OnClickListener {
	public UserHeadWall(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public UserHeadWall(Context context) {
		super(context);
		init(context);
	}

	private SexView sexView;
	private TextView tagView1, tagView2, tagView3, signature;
	private ImageView verifiedIcon, backgroundView, bgImage;
	/**
	 * Package-private so AvatarUpdater can set the loaded bitmap on it.
	 */
	ImageView avatarView;

	private TextView nickname;

	public UserHeadWall(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
    /**
     * Thumbnail loader from ImageLoaderManager, created in init and used by AvatarLoadThread on
     * its own thread.
     */
    ImageLoader imageLoader;
	public static void recycle() {
	}

	public static void reset() {
	}

	private Context context;

	private void init(Context context) {
		this.context = context;
		// Inflation must come before the findViewById calls below, and the context must be a
		// FragmentActivity or the cast throws.
		LayoutInflater.from(context).inflate(R.layout.user_head_wall, this);imageLoader=ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) context);
		backgroundView = (ImageView) findViewById(R.id.head_wall_background);
		avatarView = (ImageView) findViewById(R.id.user_avatar);
		bgImage = (ImageView) findViewById(R.id.head_wall_background_pic);
		nickname = (TextView) findViewById(R.id.user_nickname);
		verifiedIcon = (ImageView) findViewById(R.id.user_verified);
		signature = (TextView) findViewById(R.id.user_xinqing);
		sexView = (SexView) findViewById(R.id.sex_view);

		tagView1 = (TextView) findViewById(R.id.tag_view_1);
		tagView2 = (TextView) findViewById(R.id.tag_view_2);
		tagView3 = (TextView) findViewById(R.id.tag_view_3);
	}

	private User user;

	/**
	 * The user must be non-null, since its fields are read at once; it is also stored for onClick.
	 */
	public final void bindUser(final User user) {
		this.user = user;
		String headUrl = user.getHeadUrl();
		String wallUrl = user.getWallUrl();
		// A sex flag (getConstellation) of "1" counts as male; the same value goes to SexView below.
		boolean isMale = "1".equals(user.getConstellation());
		boolean hasHead = !TextUtils.isEmpty(headUrl);
        avatarView.setOnClickListener(this);

		nickname.setText(user.getName());

		// 达人认证图标
		if ("1".equals(user.getIsTalent())) {
			verifiedIcon.setVisibility(View.VISIBLE);
		} else {
			verifiedIcon.setVisibility(View.GONE);
		}
		sexView.setSex(user.getConstellation(),
				CommonUtil.birthdayToAge(user.getBirthday()));

		if (!TextUtils.isEmpty(user.getXinqing())) {
			signature.setText(user.getXinqing());
		} else {
			signature.setText("ta还没有设置个性签名");
		}

		String tagName1 = "", tagName2 = "", tagName3 = "";

		// Only the first three tags are used: with tags a, b, c and d the views get a, b and c,
		// and d is dropped; with one tag, the second and third names stay empty.
		if (user.getTags() != null && user.getTags().size() > 0) {
			int size = user.getTags().size();
			Tag object = null;
			String name;
			for (int i = 0; i < size; i++) {
				object = user.getTags().get(i);
				name = object.getName();
				if (i == 0) {
					tagName1 = name;
				} else if (i == 1) {
					tagName2 = name;
				} else if (i == 2) {
					tagName3 = name;
				}
			}
		}

		boolean allEmpty = TextUtils.isEmpty(tagName1)
				&& TextUtils.isEmpty(tagName2) && TextUtils.isEmpty(tagName3);

		// Each tag view is hidden when its own name is empty; the background colours come from
		// user.tagNames at indexes 0 to 2, so that list needs three entries whenever any name is
		// set.
		if (!allEmpty) {
			tagView1.setVisibility(TextUtils.isEmpty(tagName1) ? View.GONE
					: View.VISIBLE);
			tagView2.setVisibility(TextUtils.isEmpty(tagName2) ? View.GONE
					: View.VISIBLE);
			tagView3.setVisibility(TextUtils.isEmpty(tagName3) ? View.GONE
					: View.VISIBLE);

			tagView1.setText(tagName1);
			tagView2.setText(tagName2);
			tagView3.setText(tagName3);
			tagView1.setBackgroundResource(TagColorUtil.getTagColorRes(user.tagNames.get(0)));
			tagView2.setBackgroundResource(TagColorUtil.getTagColorRes(user.tagNames.get(1)));
			tagView3.setBackgroundResource(TagColorUtil.getTagColorRes(user.tagNames.get(2)));
		} else {
			tagView1.setVisibility(View.GONE);
			tagView2.setVisibility(View.GONE);
			tagView3.setVisibility(View.GONE);
		}

		// For either sex value, a missing head URL shows the default background and avatar and
		// returns before any load thread starts.
		if (!isMale) {
			if (!hasHead) {
				// Clears any image left from an earlier bind before the default background is set.
				backgroundView.setImageBitmap(null);
				backgroundView
						.setBackgroundResource(R.drawable.home_bg_headwall);
				avatarView
						.setImageResource(R.drawable.default_user_bg_headwall);
				return;
			}
		} else {
			if (!hasHead) {
				backgroundView.setImageBitmap(null);
				backgroundView
						.setBackgroundResource(R.drawable.home_bg_headwall);
				avatarView
						.setImageResource(R.drawable.default_user_bg_headwall);
				return;
			}
		}
		backgroundView.setBackgroundColor(getResources().getColor(
				R.color.global_black_trans));

		// Each bind starts its own thread; the result reaches avatarView later, on the main
		// thread, through AvatarUpdater.
		new AvatarLoadThread(this, headUrl, wallUrl).start();
	}
    /**
     * Checked by AvatarUpdater, so no bitmap is set once this is true.
     */
    boolean detached;
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.user_avatar) {
			try {
				// Needs a bound user with a head URL. The picker gets one 100 by 100 image with id
				// 0 and opens at index 0. The context must be an Activity, and any exception is
				// caught and printed.
				if (user != null && !TextUtils.isEmpty(user.getHeadUrl())) {
					List<Image> imgList = new ArrayList();
					Image image = new Image();
					image.setId("0");
					image.setImgUrl(user.getHeadUrl());
					image.setHeight("100");
					image.setWidth("100");
					imgList.add(image);
					new ImagePicker((Activity) context,
							(byte) 0).showImagePicker(imgList, 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
