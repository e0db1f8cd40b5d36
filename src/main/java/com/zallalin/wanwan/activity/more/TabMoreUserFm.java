/*
 * Fragment that shows the current user's profile and turns taps on it into navigation. The profile
 * covers the avatar, nickname, up to three tags, the vip, coupon, ad and auth badges, and the
 * focus and fan counts. onCreateView only inflates the layout and keeps rootView.
 * onActivityCreated then binds every view, registers this fragment as the click listener and fills
 * the views through refreshUserInfo, so the views exist before any refresh. All displayed data
 * comes from the shared UserUtil.currentUser, and every tap must first pass
 * CommonUtil.checkLoginOrPrompt before an activity is started.
 */
package com.zallalin.wanwan.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinCouponActivity;
import com.zallalin.wanwan.activity.ZallalinEditUserConfigActivity;
import com.zallalin.wanwan.activity.ZallalinFocusFansActivity;
import com.zallalin.wanwan.activity.ZallalinSettingActivity;
import com.zallalin.wanwan.activity.ZallalinShareActivity;
import com.zallalin.wanwan.activity.HomeTabActivity;
import com.zallalin.wanwan.activity.huodong.YewanOrderActivity;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.TagColorUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.SexView;
import com.umeng.analytics.MobclickAgent;

public class TabMoreUserFm extends Fragment implements View.OnClickListener {
  private ImageView avatar;
  private View vipBadge;
  private TextView nickname;
  private TextView tagView1;
  private TextView tagView2;
  private TextView tagView3;
  private SexView sexView;

  private TextView fansCount;
  private TextView focusCount;

  private View couponLayout;
  private View shareLayout;
  private View settingLayout;
  private View couponBadge;

  private View adBadge;
  private View authBadge;
  
  private ImageLoader imageLoader;

  private HomeTabActivity activity;

  private View rootView;

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.more_fm_user, container, false);
    return rootView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The cast requires the host to be a HomeTabActivity; any other host throws ClassCastException
    // here.
    activity = (HomeTabActivity) getActivity();
    imageLoader = ImageLoaderManager.getInstance().getListLoader(activity);

    // Two different views, user_layout_allorder here and layout_allorder below, lead to the same
    // all-orders page in onClick.
    rootView.findViewById(R.id.user_layout_allorder).setOnClickListener(this);
    rootView.findViewById(R.id.more_btn_waitpay).setOnClickListener(this);
    rootView.findViewById(R.id.more_btn_evaluate).setOnClickListener(this);
    rootView.findViewById(R.id.more_btn_refund).setOnClickListener(this);

    rootView.findViewById(R.id.layout_allorder).setOnClickListener(this);

    adBadge = rootView.findViewById(R.id.ad_badge);
    authBadge = rootView.findViewById(R.id.authbadge);
    couponLayout = rootView.findViewById(R.id.layout_coupon);
    shareLayout = rootView.findViewById(R.id.layout_share);
    settingLayout = rootView.findViewById(R.id.layout_setting);
    couponBadge = rootView.findViewById(R.id.coupon_badge);
    avatar = (ImageView) rootView.findViewById(R.id.thumb);
    nickname = (TextView) rootView.findViewById(R.id.nick);
    vipBadge = rootView.findViewById(R.id.vipbadge);
    focusCount = (TextView) rootView.findViewById(R.id.more_tab_focus);
    fansCount = (TextView) rootView.findViewById(R.id.more_tab_fans);
    sexView = (SexView) rootView.findViewById(R.id.sex);

    rootView.findViewById(R.id.to_userpage).setOnClickListener(this);
    avatar.setOnClickListener(this);
    tagView1 = (TextView) rootView.findViewById(R.id.lbl_1);
    tagView2 = (TextView) rootView.findViewById(R.id.lbl_2);
    tagView3 = (TextView) rootView.findViewById(R.id.lbl_3);

    couponLayout.setOnClickListener(this);
    shareLayout.setOnClickListener(this);
    settingLayout.setOnClickListener(this);

    focusCount.setOnClickListener(this);
    fansCount.setOnClickListener(this);

    // The first fill runs only after every view field above is assigned, because refreshUserInfo
    // dereferences them without null checks.
    refreshUserInfo();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /** 刷新当前用户的信息 */
  public final void refreshUserInfo() {
    // Does nothing while no user is logged in, leaving whatever the views last showed. Calling it
    // before onActivityCreated would hit unbound view fields.
    if (UserUtil.currentUser != null) {
      User user = UserUtil.currentUser;
      String avatarUrl = user.getHeadUrl();
      String nick = user.getName();
      String vipCode = user.getIsTalent();
      String tag1 = "";
      String tag2 = "";
      String tag3 = "";
      // Only the first three tags are kept: the loop visits every tag but the switch has no case
      // for index 3 or above, so with five tags only indices 0 to 2 reach tag1 to tag3.
      if (user.getTags() != null && user.getTags().size() > 0) {
        int count = user.getTags().size();
        for (int i = 0; i < count; i++) {
          String tag = user.getTags().get(i).getName();
          switch (i) {
          case 0:
            tag1 = tag;
            break;
          case 1:
            tag2 = tag;
            break;
          case 2:
            tag3 = tag;
            break;
          }
        }
      }
      // The vip badge shows only for the exact string "1"; null or any other value hides it.
      vipBadge.setVisibility("1".equals(vipCode) ? View.VISIBLE : View.GONE);
      String count = user.getNewCouponCnt();
      // Integer.parseInt needs a decimal string, so a null or non-numeric coupon count throws
      // NumberFormatException before any view below is updated.
      int couponCount = Integer.parseInt(count);

      // A null or empty avatar URL falls back to the bundled default_head drawable instead of
      // loading.
      if (!TextUtils.isEmpty(avatarUrl)) {
        imageLoader.displayImage(avatarUrl, avatar);
      } else {
        avatar.setImageResource(R.drawable.default_head);
      }
      nickname.setText(nick);
      // With no tag text, all three labels are hidden; otherwise each label is shown or hidden on
      // its own, so tags "a", "", "c" show labels 1 and 3.
      if (TextUtils.isEmpty(tag1) && TextUtils.isEmpty(tag2) && TextUtils.isEmpty(tag3)) {
        tagView1.setVisibility(View.GONE);
        tagView2.setVisibility(View.GONE);
        tagView3.setVisibility(View.GONE);
      } else {
        tagView1.setVisibility(TextUtils.isEmpty(tag1) ? View.GONE : View.VISIBLE);
        tagView2.setVisibility(TextUtils.isEmpty(tag2) ? View.GONE : View.VISIBLE);
        tagView3.setVisibility(TextUtils.isEmpty(tag3) ? View.GONE : View.VISIBLE);
        tagView1.setText(tag1);
        tagView2.setText(tag2);
        tagView3.setText(tag3);

        // Background colours come from user.tagNames, a list separate from getTags, and each index
        // is checked against its size. A label without a matching name keeps its current
        // background.
        if (user.tagNames.size() > 0) tagView1.setBackgroundResource(TagColorUtil.getTagColorRes(user.tagNames.get(0)));
        if (user.tagNames.size() > 1) tagView2.setBackgroundResource(TagColorUtil.getTagColorRes(user.tagNames.get(1)));
        if (user.tagNames.size() > 2) tagView3.setBackgroundResource(TagColorUtil.getTagColorRes(user.tagNames.get(2)));
      }
      // The coupon badge appears only for a count of one or more; zero or a negative value hides
      // it.
      couponBadge.setVisibility(couponCount > 0 ? View.VISIBLE : View.GONE);

      if ("1".equals(UserUtil.currentUser.adBadgeFlag)) {
        adBadge.setVisibility(View.VISIBLE);
      } else {
        adBadge.setVisibility(View.GONE);
      }
      
      if ("1".equals(UserUtil.currentUser.authBadgeFlag)) {
        authBadge.setVisibility(View.VISIBLE);
      } else {
        authBadge.setVisibility(View.GONE);
      }

      // Counts are rendered as the number, two spaces and the label, e.g. 12 gives "12  关注".
      focusCount.setText(user.getFocusCount() + "  关注");
      fansCount.setText(user.getFanCount() + "  粉丝");
      // The age is computed from the birthday by CommonUtil.birthdayToAge and passed together with
      // the constellation.
      sexView.setSex(user.getConstellation(), CommonUtil.birthdayToAge(user.getBirthday()));
    }
  }

  /**
   * Same as refreshUserInfo, with no extra work.
   */
  public final void refreshUser() {
    refreshUserInfo();
  }

  /**
   * Changes only the avatar, loading url through displayImageFresh without reading currentUser or
   * touching other views.
   */
  public final void updateImage(String url) {
    imageLoader.displayImageFresh(url, avatar);
  }

  @Override
  public void onClick(View v) {
    // If the login check fails, no screen is opened for any view.
    if (!CommonUtil.checkLoginOrPrompt(activity)) {
      return;
    }
    int id = v.getId();
    // extra_page picks the tab of YewanOrderActivity: 0 for all orders, 1 for wait-pay, 2 for
    // evaluate and 3 for refund, as the branches below show.
    if (id == R.id.user_layout_allorder || id == R.id.layout_allorder) {
      Intent intent = new Intent();
      intent.setClass(activity, YewanOrderActivity.class);
      intent.putExtra("extra_page", 0);
      startActivity(intent);
    } else if (id == R.id.more_btn_waitpay) {
      Intent intent = new Intent();
      intent.setClass(activity, YewanOrderActivity.class);
      intent.putExtra("extra_page", 1);
      startActivity(intent);
    } else if (id == R.id.more_btn_evaluate) {
      Intent intent = new Intent();
      intent.setClass(activity, YewanOrderActivity.class);
      intent.putExtra("extra_page", 2);
      startActivity(intent);
    } else if (id == R.id.more_btn_refund) {
      Intent intent = new Intent();
      intent.setClass(activity, YewanOrderActivity.class);
      intent.putExtra("extra_page", 3);
      startActivity(intent);
    } else if (id == R.id.to_userpage) {
      UserUtil.openOtherUser(activity, UserUtil.currentUser);
    } else if (id == R.id.thumb) {
      Intent intent = new Intent();
      intent.setClass(activity, ZallalinEditUserConfigActivity.class);
      // Started through the fragment with request code 101, so Android routes the result to this
      // fragment's onActivityResult.
      startActivityForResult(intent, 101);
    } else if (id == R.id.layout_coupon) {
      Intent intent = new Intent();
      intent.setClass(activity, ZallalinCouponActivity.class);
      // FLAG_ACTIVITY_NEW_TASK is added before launching through the host activity; the share
      // branch below does the same.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(intent);
    } else if (id == R.id.layout_share) {
      Intent intent = new Intent();
      intent.setClass(activity, ZallalinShareActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(intent);
    } else if (id == R.id.layout_setting) {
  	  //友盟统计点击
  	  MobclickAgent.onEvent(activity, "Me_Set");
      Intent intent = new Intent();
      intent.setClass(activity, ZallalinSettingActivity.class);
      // Unlike the avatar edit, settings is started from the host activity with request code 1024,
      // so the result goes to the activity and not this fragment.
      activity.startActivityForResult(intent, 1024);
    } else if (id == R.id.more_tab_focus || id == R.id.more_tab_fans) {
      // Tapping the fan count opens position 1 and the focus count position 0. Both taps pass the
      // user's id and current counts taken from currentUser.
      final int pos = id == R.id.more_tab_fans ? 1 : 0;
      Intent intent = new Intent();
      intent.setClass(activity, ZallalinFocusFansActivity.class);
      intent.putExtra("extra_position", pos);
      intent.putExtra("extra_id", UserUtil.currentUser.getId());
      intent.putExtra("extra_focus", UserUtil.currentUser.getFocusCount());
      intent.putExtra("extra_fans", UserUtil.currentUser.getFanCount());
      activity.startActivity(intent);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

}
