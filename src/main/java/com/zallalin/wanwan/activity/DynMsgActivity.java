/*
 * Shows a group's chat history from the local GroupSettingStore, lets the user type or pick emoji
 * and send messages, and shows a dismissible group notice kept in SharedPreferences. onCreate
 * wires the views, registers a broadcast receiver and calls loadMessages, which rebuilds the msgs
 * list from a cursor and hands it to MsgAdapter. Background work runs on plain threads through
 * helper runnables that are given the activity: RefreshRunnable on every resume, face loading, and
 * message sending after onClick has put the encrypted text in msgText. onPause sets the stored
 * messages of the current user and group to state "2".
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.MsgAdapter;
import com.zallalin.wanwan.bean.Group;
import com.zallalin.wanwan.bean.Msg;
import com.zallalin.wanwan.chatface.FaceManager;
import com.zallalin.wanwan.chatface.FaceRelativeLayout;
import com.zallalin.wanwan.db.GroupSettingStore;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.XMPPConnection;

public class DynMsgActivity extends ZallalinFragmentActivity implements View.OnClickListener {
  // 聊天记录
  private ListView msgList;
  private MsgAdapter msgAdapter;
  private List<Msg> msgs;
  private int page = 1;
  // 标题
  TextView titleText;
  // 群动态编辑按钮
  private ImageView editImage;
  // 通知层
  FrameLayout noticeLayout;
  TextView noticeText, userSelText;
  private ImageView clearNoticeButton;
  // 表情切换按钮
  ImageButton emojiButton;
  // 发送按钮
  private ImageButton sendButton;
  // 文本输入框
  EditText inputEdit;
  // 表情列表
  View facePanel;
  // 表情列表布局
  FaceRelativeLayout faceLayout;
  // 输入法控制器
  InputMethodManager inputMethodManager;
  SharedPreferences prefs;
  // 群组
  String groupId, groupContent = "", groupName = "";
  Group group;
  String checkStr;
  /**
   * After a send click, msgText holds the encrypted form of the input, not the text the user
   * typed.
   */
  String msgText, queryId;
  AlertDialog noticeDialog, confirmDialog;
  Handler handler = new MsgHandler(this);
  GroupSettingStore msgDao;
  XMPPConnection xmppConnection;

  /**
   * Rebuilds msgs from scratch on each call, so repeated calls do not duplicate rows, then passes
   * the list to the adapter and notifies it.
   */
  final void loadMessages() {
    msgs.clear();
    Cursor cursor = msgDao.queryMessages(UserUtil.currentUser.getUserId(), groupId);
    while (true) {
      if (!cursor.moveToNext())
        break;
      String userId = cursor.getString(cursor.getColumnIndex("userid"));
      String userName = cursor.getString(cursor.getColumnIndex("username"));
      String userPic = cursor.getString(cursor.getColumnIndex("userpic"));
      // Each Msg gets the row's own groupid column, and this local hides the groupId field only
      // inside the loop.
      String groupId = cursor.getString(cursor.getColumnIndex("groupid"));
      String content = cursor.getString(cursor.getColumnIndex("content"));
      String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
      String state = cursor.getString(cursor.getColumnIndex("state"));

      Msg msg = new Msg();
      msg.setUserId(userId);
      msg.setUserName(userName);
      msg.setUserPic(userPic);
      msg.setCreateTime(createTime);
      msg.setContent(content);
      msg.setState(state);
      msg.setGroupId(groupId);
      this.msgs.add(msg);
    }
    // The cursor is closed once every row has been read, before the adapter is updated.
    cursor.close();
    msgAdapter.setMsgs(msgs);
    msgAdapter.notifyDataSetChanged();
    // With more than 12 messages the list is anchored to the bottom so the newest rows show;
    // otherwise the last row is selected directly, e.g. 5 messages select position 4.
    if (msgAdapter.getCount() > 12) {
      msgList.setStackFromBottom(true);
    } else {
      msgList.setSelection(msgAdapter.getCount() - 1);
    }
  }
  
  /**
   * Each call starts a new thread running RefreshRunnable with this activity, and onResume calls
   * it every time the screen comes back to the front.
   */
  public final void startSync() {
      new Thread(new RefreshRunnable(this)).start();
  }

  // 显示通知对话框
  public final AlertDialog showNoticeDialog() {
    // The dialog is not cancelable, so back presses and outside taps do not close it; the cancel
    // text's DismissClickListener does. After show() its window is stretched to full width,
    // centred, and its content replaced by the notice layout.
    AlertDialog dialog = new AlertDialog.Builder(DynMsgActivity.this).create();
    dialog.setCancelable(false);
    dialog.show();
    Window window = dialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.CENTER;
    window.setAttributes(params);
    // The cancel view is looked up in the window after setContentView, because its id belongs to
    // the custom layout.
    window.setContentView(R.layout.layout_dialog_group_notice);
    TextView cancelText = (TextView) window.findViewById(R.id.text_cancel);
    cancelText.setOnClickListener(new DismissClickListener(DynMsgActivity.this, dialog));
    return dialog;
  }

  // 显示确认对话框
  public final AlertDialog showConfirmDialog() {
    // Same window setup as showNoticeDialog but with the confirm layout, where the confirm text
    // runs MsgConfirmClickListener and the cancel text dismisses.
    AlertDialog dialog = new AlertDialog.Builder(DynMsgActivity.this).create();
    dialog.setCancelable(false);
    dialog.show();
    Window window = dialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.CENTER;
    window.setAttributes(params);
    window.setContentView(R.layout.layout_dialog_group_confirm);
    TextView cancelText = (TextView) window.findViewById(R.id.text_cancel);
    TextView okText = (TextView) window.findViewById(R.id.text_confirm);
    okText.setOnClickListener(new MsgConfirmClickListener(DynMsgActivity.this, dialog));
    cancelText.setOnClickListener(new DismissClickListener(DynMsgActivity.this, dialog));
    return dialog;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 is the DynMsgEditActivity launch in onClick; when it returns result code 11,
    // this screen closes as well.
    if ((10 == requestCode) && (resultCode == 11)) {
      finish();
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.imagebutton_return:
      onBackPressed();
      break;
    case R.id.imagebutton_edit_group:
      // Editing needs a queryId other than null, empty or "0", and a loaded group, because the
      // group's notice and head are sent as extras.
      if ((queryId == null) || ("".equals(queryId)) || ("0".equals(queryId))) {
        break;
      }
      if (group == null) {
        break;
      }

      Intent editIntent = new Intent(DynMsgActivity.this, DynMsgEditActivity.class);
      editIntent.putExtra("groupid", groupId);
      editIntent.putExtra("groupcontent", groupContent);
      editIntent.putExtra("groupname", groupName);
      editIntent.putExtra("groupnotice", group.getNotice());
      editIntent.putExtra("grouphead", group.getHead());
      editIntent.putExtra("queryid", queryId);
      // Started for result with request code 10 so onActivityResult can react to its outcome.
      startActivityForResult(editIntent, 10);

      break;
    case R.id.text_select_user:
      // The same queryId rule guards the member selection screen.
      if ((queryId == null) || ("".equals(queryId)) || ("0".equals(queryId))) {
        break;
      }
      Intent selectIntent = new Intent(DynMsgActivity.this, DynUserSelActivity.class);
      selectIntent.putExtra("queryid", queryId);
      startActivity(selectIntent);
      break;
    case R.id.imagebutton_clear_notice:
      noticeLayout.setVisibility(View.GONE);
      // Blanking both keys means the stored type no longer equals "9", so onCreate will not show
      // this notice again for this group.
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("groupmsg_type_" + groupId, "");
      editor.putString("groupmsg_content_" + groupId, "");
      editor.commit();
      break;
    case R.id.emoji_button:
      inputEdit.requestFocus();
      // Faces are loaded on a background thread when FaceManager's list is still empty.
      if (FaceManager.getInstance().faceList.size() <= 0) {
        new Thread(new LoadFacesRunnable(this)).start();
      }
      // The face panel and the soft keyboard take turns: closing the panel forces the keyboard up,
      // opening it hides the keyboard, and the button icon follows.
      if (facePanel.getVisibility() == View.VISIBLE) {
        facePanel.setVisibility(View.GONE);
        emojiButton.setImageResource(R.drawable.ic_emoji);
        inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
      } else {
        facePanel.setVisibility(View.VISIBLE);
        emojiButton.setImageResource(R.drawable.ic_emoji_ed);
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
      }
      break;
    case R.id.send_button:
      try {
        new Thread(new PrepareSendRunnable(this)).start();
        msgText = inputEdit.getText().toString();
        // Whitespace-only input is not sent. The key for CommonUtil.encrypt is read from the
        // "checkStr" preference the first time it is needed and then kept in the field.
        if (!TextUtils.isEmpty(msgText.trim())) {
          if (checkStr == null || "".equals(checkStr)) {
            checkStr = prefs.getString("checkStr", "");
          }
          msgText = CommonUtil.encrypt(msgText, checkStr);
          // SendMsgRunnable is given the activity while msgText already holds the encrypted text.
          new Thread(new SendMsgRunnable(this)).start();
        }
      } catch (Exception e) {
      }
      break;
    case R.id.chat_content:
      // Tapping the input box closes the face panel and resets the emoji icon.
      facePanel.setVisibility(View.GONE);
      emojiButton.setImageResource(R.drawable.ic_emoji);
      break;
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.dyn_msg);

    msgs = new ArrayList<Msg>();
    msgDao = GroupSettingStore.getInstance(this);
    // Preferences are loaded before the notice check below, which reads per-group keys built from
    // groupId.
    prefs = getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    groupId = getIntent().getStringExtra("groupid");

    // 标题
    this.findViewById(R.id.imagebutton_return).setOnClickListener(this);
    titleText = (TextView) findViewById(R.id.text_title);

    editImage = (ImageView) findViewById(R.id.imagebutton_edit_group);
    editImage.setOnClickListener(this);
    userSelText = (TextView) findViewById(R.id.text_select_user);
    userSelText.setOnClickListener(this);
    // 通知层
    noticeLayout = (FrameLayout) findViewById(R.id.layout_group_notice);
    noticeText = (TextView) findViewById(R.id.text_notice);
    clearNoticeButton = (ImageView) findViewById(R.id.imagebutton_clear_notice);
    clearNoticeButton.setOnClickListener(this);

    // The notice bar is shown when the stored type for this group is "9", with its text taken from
    // the matching content key.
    if ("9".equals(prefs.getString("groupmsg_type_" + groupId, ""))) {
      noticeLayout.setVisibility(View.VISIBLE);
      noticeText.setText(prefs.getString("groupmsg_content_" + groupId, ""));
    }

    // 输入文本框布局
    inputEdit = (EditText) findViewById(R.id.chat_content);
    sendButton = (ImageButton) findViewById(R.id.send_button);
    emojiButton = (ImageButton) findViewById(R.id.emoji_button);
    facePanel = findViewById(R.id.facelayout);

    inputEdit.setOnClickListener(this);
    sendButton.setOnClickListener(this);
    emojiButton.setOnClickListener(this);

    faceLayout = (FaceRelativeLayout) findViewById(R.id.faceRelativeLayout);

    msgList = (ListView) findViewById(R.id.newchat_list_id);
    msgAdapter = new MsgAdapter(this, "2");
    msgList.setAdapter(msgAdapter);
    msgList.setOnTouchListener(new ListTouchListener(this));

    IntentFilter filter = new IntentFilter();
    // The receiver listens for the showmsgalert action with priority 10, which orders it among the
    // receivers of an ordered broadcast.
    filter.setPriority(10);
    filter.addAction("com.zallalin.wanwan.showmsgalert");
    registerReceiver(msgReceiver, filter);

    // Messages load last, after the adapter is attached to the list.
    loadMessages();
  }

  /**
   * Set when the instance is built, before onCreate runs, so registerReceiver gets a non-null
   * receiver.
   */
  private BroadcastReceiver msgReceiver = new MsgReceiver(this);

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering here pairs with the registration in onCreate; an exception from
    // unregisterReceiver is swallowed.
    try {
      if (msgReceiver != null) {
        unregisterReceiver(msgReceiver);
      }
    } catch (Exception e) {
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The keyboard is hidden when the screen leaves the front, and the stored messages of this
    // user and group are set to state "2".
    inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    msgDao.updateState(UserUtil.currentUser.getUserId(), groupId, "2");
  }

  @Override
  protected void onResume() {
    super.onResume();
    startSync();
  }
}
