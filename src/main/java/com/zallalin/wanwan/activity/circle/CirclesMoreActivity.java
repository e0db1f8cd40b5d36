/*
 * Shows the "more" options for one circle. The owner, whose id in the extra matches the logged-in
 * user, sees the edit and sign-mode entries; anyone else sees the quit entry. The do-not-disturb
 * state is a "1"/"0" string flag. showDisturbState copies it from the loaded circle and wires the
 * button. A click starts ApplyCircleThread with the opposite flag. switchDisturbState flips the
 * icon and the flag and broadcasts the new value. Quitting shows a progress dialog and runs
 * QuitCircleThread; the edit screen is opened with request code 1, and when it succeeds this
 * screen finishes with RESULT_OK as well.
 */
package com.zallalin.wanwan.activity.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

/**
 * 圈子更多界面
 * 
 */
public class CirclesMoreActivity extends FragmentActivity implements View.OnClickListener, ScrollPositionCallback {

    /**
     * Read from the "extra_id" extra. It is passed to the edit screen and sent in the disturb
     * broadcast.
     */
    String circleId;
    private String userId;

    private TitleLayout titleLayout;
    ImageView disturbButton;
    private View editView;
    private View signView;
    private TextView joinView;

    AlertDialog loadingDialog;
    /**
     * "1" means do-not-disturb is on; any other value, including null or empty, is treated as off.
     */
    String disturbFlag;

    /**
     * Stays null until loaded; the sign-mode entry and showDisturbState both do nothing while it
     * is null.
     */
    Wanquan circle;

    Handler handler = new QuitCircleHandler(this);

    /**
     * 切换免打扰状态并广播
     */
    static void switchDisturbState(CirclesMoreActivity activity) {
        // Flips the state: "1" becomes "0" with the off icon, and anything else becomes "1" with
        // the on icon.
        if (!TextUtils.isEmpty(activity.disturbFlag) && "1".equals(activity.disturbFlag)) {
            activity.disturbButton.setBackgroundResource(R.drawable.circle_disturb_off);
            activity.disturbFlag = "0";
        } else {
            activity.disturbButton.setBackgroundResource(R.drawable.circle_disturb_on);
            activity.disturbFlag = "1";
        }
        // Other receivers learn of the change through this broadcast, which carries the circle id
        // and the new flag.
        Intent intent = new Intent("action_set_isdisturb");
        intent.putExtra("quanziid", activity.circleId);
        intent.putExtra("isdisturb", activity.disturbFlag);
        activity.sendBroadcast(intent);
    }

    /**
     * 根据圈子信息显示免打扰状态
     */
    static void showDisturbState(CirclesMoreActivity activity) {
        // The disturb button gets its click listener only here, so it does not respond until
        // circle info is available.
        if (activity.circle != null) {
            activity.disturbFlag = activity.circle.isDisturb;
            activity.disturbButton.setOnClickListener(activity);
            if (!TextUtils.isEmpty(activity.disturbFlag) && "1".equals(activity.disturbFlag)) {
                activity.disturbButton.setBackgroundResource(R.drawable.circle_disturb_on);
            } else {
                activity.disturbButton.setBackgroundResource(R.drawable.circle_disturb_off);
            }
        }
    }

    @Override
    public final void onPositionChanged(int position) {
        if (position == 0) {
            this.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the edit screen. Passing RESULT_OK on and finishing returns the caller
        // straight past this screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                setResult(Activity.RESULT_OK);
                this.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every action on this screen requires a logged-in user; otherwise checkLoginOrPrompt
        // handles the prompt and nothing else happens.
        if (CommonUtil.checkLoginOrPrompt(this)) {
            switch (v.getId()) {
            case R.id.circle_more_edit:
                Intent infoIntent = new Intent();
                infoIntent.putExtra("extra_id", circleId);
                infoIntent.setClass(this, AddCirclesActivity.class);
                startActivityForResult(infoIntent, 1);
                break;
            case R.id.circle_more_sign:
                // the sign mode needs the circle, which CirclesMoreLoadTask brings
                if (circle == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.setClass(this, SignModeActivity.class);
                intent.putExtra("extra_quanzi_id", circle.getId());
                intent.putExtra("extra_mode", circle.mode);
                startActivity(intent);
                break;
            case R.id.circle_disturb_btn:
                // Disabled before the request starts so repeated taps cannot start more threads.
                disturbButton.setClickable(false);
                String flag;
                // The requested flag is the opposite of the current one; disturbFlag itself is not
                // changed here.
                if (!TextUtils.isEmpty(disturbFlag) && "1".equals(disturbFlag)) {
                    flag = "0";
                } else {
                    flag = "1";
                }
                new ApplyCircleThread(this, flag).start();
                break;
            case R.id.circle_more_quit:
                // The dialog is created once and reused on later quit taps.
                if (loadingDialog == null) {
                    loadingDialog = PopUtil.showProgressDialog(this, "");
                } else {
                    loadingDialog.show();
                }
                new QuitCircleThread(this).start();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circles_more);
        circleId = getIntent().getStringExtra("extra_id");
        userId = getIntent().getStringExtra("extra_user_id");
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setCallback(this);
        disturbButton = (ImageView) findViewById(R.id.circle_disturb_btn);
        editView = findViewById(R.id.circle_more_edit);
        editView.setOnClickListener(this);
        signView = findViewById(R.id.circle_more_sign);
        signView.setOnClickListener(this);
        joinView = (TextView) findViewById(R.id.circle_more_quit);
        joinView.setOnClickListener(this);

        // An owner can edit and set the sign mode but cannot quit; non-owners get only the quit
        // entry.
        if (userId.equals(UserUtil.currentUser.getUserId())) {
            editView.setVisibility(View.VISIBLE);
            signView.setVisibility(View.VISIBLE);
            joinView.setVisibility(View.GONE);
        } else {
            editView.setVisibility(View.GONE);
            signView.setVisibility(View.GONE);
            joinView.setVisibility(View.VISIBLE);
        }

        // Loads the circle in the background; the disturb state depends on this load.
        CirclesMoreLoadTask loadTask = new CirclesMoreLoadTask(this);
        loadTask.execute();
    }
}
