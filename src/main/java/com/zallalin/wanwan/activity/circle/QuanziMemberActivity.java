/*
 * Shows the members of one circle, identified by the "extra_quanzi_id" extra, with keyword search,
 * pull-to-refresh, a title button for inviting members and a hongbao invite panel. Loads go
 * through a fresh MemberLoadTask each time, after keyword and pageIndex are set: search, clear and
 * pull-down restart at page 1, pull-up keeps the page. The adapter is given this activity as both
 * its count and select listener. A successful removal reported to onResult drops the member from
 * the adapter's list, broadcasts "broadcast_refresh_circle" and shows a tip that the handler
 * follows up 1.5 seconds later.
 */
package com.zallalin.wanwan.activity.circle;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.quanzi.HomeSelectListener;
import com.zallalin.wanwan.adapter.quanzi.QuanziMemberAdapter;
import com.zallalin.wanwan.adapter.quanzi.QuanziMemberResultListener;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.ActionCallback;
import com.zallalin.wanwan.view.EditTextWithClear;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.TitleLayout;
import com.zallalin.wanwan.view.XCRoundRectImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

public class QuanziMemberActivity extends ZallalinFragmentActivity implements
        View.OnClickListener, TextView.OnEditorActionListener, HomeSelectListener,
        QuanziMemberResultListener, ScrollPositionCallback, ActionCallback, OnRefreshListener2<ScrollView> {

    private TitleLayout titleLayout;
    private TextView emptyText;
    String quanziId;
    private String quanziName;
    String hongbaoState;
    PullToRefreshScrollView refreshLayout;
    TextView memberCountText;
    private ListView listView;
    LoadingView loadingView;
    QuanziMemberAdapter adapter;
    InputMethodManager inputManager;
    private SharedPreferences prefs;
    AlertDialog dialog;
    /**
     * Card showing one user's details; tapping it opens selectedUser's page.
     */
    View userCard;
    XCRoundRectImageView avatarImage;
    TextView nameText;
    ImageView badgeIcon;
    TextView ageText;
    SexView sexView;
    TextView infoText1;
    TextView infoText2;
    TextView infoText3;
    TextView locationText;
    View hongbaoPanel;
    private View closeButton;
    private View inviteHongbaoButton;

    private MemberLoadTask loadTask;
    int pageIndex = 1;
    String keyword = "";
    EditTextWithClear searchEdit;
    /**
     * Receives message 12, posted 1.5 seconds after a successful removal.
     */
    Handler handler = new MemberProgressHandler(this);
    /**
     * Read from the "user" preferences in onCreate; "" when never saved.
     */
    String latitude;
    String longitude;

    /**
     * The user whose page the card opens; a tap on the card does nothing while this is null.
     */
    User selectedUser;
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanzi_member);
        prefs = getSharedPreferences("user", MODE_PRIVATE);
        quanziId = getIntent().getStringExtra("extra_quanzi_id");
        quanziName = getIntent().getStringExtra("extra_quanzi_name");
        hongbaoState = getIntent().getStringExtra("extra_hongbao_state");
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the avatar loader, not the general image loader the circle home screen uses.
        imageLoader = ImageLoaderManager.getInstance().getAvatarLoader(this);

        titleLayout = (TitleLayout) findViewById(R.id.layout_title);
        titleLayout.setTitleListener(this);
        searchEdit = (EditTextWithClear) findViewById(R.id.user_name_edit);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.setClearListener(this);

        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.activity_quanzi_list);
        memberCountText = (TextView) findViewById(R.id.tv_count);
        userCard = findViewById(R.id.user_info_wrapper);
        avatarImage = (XCRoundRectImageView) findViewById(R.id.avatar);
        nameText = (TextView) findViewById(R.id.user_name);
        badgeIcon = (ImageView) findViewById(R.id.level);
        ageText = (TextView) findViewById(R.id.tv_age);
        sexView = (SexView) findViewById(R.id.tv_sex);
        infoText1 = (TextView) findViewById(R.id.tv_info1);
        infoText2 = (TextView) findViewById(R.id.tv_info2);
        infoText3 = (TextView) findViewById(R.id.tv_info3);
        locationText = (TextView) findViewById(R.id.area);
        hongbaoPanel = findViewById(R.id.hongbao_panel);
        closeButton = findViewById(R.id.close);
        inviteHongbaoButton = findViewById(R.id.invite_with_hongbao);
        closeButton.setOnClickListener(this);
        inviteHongbaoButton.setOnClickListener(this);
        emptyText = (TextView) findViewById(R.id.empty_text);
        listView = (ListView) findViewById(2131100289);

        // The whole card is the tap target for opening the selected user's page.
        userCard.setOnClickListener(this);

        latitude = prefs.getString("latitude", "");
        longitude = prefs.getString("longitude", "");
        // Only pulling from the start is enabled on the scroll view.
        refreshLayout.setMode(Mode.PULL_FROM_START);
        refreshLayout.setOnRefreshListener(this);

        adapter = new QuanziMemberAdapter(this);
        listView.setAdapter(adapter);
        // The adapter calls back into this activity both for counts and for selections.
        adapter.setCountListener(this);
        adapter.setSelectListener(this);

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.showLoading("数据加载中");
        loadTask = new MemberLoadTask(this);
        loadTask.execute();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = searchEdit.getText().toString();
            pageIndex = 1;
            loadTask = new MemberLoadTask(this);
            loadTask.execute();

            return true;
        }
        return false;
    }

    @Override
    public final void onPositionChanged(int position) {
        if (position == 0) {
            onBackPressed();
        } else if (position == 1) {
            Intent intent = new Intent();
            intent.setClass(this, InviteMemberActivity.class);
            intent.putExtra("extra_quanzi_id", quanziId);
            startActivity(intent);
        }
    }

    @Override
    public final void onAction() {
        keyword = "";
        pageIndex = 1;
        loadTask = new MemberLoadTask(this);
        loadTask.execute();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        pageIndex = 1;
        loadTask = new MemberLoadTask(this);
        loadTask.execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        loadTask = new MemberLoadTask(this);
        loadTask.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_wrapper:
                if (selectedUser != null){
                    UserUtil.openUserPage(this, selectedUser);
                }
                break;
            // Only hides the hongbao panel; nothing is reloaded.
            case R.id.close:
                hongbaoPanel.setVisibility(View.GONE);
                break;
            // Opens InviteHongbaoActivity with this circle's id and name from the launching
            // intent.
            case R.id.invite_with_hongbao:
                Intent intent = new Intent(this, InviteHongbaoActivity.class);
                intent.putExtra("extra_quanzi_id", quanziId);
                intent.putExtra("extra_quanzi_name", quanziName);
                startActivity(intent);
                break;
        }
    }

    @Override
    public final void onSelect(int count) {
        if (count == 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResult(BaseHttpResult result, String deleteId) {
        if (result.getCode() == 1000) {
            List<User> list = adapter.getMembers();
            if (list != null && list.size() > 0) {
                User user = null;
                for (User u : list) {
                    // deleteId must be non-null, since equals is called on it; only the first
                    // matching member is removed.
                    if (deleteId.equals(u.getUserId())) {
                        user = u;
                        break;
                    }
                }
                if (user != null) {
                    list.remove(user);
                    adapter.notifyDataSetChanged();

                    // Sent only when a member was actually removed from the list.
                    Intent intent = new Intent();
                    intent.setAction("broadcast_refresh_circle");
                    sendBroadcast(intent);

                    if (list.size() == 0) {
                        emptyText.setVisibility(View.GONE);
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The tip dialog is built once and shown again on later removals.
            if (dialog == null) {
                dialog = PopUtil.showTipDialog(this, "移出成功");
            } else {
                dialog.show();
            }
            // Message 12 reaches the handler 1500 ms after the tip appears.
            handler.sendEmptyMessageDelayed(12, 1500L);
        } else {
            CommonUtil.showToast(this, result.getMsg());
        }
    }

}
