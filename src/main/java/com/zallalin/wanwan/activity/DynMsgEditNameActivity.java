/*
 * Edits either a group's name or its notice, chosen by the "type" extra: "1" shows the notice
 * field, anything else the name field. onCreate fills the chosen field from the Intent and places
 * the cursor. Tapping confirm trims the chosen field into newValue and hands the save to
 * NameSaveTask or NoticeSaveTask on a background thread. handler is bound to this activity.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.UserUtil;

public class DynMsgEditNameActivity extends ZallalinFragmentActivity implements OnClickListener
{
    private TextView titleView;
    TextView confirmButton;
    private EditText nameEdit, noticeEdit;
    ImageView clearButton;
    private FrameLayout nameLayout;

    /**
     * All three come straight from the launching Intent and may be null; a null type means name
     * mode.
     */
    private String type, groupName, groupNotice;
    /**
     * newValue holds the trimmed text captured on confirm for the save task. groupId identifies
     * the group.
     */
    String newValue, groupId;

    /**
     * Cap on the initial cursor position in the name field.
     */
    private static final int MAX_LENGTH = 10;

    Handler handler = new EditNameHandler(this);

    // "type" 1 edits the notice; anything else the name.
    final boolean isNoticeMode()
    {
        return "1".equals(type);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.dyn_tag_clear:
                // Only the name field is cleared; the notice field has no clear action.
                nameEdit.setText("");
                break;
            case R.id.dynmsg_tag_confirm:
                // With no signed-in user the tap does nothing and the button stays clickable.
                if (UserUtil.currentUser != null)
                {
                    // The button is disabled before the thread starts, so a second tap cannot
                    // launch a second save.
                    confirmButton.setClickable(false);
                    if ("1".equals(type))
                    {
                        newValue = noticeEdit.getText().toString().trim();
                        new Thread(new NoticeSaveTask(this)).start();
                    }
                    else
                    {
                        newValue = nameEdit.getText().toString().trim();
                        new Thread(new NameSaveTask(this)).start();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynmsg_edit_name);

        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupid");
        type = intent.getStringExtra("type");
        groupName = intent.getStringExtra("groupname");
        groupNotice = intent.getStringExtra("groupnotice");
        findViewById(R.id.backbtn).setOnClickListener(this);

        // 保存
        confirmButton = (TextView) findViewById(R.id.dynmsg_tag_confirm);
        confirmButton.setOnClickListener(this);
        // 清除
        clearButton = (ImageView) findViewById(R.id.dyn_tag_clear);
        clearButton.setOnClickListener(this);
        nameLayout = (FrameLayout) findViewById(R.id.dynmsg_op_name);
        noticeEdit = (EditText) findViewById(R.id.dynmsg_group_notice_desc);
        titleView = (TextView) findViewById(R.id.backtitle);
        nameEdit = (EditText) findViewById(R.id.dynmsg_group_name_desc);
        // The watcher is attached before the name is filled in below, so it also sees the initial
        // text.
        nameEdit.addTextChangedListener(new NameTextWatcher(this));

        if ("1".equals(type))
        {
            titleView.setText("群组公告");
            nameLayout.setVisibility(View.GONE);
            noticeEdit.setVisibility(View.VISIBLE);
            if (groupNotice != null)
            {
                noticeEdit.setText(groupNotice);
                
                // The cursor goes to the end of the existing notice.
                noticeEdit.setSelection(groupNotice.length());
            }
        }
        else
        {
            titleView.setText("群组名称");
            nameLayout.setVisibility(View.VISIBLE);
            noticeEdit.setVisibility(View.GONE);
            if (groupName != null)
            {
                nameEdit.setText(groupName);
                // The cursor goes to the end of the name but never past position MAX_LENGTH. A
                // 14-character name gets it after the 10th character; a 6-character name gets it
                // after the 6th.
                if (groupName.length() > MAX_LENGTH)
                {
                    nameEdit.setSelection(MAX_LENGTH);
                }
                else
                    nameEdit.setSelection(groupName.length());
            }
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
        super.onResume();
    }
}
