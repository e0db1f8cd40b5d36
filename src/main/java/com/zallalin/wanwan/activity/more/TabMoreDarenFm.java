/*
 * Shows the signed-in user's "more" tab: avatar, name, badges, two red dots and entries that each
 * open another screen. onCreateView inflates the layout into rootView, and onActivityCreated then
 * binds the views, sets this fragment as click listener, fills in the user and registers
 * newMsgReceiver on the host activity; onDestroy unregisters it. Red-dot state lives in CacheUtils
 * config keys, read when the fragment is set up and written when the matching entry is clicked.
 * Every click first passes CommonUtil.checkLoginOrPrompt.
 */
package com.zallalin.wanwan.activity.more;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.HomeTabActivity;
import com.zallalin.wanwan.activity.circle.MyWanquanActivity;
import com.zallalin.wanwan.activity.huodong.DarenOrderManageActivity;
import com.zallalin.wanwan.activity.huodong.HuoDongAddActivity;
import com.zallalin.wanwan.activity.huodong.YanquanHistoryActivity;
import com.zallalin.wanwan.activity.huodong.YewanManageActivity;
import com.zallalin.wanwan.activity.wallet.MyWalletActivity;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CacheUtils;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.beldedor.wanwan.shanghu.ZallalinYanQuanActivity;
import com.umeng.analytics.MobclickAgent;
import com.zxing.android.CaptureActivity;

public class TabMoreDarenFm extends Fragment implements OnClickListener {

    /**
     * Host activity, cast to HomeTabActivity; any other host makes the cast in onActivityCreated
     * throw ClassCastException.
     */
    private HomeTabActivity activity;

    /**
     * Inflated layout; onCreateView must set it before onActivityCreated looks up views in it.
     */
    private View rootView;
    /**
     * Thumbnail loader from ImageLoaderManager, used for the avatar.
     */
    private ImageLoader imageLoader;

    private ImageView avatarView;
    private TextView nameView;
    private ImageView badgeView;
    private View specialView;
    /**
     * Red dots on two entries; their visibility follows the config keys read below.
     */
    private View yewanDotView;
    private View wanquanDotView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = (HomeTabActivity) getActivity();

        imageLoader = ImageLoaderManager.getInstance().getThumbLoader(activity);

        avatarView = (ImageView) rootView.findViewById(R.id.avatar);
        nameView = (TextView) rootView.findViewById(R.id.name);
        badgeView = (ImageView) rootView.findViewById(R.id.badge);
        specialView = rootView.findViewById(R.id.special);

        yewanDotView = rootView.findViewById(R.id.tab_tag_yewan);
        wanquanDotView = rootView.findViewById(R.id.tab_tag_wanquan);

        rootView.findViewById(R.id.delete_yanquan).setOnClickListener(this);
        rootView.findViewById(R.id.barcode).setOnClickListener(this);

        rootView.findViewById(R.id.order_manage).setOnClickListener(this);
        rootView.findViewById(R.id.yanquan_hisotry_manage).setOnClickListener(this);
        rootView.findViewById(R.id.darendaijian_manage).setOnClickListener(this);
        rootView.findViewById(R.id.taolundaihuodong_manage).setOnClickListener(this);
        rootView.findViewById(R.id.wallet).setOnClickListener(this);
        rootView.findViewById(R.id.wanquanguanli_manage).setOnClickListener(this);

        // The "wanquan_manage_red_point" key stays empty until the wanquan entry is clicked once,
        // so the dot shows until then and stays hidden afterwards.
        String tagVal = CacheUtils.loadConfig(activity, "wanquan_manage_red_point", "");
        if (TextUtils.isEmpty(tagVal)) {
            wanquanDotView.setVisibility(View.VISIBLE);
        } else {
            wanquanDotView.setVisibility(View.GONE);
        }
        updateYewanDot();
        refreshUserInfo();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zallalin.wanwan.other.newmsgs");
        // Registered on the activity rather than the fragment, so onDestroy must unregister it
        // through getActivity().
        getActivity().registerReceiver(newMsgReceiver, intentFilter);
    }

    /**
     * Shows the yewan dot while the per-user key "yewan_jujue" plus the user id holds any text;
     * with no current user the dot keeps its current state.
     */
    final void updateYewanDot() {
        if (UserUtil.currentUser != null) {
            String msg = CacheUtils.loadConfig(activity, "yewan_jujue" + UserUtil.currentUser.getId(), "");
            if (TextUtils.isEmpty(msg)) {
                yewanDotView.setVisibility(View.GONE);
            } else {
                yewanDotView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the current user's avatar, name and flags into the header; does nothing when no user
     * is set.
     */
    public final void refreshUserInfo() {
        if (UserUtil.currentUser != null) {
            User user = UserUtil.currentUser;
            String head = user.getHeadUrl();
            String name = user.getName();
            String isTalent = user.getIsTalent();

            // An empty head URL shows the bundled default_head drawable instead of loading
            // anything.
            if (!TextUtils.isEmpty(head)) {
                imageLoader.loadImage(head, avatarView);
            } else {
                avatarView.setImageResource(R.drawable.default_head);
            }

            nameView.setText(name);
            // INVISIBLE keeps the badge's space in the layout, while the special view below uses
            // GONE and frees it.
            badgeView.setVisibility("1".equals(isTalent) ? View.VISIBLE : View.INVISIBLE);
            if ("1".equals(user.specialFlag)) {
                specialView.setVisibility(View.VISIBLE);
            } else {
                specialView.setVisibility(View.GONE);
            }
        }
    }

    public final void refreshUser() {
        refreshUserInfo();
    }

    /**
     * Changes only the avatar; name and badges are not refreshed.
     */
    public final void updateImage(String url) {
        imageLoader.reloadImage(url, avatarView);
    }

    @Override
    public void onClick(View v) {
        // Returns without acting when checkLoginOrPrompt reports false, so no entry opens for a
        // user who fails it.
        if (!CommonUtil.checkLoginOrPrompt(activity)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.delete_yanquan) {
            Intent intent = new Intent();
            intent.setClass(activity, ZallalinYanQuanActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == R.id.barcode) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else if (id == R.id.order_manage) {
            Intent intent = new Intent();
            intent.setClass(activity, DarenOrderManageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else if (id == R.id.yanquan_hisotry_manage) {
            Intent intent = new Intent();
            intent.setClass(activity, YanquanHistoryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else if (id == R.id.darendaijian_manage) {
            // Emptying the per-user key hides the dot now and keeps updateYewanDot from showing it
            // again until text is stored there.
            CacheUtils.saveConfig(activity, "yewan_jujue" + UserUtil.currentUser.getId(), "");
            yewanDotView.setVisibility(View.GONE);

            Intent intent = new Intent();
            intent.setClass(activity, YewanManageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else if (id == R.id.taolundaihuodong_manage) {
            // Only this entry omits FLAG_ACTIVITY_NEW_TASK and passes "extra_pattern" = "1" to
            // HuoDongAddActivity.
            Intent intent = new Intent(activity, HuoDongAddActivity.class);
            intent.putExtra("extra_pattern", "1");
            startActivity(intent);

        } else if (id == R.id.wallet) {
            // Logs the "Me_Wallet" event through MobclickAgent before opening the wallet.
            MobclickAgent.onEvent(activity.getApplicationContext(), "Me_Wallet");
            Intent intent = new Intent();
            intent.setClass(activity, MyWalletActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);

        } else if (id == R.id.wanquanguanli_manage) {
            // Storing "1" makes the key non-empty, so onActivityCreated hides this dot on every
            // later setup.
            CacheUtils.saveConfig(activity, "wanquan_manage_red_point", "1");
            wanquanDotView.setVisibility(View.GONE);

            Intent intent = new Intent();
            intent.setClass(activity, MyWanquanActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);

        }
    }

    /**
     * Created along with the fragment and handed this instance; it is set to null once
     * unregistered.
     */
    BroadcastReceiver newMsgReceiver = new TabMoreDarenReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_tab_more_daren_fm, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset keep a second onDestroy from unregistering an already removed
        // receiver.
        if (newMsgReceiver != null) {
            getActivity().unregisterReceiver(newMsgReceiver);
            newMsgReceiver = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
