/*
 * Shows one circle, identified by the "quanzi_id" extra, as a header above a four-page ViewPager
 * whose tab labels and underline indicators switchTab keeps in step with the pager. The first
 * page's fragment is given this activity as its header listener, and onWanquanLoaded copies the
 * loaded circle into the header, the more button's visibility and the join button label; isJoined
 * later reads that same stored circle. The join button opens the circle's group chat for members
 * and starts a CircleInfoThread for others, guarded by the clickable flag and the confirm dialog.
 * For the circle's owner, tapping the avatar starts a chain: permission request 100, a photo
 * popup, then a result for request 9 opens AvatarEditActivity as request 10, and the returned file
 * name is uploaded by a CoverUploadRunnable on a new thread behind a progress dialog.
 */
package com.zallalin.wanwan.activity.circle;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.AddDynActivity;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.MsgMoreActivity;
import com.zallalin.wanwan.adapter.FragmentTabAdapter;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.pic.AvatarEditActivity;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.PhotoActionPopup;
import com.zallalin.wanwan.view.home.OnCountChangeListener;
import com.zallalin.wanwan.view.home.ScrollableLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuanZiHomeActivity extends ZallalinFragmentActivity implements
        View.OnClickListener, OnWanquanLoadedListener, PrimaryActionListener, JoinActionListener {

    private TextView titleText;
    private TextView descText;
    private TextView idText;
    private TextView memberCountText;

    /**
     * Holds the btn_circle_more view; onWanquanLoaded shows it only when the circle's isInCoterie
     * is "1", so non-members never see the more button.
     */
    private View headerView;
    private View footerView;
    private View moreButton;
    TextView joinButton;

    private ImageView groupBanner;

    /**
     * Read from the "quanzi_id" extra; passed to three of the four fragments, to
     * CirclesMoreActivity and to the group chat screen.
     */
    String quanziId;
    private String quanziUserId;
    /**
     * Set from the "quanzi_from_chat" extra; when true, a member's tap on the join button just
     * finishes this screen instead of starting a new MsgMoreActivity.
     */
    private boolean fromChat = false;
    private QuanZiFm1 infoFragment;
    private QuanZiFm3 memberFragment;

    private QuanZiFm4 topicFragment;
    private ScrollableLayout scrollLayout;

    View contentView;

    AlertDialog progressDialog;

    private View tab0Indicator;

    private View tab1Indicator;

    private View tab2Indicator;

    private View tabIndicator3;
    private TextView tab0Text;
    private TextView tab1Text;
    private TextView tab2Text;
    private TextView tab3Text;

    private ViewPager viewPager;

    int minHeight;
    /**
     * Handed to the ScrollableLayout in onCreate as its scroll listener.
     */
    private OnCountChangeListener scrollListener = new ScrollAlphaListener(this);

    /**
     * Resets all four tabs to grey with hidden indicators, then highlights only the one at
     * position, so a position outside 0 to 3 leaves every tab grey. The pager is moved only when
     * it is not already on that page, so a call for the page already shown leaves the pager alone.
     */
    void switchTab(int position) {
        tab0Text.setTextColor(Color.parseColor("#333333"));
        tab1Text.setTextColor(Color.parseColor("#333333"));
        tab2Text.setTextColor(Color.parseColor("#333333"));
        tab3Text.setTextColor(Color.parseColor("#333333"));
        tab0Indicator.setVisibility(View.INVISIBLE);
        tab1Indicator.setVisibility(View.INVISIBLE);
        tab2Indicator.setVisibility(View.INVISIBLE);
        tabIndicator3.setVisibility(View.INVISIBLE);

        if (position == 0) {
            tab0Text.setTextColor(Color.parseColor("#BD9E6F"));
            tab0Indicator.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            tab1Text.setTextColor(Color.parseColor("#BD9E6F"));
            tab1Indicator.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            tab2Text.setTextColor(Color.parseColor("#BD9E6F"));
            tab2Indicator.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            tab3Text.setTextColor(Color.parseColor("#BD9E6F"));
            tabIndicator3.setVisibility(View.VISIBLE);
        }
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }



    Handler handler = new CircleHomeHandler(this);
    ImageLoader imageLoader;

    private Wanquan quanzi;
    private TextView nameLabel;

    /**
     * quanzi is replaced even when wanquan is null; the views then keep their old contents while
     * isJoined and onPrimaryAction treat the circle as not loaded.
     */
    @Override
    public final void onWanquanLoaded(Wanquan wanquan) {
        quanzi = wanquan;
        if (quanzi != null) {
            // Membership is a string flag: only "1" counts as joined, the same test isJoined uses.
            headerView.setVisibility("1".equals(quanzi.isInCoterie) ? View.VISIBLE : View.GONE);
            ownerId = quanzi.userId;
            noticeText = quanzi.notice;

            // The banner URL goes to the round avatar view and the cover URL to the large banner
            // image; each falls back to a bundled drawable when its URL is empty or null.
            if (TextUtils.isEmpty(quanzi.getBannerS())) {
                avatarView.setImageResource(R.drawable.quanzi_default_arvatar);
            } else {
                imageLoader.displayImage(quanzi.getBannerS(), avatarView);
            }

            nameLabel.setText(quanzi.getName());
            if (TextUtils.isEmpty(quanzi.getCoverUrl())) {
                groupBanner.setImageResource(R.drawable.quanzi_cover);
            } else {
                imageLoader.displayLargeImage(quanzi.getCoverUrl(), groupBanner);
            }
            titleText.setText(quanzi.getName());
            descText.setText(quanzi.introduce);
            // Built by plain concatenation, e.g. an id of 123 and a count of 45 show as "ID:123"
            // and "成员:45".
            idText.setText("ID:" + quanzi.getId());
            memberCountText.setText("成员:" + quanzi.memberCount);
            // The label follows membership; the click handler for this button applies the same
            // isJoined test.
            if (isJoined()) {
                joinButton.setText("进入群聊");
            } else {
                joinButton.setText("+ 加入圈子");
            }
        }
    }

    /**
     * Routes through the join button's click, so a join request from a fragment gets the same
     * login check, membership branch and double-tap guard.
     */
    @Override
    public final void onJoin() {
        joinButton.callOnClick();
    }

    /**
     * Does nothing until a circle has loaded. An isInCoterie of "0" shows a confirm dialog whose
     * two buttons both use clickListener; any other value, including null, opens AddDynActivity
     * with the circle id.
     */
    @Override
    public final void onPrimaryAction() {
        if (quanzi != null) {
            if ("0".equals(quanzi.isInCoterie)) {
                SpannableStringBuilder title = new SpannableStringBuilder("提示");
                SpannableStringBuilder message = new SpannableStringBuilder("只有加入这个圈子才能发布动态");
                // Kept in dialog so the join button skips its request while this dialog is
                // showing.
                dialog = PopUtil.showConfirmDialog(this, clickListener, clickListener, title,
                        message, "取消", "立即加入");
            } else {
                Intent addIntent = new Intent(this, AddDynActivity.class);
                addIntent.putExtra("extra_quanzi_id", quanzi.getId());
                startActivity(addIntent);
            }
        }
    }
    private File photoFile;

    /**
     * Acts only on request code 100, the code used when the owner taps the avatar, and only when
     * both results exist and are granted; the result order matches the requested array, camera
     * first, then storage.
     */
    @Override
    public final void onPermissionsResult(int requestCode, int[] grantResults) {
        super.onPermissionsResult(requestCode, grantResults);
        if (requestCode == 100 && grantResults.length >= 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // The file name is the current time in milliseconds plus ".jpg", so each grant creates
            // a new path and replaces any earlier photoFile.
            photoFile = new File(Constant.photoDir + File.separator + System.currentTimeMillis() + ".jpg");
            new PhotoActionPopup(this, avatarView, photoFile, "8", (byte) 0);
        }
    }

    /**
     * Shared by both buttons of the join-confirm dialog built in onPrimaryAction.
     */
    View.OnClickListener clickListener = new HomeClickListener(this);
    AlertDialog dialog;

    /**
     * Only RESULT_OK results are handled; cancelled results are ignored for all three request
     * codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Request 9 needs the photoFile created by an earlier permission grant in this
            // instance; its path goes to AvatarEditActivity, whose result comes back as request
            // 10.
            if (requestCode == 9 && photoFile != null) {
                Intent intent = new Intent();
                intent.setClass(this, AvatarEditActivity.class);
                intent.putExtra("type", "6");
                intent.putExtra("extra_image_path", photoFile.getPath());
                startActivityForResult(intent, 10);
            } else if (requestCode == 10) {
                // A missing or empty "extra_image_name" means nothing is uploaded and no progress
                // dialog appears.
                if (data != null) {
                    String fileName = data.getStringExtra("extra_image_name");
                    if (!TextUtils.isEmpty(fileName)) {
                        progressDialog = PopUtil.showProgressDialog(this);
                        // The upload runs off the main thread; progressDialog stays in its field
                        // while CoverUploadRunnable works.
                        new Thread(new CoverUploadRunnable(this, fileName)).start();
                    }
                }
            } else if (requestCode == 1) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * False before any circle has loaded and after a null load.
     */
    public final boolean isJoined() {
        return quanzi != null && "1".equals(quanzi.isInCoterie);
    }

    /**
     * Set to false just before CircleInfoThread starts; while false, further join taps from a
     * non-member are ignored.
     */
    boolean clickable = true;
    private String ownerId;
    private String noticeText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                this.onBackPressed();
                break;
            case R.id.btn_circle_more:
                // CommonUtil.checkLogin stops logged-out users; the more screen also needs a
                // loaded circle, since the owner id it receives comes from quanzi.
                if (CommonUtil.checkLogin(this)) {
                    if (quanzi != null) {
                        {
                            Intent intent = new Intent(this, CirclesMoreActivity.class);
                            intent.putExtra("extra_id", quanziId);
                            intent.putExtra("extra_user_id", quanzi.userId);
                            startActivityForResult(intent, 1);
                        }
                    }
                }
                break;
            case R.id.tab_0:
                switchTab(0);
                break;
            case R.id.tab_1:
                switchTab(1);
                break;
            case R.id.tab_2:
                switchTab(2);
                break;
            case R.id.tab_3:
                switchTab(3);
                break;
            case R.id.quanzi_avatar:
                // Only the circle's owner, whose user id equals quanzi.userId, can change the
                // avatar; any other tap does nothing.
                if (UserUtil.currentUser != null && quanzi != null && quanzi.userId.equals(UserUtil.currentUser.getUserId())) {
                    checkAndRequestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
                break;
            case R.id.join_button:
                if (CommonUtil.checkLogin(this)) {
                    if (isJoined()) {
                        // A member who came from the chat just closes this screen; otherwise the
                        // group chat opens with the circle's chat id, name, both ids and hongbao
                        // state.
                        if (fromChat) {
                            finish();
                        } else {
                            Intent msgIntent = new Intent(QuanZiHomeActivity.this, MsgMoreActivity.class);
                            msgIntent.putExtra("fromid", quanzi.groupChatId);
                            msgIntent.putExtra("fromname", quanzi.getName());
                            msgIntent.putExtra("quanziid", quanziId);
                            msgIntent.putExtra("quanziUserid", quanziUserId);
                            msgIntent.putExtra("hbstate", quanzi.hbState);
                            msgIntent.putExtra("msgtype", "groupchat");
                            startActivity(msgIntent);
                        }
                    } else if (clickable && (dialog == null || !dialog.isShowing())) {
                        if (quanzi != null) {
                            clickable = false;
                            CircleInfoThread circleInfoThread = new CircleInfoThread(QuanZiHomeActivity.this);
                            circleInfoThread.start();
                        }
                    }
                }
                break;
        }
    }

    ImageView avatarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanzi_home);

        minHeight = CommonUtil.dpToPx(this, 94f);
        imageLoader = ImageLoaderManager.getInstance().getImageLoader(this);
        quanziId = getIntent().getStringExtra("quanzi_id");
        quanziUserId = getIntent().getStringExtra("quanzi_user_id");
        fromChat = getIntent().getBooleanExtra("quanzi_from_chat", false);
        findViewById(R.id.title_left).setOnClickListener(this);
        headerView = findViewById(R.id.btn_circle_more);
        headerView.setOnClickListener(this);

        contentView = findViewById(R.id.scroll_wrapper);
        avatarView = (ImageView) findViewById(R.id.quanzi_avatar);
        avatarView.setOnClickListener(this);
        nameLabel = (TextView) findViewById(R.id.quanzi_name);
        tab0Text = (TextView) findViewById(R.id.tab_0);
        tab1Text = (TextView) findViewById(R.id.tab_1);
        tab2Text = (TextView) findViewById(R.id.tab_2);
        tab3Text = (TextView) findViewById(R.id.tab_3);
        tab0Indicator = findViewById(R.id.indicator_0);
        tab1Indicator = findViewById(R.id.indicator_1);
        tab2Indicator = findViewById(R.id.indicator_2);
        tabIndicator3 = findViewById(R.id.indicator_3);
        tab0Text.setOnClickListener(this);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        tab3Text.setOnClickListener(this);
        groupBanner = (ImageView) findViewById(R.id.iv_banner);
        titleText = (TextView) findViewById(R.id.tv_name);
        descText = (TextView) findViewById(R.id.tv_desc);
        idText = (TextView) findViewById(R.id.tv_id);
        memberCountText = (TextView) findViewById(R.id.tv_nums);
        footerView = findViewById(R.id.circle_join);
        moreButton = findViewById(2131100276);
        joinButton = (TextView) findViewById(R.id.join_button);
        joinButton.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.pager);
        scrollLayout = (ScrollableLayout) findViewById(R.id.scroll_layout);
        scrollLayout.applyFriction();
        scrollLayout.setScrollListener(scrollListener);

        // Three pages get both the circle id and the owner id; the second page gets only the owner
        // id. The first page takes this activity through setHeaderListener, the third and fourth
        // through setListener.
        infoFragment = new QuanZiFm1();
        Bundle bundle1 = new Bundle();
        bundle1.putString("quanzi_id", quanziId);
        bundle1.putString("quanzi_user_id", quanziUserId);
        infoFragment.setArguments(bundle1);
        infoFragment.setHeaderListener(this);

        QuanZiFm2 memberFm = new QuanZiFm2();
        Bundle bundle2 = new Bundle();
        bundle2.putString("quanzi_user_id", quanziUserId);
        memberFm.setArguments(bundle2);

        memberFragment = new QuanZiFm3();
        Bundle bundle3 = new Bundle();
        bundle3.putString("quanzi_id", quanziId);
        bundle3.putString("quanzi_user_id", quanziUserId);
        memberFragment.setArguments(bundle3);
        memberFragment.setListener(this);

        topicFragment = new QuanZiFm4();
        Bundle bundle4 = new Bundle();
        bundle4.putString("quanzi_id", quanziId);
        bundle4.putString("quanzi_user_id", quanziUserId);
        topicFragment.setArguments(bundle4);
        topicFragment.setListener(this);

        // List order sets page order, so tab positions 0 to 3 map to these four fragments in the
        // order they are added.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(infoFragment);
        list.add(memberFm);
        list.add(memberFragment);
        list.add(topicFragment);
        adapter.setFragments(list);
        viewPager.setAdapter(adapter);
        // A limit of 4 covers all three other pages, so all four fragments stay created when
        // switching tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; ClearFlagsRunnable works on its own thread, so it can still
        // be running after this activity is gone.
        new Thread(new ClearFlagsRunnable(this)).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
