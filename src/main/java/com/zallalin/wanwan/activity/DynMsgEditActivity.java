/*
 * Shows a group's settings screen: name, notice, avatar, member grid, a notification switch and a
 * dissolve-or-leave button. onCreate reads the group fields from the launching Intent and binds
 * the views. onResume clears memberLoaded and starts a member refresh on a background thread every
 * time the screen comes back. The name and notice rows open DynMsgEditNameActivity for a result
 * only when isOwner is set, and onActivityResult writes the returned text back into both the
 * fields and the views. The mute switch reads and writes a per-group flag in GroupSettingStore
 * under the same "2" key in both places.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.DynMsgEditAdapter;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.db.GroupSettingStore;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.UserUtil;

import java.util.List;

public class DynMsgEditActivity extends ZallalinFragmentActivity implements OnClickListener
{
    /**
     * Both come from the launching Intent. groupNotice is replaced only by a non-empty result from
     * the notice editor.
     */
    private String groupNotice;
    private String groupHead;
    
    TextView titleView;
    ImageView noticeIcon, nameIcon, headArrow;

    RelativeLayout  nameRow, noticeRow, headRow;

    private RelativeLayout memberRow;

    private TextView noticeText, nameText;

    ScrollView scrollView;
    RelativeLayout contentLayout;

    private ImageView headImage, muteIcon;

    GridView memberGrid;
    DynMsgEditAdapter memberAdapter;
    List<User> members;

    private ImageLoader imageFetcher;

    TextView dissolveButton;

    /**
     * All four are Intent extras read in onCreate. groupName is updated by onActivityResult and
     * handed back to the name editor. groupId keys both editors and every GroupSettingStore call.
     */
    String queryId, groupId, groupContent, groupName;

    /**
     * True when notifications for this group are off. It mirrors the switch image, where
     * switch_on_bg means muted.
     */
    private boolean muted;

    GroupSettingStore groupSettingStore;

    /**
     * memberLoaded is reset on each onResume. isOwner starts false in onCreate, markOwner sets it,
     * and it gates the name and notice editors.
     */
    boolean memberLoaded, isOwner, loaded;
    
    Handler uiHandler = new DynMsgEditHandler(this);

    // Marks the current user as the owner of the group.
    static boolean markOwner(DynMsgEditActivity activity)
    {
        activity.isOwner = true;
        return true;
    }

    // Marks the member list as loaded.
    static boolean markMembersLoaded(DynMsgEditActivity activity)
    {
        activity.memberLoaded = true;
        return true;
    }

    /**
     * Each call starts a new thread, so calls made before an earlier run finishes overlap.
     * onResume calls this every time the activity resumes.
     */
    public final void refreshMembers()
    {
        new Thread(new RefreshMembersTask(this)).start();
    }
    
    /**
     * Like refreshMembers, each call spawns its own thread. gid is passed to the task as given
     * rather than read from groupId.
     */
    public final void loadGroupInfo(String gid)
    {
        new Thread(new GroupInfoTask(this, gid)).start();
    }

    public final void refreshGroupDetail()
    {
        new Thread(new GroupDetailTask(this)).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 is the name editor opened in onClick. It must answer with result code 11 and
        // a "groupname" extra, or nothing here changes.
        if (11 == requestCode && resultCode == 11 && data != null)
        {
            String str = data.getStringExtra("groupname");
            // An empty name clears groupName, so the title falls back to groupContent. If that is
            // empty too, a fixed default label is used.
            if (str == null || "".equals(str))
            {
                groupName = "";
                nameText.setText("未命名");
                String tmp = groupName;
                if (tmp == null || "".equals(tmp))
                {
                    tmp = groupContent == null || "".equals(groupContent) ? "群聊" : groupContent;
                }

                // Titles longer than 10 characters are cut: a 14-character fallback becomes its
                // first 10 characters plus "...". The non-empty branch below shows the new name
                // untruncated.
                if (tmp.length() > 10)
                    tmp = tmp.substring(0, 10) + "...";

                if (members != null)
                {
                    // The count shown is the member list size minus 2, floored at 0: 5 members
                    // gives "(3)", 1 member gives "(0)". With no list loaded yet the count is left
                    // off.
                    int tsize = members.size();
                    tsize = tsize - 2 > 0 ? tsize - 2 : 0;
                    titleView.setText(tmp + "(" + tsize + ")");
                }
                else
                {
                    titleView.setText(tmp);
                }
            }
            else
            {
                if (members != null)
                {
                    int tsize = members.size();
                    tsize = tsize - 2 > 0 ? tsize - 2 : 0;
                    titleView.setText(str + "(" + tsize + ")");
                }
                else
                {
                    titleView.setText(str);
                }

                nameText.setText(str);
                groupName = str;
            }

        }
        else if (12 == requestCode && resultCode == 13 && data != null)
        {
            // Request 12 is the notice editor, whose result code is 13, not 12. An empty notice
            // only changes the displayed placeholder and leaves groupNotice as it was.
            String str = data.getStringExtra("groupnotice");

            if (str == null || "".equals(str))
            {
                noticeText.setText("暂无公告");
            }
            else
            {
                groupNotice = str;
                noticeText.setText(str);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // 返回
            case R.id.backbtn:
                onBackPressed();
                break;
            // 修改群名称
            case R.id.dynmsg_op_name:
                // The editor opens only for owners. The row itself is also made non-clickable in
                // onCreate.
                if (isOwner)
                {
                    Intent intent = new Intent(this, DynMsgEditNameActivity.class);
                    intent.putExtra("groupname", groupName);
                    intent.putExtra("groupid", groupId);
                    startActivityForResult(intent, 11);
                }
                break;
            case R.id.dynmsg_op_notice:
                if (isOwner)
                {
                    // The notice edit reuses DynMsgEditNameActivity; type "1" switches it into
                    // notice mode.
                    Intent intent = new Intent(this, DynMsgEditNameActivity.class);
                    intent.putExtra("groupid", groupId);
                    intent.putExtra("groupnotice", groupNotice);
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 12);
                }
                break;
            case R.id.dynmsg_members_root:
                // The member list opens for everyone, keyed by queryId, and is not started for a
                // result.
                Intent tmpIntent = new Intent(this, DynUserOrgActivity.class);
                tmpIntent.putExtra("type", "1");
                tmpIntent.putExtra("queryid", queryId);
                startActivity(tmpIntent);
                break;
            case R.id.dynmsg_mute_img:
                // The switch flips its state and image first, then persists it. Turning mute off
                // enables notifications for this group; turning it on disables them.
                if (muted)
                {
                    muted = false;
                    muteIcon.setImageResource(R.drawable.switch_off_bg);
                    groupSettingStore.enableNotify("2", groupId);
                }
                else
                {
                    muted = true;
                    muteIcon.setImageResource(R.drawable.switch_on_bg);
                    groupSettingStore.disableNotify("2", groupId);
                }
                break;
            case R.id.dynmsg_dissolve_group:
                // isOwner is copied into a final local so the dialog texts and the confirm
                // listener see the value the dialog was built with.
                final boolean owner = isOwner;
                // 提示框
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setCancelable(true);
                // show() comes before the layout work. The window is sized to full width and its
                // content replaced only once the dialog is showing.
                dialog.show();
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();

                params.width = LayoutParams.MATCH_PARENT;
                params.height = LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);

                window.setContentView(R.layout.dynmsg_fullsreen_dialog);
                TextView tips1 = (TextView) window.findViewById(R.id.dynmsg_pop_tip1);
                TextView tips2 = (TextView) window.findViewById(R.id.dynmsg_pop_tip2);

                // Owners are asked to confirm dissolving the group, everyone else to confirm
                // leaving it. The same flag goes to the confirm listener.
                if (owner)
                {
                    tips1.setText("确定要解散群组吗？");
                    tips2.setText("轻易解散群组可能会降低个人魅力值");
                }
                else
                {
                    tips1.setText("确定要退出群组吗？");
                    tips2.setText("你可能收取不到组织者的活动通知哦～");
                }

                TextView cancel = (TextView) window.findViewById(R.id.dynmsg_pop_cancel);
                TextView confirm = (TextView) window.findViewById(R.id.dynmsg_pop_confirm);

                cancel.setOnClickListener(new GroupDialogCancelListener(this, dialog));
                confirm.setOnClickListener(new GroupDialogConfirmListener(this, dialog, owner));

                break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynmsg_info_layout);
        findViewById(R.id.backbtn).setOnClickListener(this);

        // Without a signed-in user, onCreate stops here after wiring only the back button, leaving
        // the other fields and views unset.
        if (UserUtil.currentUser == null)
        {
            return;
        }

        imageFetcher = ImageLoaderManager.getInstance().getImageLoader(this);
        groupSettingStore = GroupSettingStore.getInstance(this);
        // Ownership is unknown until markOwner is called, so the owner-only name and notice
        // actions start disabled.
        loaded = false;
        isOwner = false;

        Intent intent = getIntent();
        queryId = intent.getStringExtra("queryid");
        groupId = intent.getStringExtra("groupid");
        groupContent = intent.getStringExtra("groupcontent");
        groupName = intent.getStringExtra("groupname");
        groupNotice = intent.getStringExtra("groupnotice");
        groupHead = intent.getStringExtra("grouphead");

        // 滚动
        scrollView = (ScrollView) findViewById(R.id.dynmsg_scroll);
        // 标题
        titleView = (TextView) findViewById(R.id.backtitle);
        // 群名称图标
        nameIcon = (ImageView) findViewById(R.id.dynmsg_group_name_icon);
        // 群名称
        nameText = (TextView) findViewById(R.id.dynmsg_group_name_desc);

        // An empty or missing name shows a fixed placeholder instead.
        if (groupName == null || "".equals(groupName))
        {
            nameText.setText("未命名");
        }
        else
        {
            nameText.setText(groupName);
        }

        // 群名称
        nameRow = (RelativeLayout) findViewById(R.id.dynmsg_op_name);
        // setOnClickListener makes a view clickable, so setClickable(false) must come after it to
        // keep the row inert. The notice and avatar rows below follow the same order.
        nameRow.setOnClickListener(this);
        nameRow.setClickable(false);

        // 群成员
        memberRow = (RelativeLayout) findViewById(R.id.dynmsg_members_root);
        memberRow.setOnClickListener(this);

        // 群公告
        noticeRow = (RelativeLayout) findViewById(R.id.dynmsg_op_notice);
        noticeRow.setOnClickListener(this);
        noticeRow.setClickable(false);
        // 公告图标
        noticeIcon = (ImageView) findViewById(R.id.dynmsg_group_notice_icon);
        // 群公告
        noticeText = (TextView) findViewById(R.id.dynmsg_group_notice_desc);

        if (groupNotice == null || "".equals(groupNotice))
        {
            noticeText.setText("暂无公告");
        }
        else
        {
            noticeText.setText(groupNotice);
        }
        // 群头像
        headRow = (RelativeLayout) findViewById(R.id.dynmsg_head_root);
        headRow.setOnClickListener(this);
        headRow.setClickable(false);
        // 头像
        headImage = (ImageView) findViewById(R.id.dynmsg_group_head_img);
        // 向右
        headArrow = (ImageView) findViewById(R.id.dynmsg_group_head_arrow);

        // The avatar is only requested for a non-empty URL; otherwise the layout's default image
        // stays.
        if (groupHead != null && !"".equals(groupHead))
        {
            imageFetcher.displayImage(groupHead, headImage);
        }


        // 解散
        dissolveButton = (TextView) findViewById(R.id.dynmsg_dissolve_group);
        dissolveButton.setOnClickListener(this);

        // 消息提醒
        muteIcon = (ImageView) findViewById(R.id.dynmsg_mute_img);
        muteIcon.setOnClickListener(this);

        // 群成员
        contentLayout = (RelativeLayout) findViewById(R.id.dynmsg_op_members);

        // 九宫格
        memberGrid = (GridView) findViewById(R.id.dynmsg_member_rows);
        memberAdapter = new DynMsgEditAdapter(DynMsgEditActivity.this);
        memberGrid.setAdapter(memberAdapter);

        memberAdapter.setListener(new MemberOperateListener(this));

        memberGrid.setOnItemClickListener(new MemberItemClickListener(this));

        memberGrid.setOnItemLongClickListener(new MemberItemLongClickListener(this));

        // Setting an item long-click listener turns long-clicking on, so it is switched off again
        // right after.
        memberGrid.setLongClickable(false);

        // The stored flag decides the initial state: muted is its negation, and the switch image
        // is chosen to match.
        muted = !groupSettingStore.isNotifyEnabled("2", groupId);

        if (muted)
        {
            muteIcon.setImageResource(R.drawable.switch_on_bg);
        }
        else
        {
            muteIcon.setImageResource(R.drawable.switch_off_bg);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        // The flag is cleared before the refresh so each resume reloads the member list. The
        // thread starts before super.onResume runs.
        memberLoaded = false;
        refreshMembers();
        super.onResume();
    }
}
