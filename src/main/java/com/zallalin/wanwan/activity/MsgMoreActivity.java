/*
 * Runs a chat screen for one peer or one group, backed by a chat SDK conversation. It lets the
 * user send text (after masking words that match a regex), emoji, and photos from the camera or
 * album. onCreate reads the peer and circle details from the Intent, loads the conversation and
 * fills the pull-to-refresh list with the newest messages. It also registers two broadcast
 * receivers, which onDestroy unregisters. Text goes through sendMessage to MsgUtil2, and
 * refreshMessages then reloads the adapter. Photos go through onPermissionResult, onActivityResult
 * and uploadImage on a background thread. The conversation field is looked up lazily, so several
 * methods reload it when it is still null.
 */
package com.zallalin.wanwan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.circle.InviteHongbaoActivity;
import com.zallalin.wanwan.activity.circle.QuanZiHomeActivity2;
import com.zallalin.wanwan.activity.image.UserGraphChooseActivity;
import com.zallalin.wanwan.adapter.DynMsgAdapter;
import com.zallalin.wanwan.chatface.FaceRelativeLayout;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.pic.Bimp;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.MsgUtil2;
import com.zallalin.wanwan.util.PhotoUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.util.List;

@SuppressLint("HandlerLeak") public class MsgMoreActivity extends ZallalinFragmentActivity implements OnClickListener{
	private SharedPreferences prefs;
	/**
	 * REQUEST_CAMERA and REQUEST_ALBUM are the request codes passed when starting the capture and
	 * picker screens. ALBM is the result code the album screen must return for its picked path to
	 * be used in onActivityResult.
	 */
	public static final int REQUEST_CAMERA = 9;
	public static final int REQUEST_ALBUM = 10;
	public static final int ALBM = 11;
	private RelativeLayout bottomBar;
	RelativeLayout moreLayout;
	private TextView titleView,hintText;
	private ImageView moreButton,leftDecorImage,moreDecorImage;
	/**
	 * Set in onPermissionResult just before capture starts, because onActivityResult looks the
	 * photo up by this path rather than reading it from the result Intent.
	 */
	private String cameraImagePath;
	/**
	 * Receives the count that loadMoreMessages posts, with what set to 0.
	 */
	Handler handler = new MoreMsgHandler(MsgMoreActivity.this);
	
	/**
	 * Filled from Intent extras in onCreate. msgType decides both the conversation key and whether
	 * the group-only more button is shown.
	 */
	String toId,toName,headUrl,msgType,quanziId,quanziUserId,hbState;
	FaceRelativeLayout faceLayout;
	View faceView;
	private ViewPager facePager;
	private LinearLayout indicatorLayout;
	
	private TextView cameraText,albumText;
	EditText inputEdit;
	ImageButton faceToggleButton;
	private ImageButton voiceButton;
	private ImageButton sendButton;
	InputMethodManager inputMethodManager;
	AlertDialog loadingDialog;
	
	String inputText;
	String checkStr;
	/**
	 * uploadImage resets these to empty strings before each upload starts.
	 */
	String uploadResult,uploadUrl,uploadMsg;
	/**
	 * Both receivers are registered in onCreate and set to null once unregistered in onDestroy, so
	 * a second unregister is never attempted.
	 */
	private BroadcastReceiver msgAlertReceiver = new MsgMoreRefreshReceiver(MsgMoreActivity.this);
	private BroadcastReceiver quanziExitReceiver = new QuanzClosedReceiver(MsgMoreActivity.this);
	PullToRefreshListView listView;
	DynMsgAdapter adapter;
	private ImageView quanziTipClose,quanziInviteButton;
	private RelativeLayout quanziTipLayout;
	/**
	 * Read from preferences on the first send and cached for later sends.
	 */
	private String sensitiveWords;
	
	@SuppressWarnings("deprecation")
	@SuppressLint({ "ResourceAsColor", "NewApi" }) 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msgmore);

		prefs = getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		toId = getIntent().getStringExtra("fromid");
		toName = getIntent().getStringExtra("fromname");
		headUrl = getIntent().getStringExtra("headurl");
		msgType = getIntent().getStringExtra("msgtype");
		quanziId = getIntent().getStringExtra("quanziid");
		quanziUserId = getIntent().getStringExtra("quanziUserid");
		hbState = getIntent().getStringExtra("hbstate");
		
		// Only needs msgType and toId, so it can run before any view is looked up.
		loadConversation();
		
		bottomBar = (RelativeLayout) findViewById(R.id.bottombar);
		inputEdit = (EditText)findViewById(R.id.chat_list_input); // the face panel's input, where its emoji go
		facePager = (ViewPager)findViewById(R.id.face_group);
		indicatorLayout = (LinearLayout)findViewById(R.id.indicator);
		leftDecorImage = (ImageView)findViewById(R.id.leftimageview);
		moreDecorImage = (ImageView)findViewById(R.id.decorimageview);
		//ChangeSkin
		facePager.setBackground(getResources().getDrawable(R.color.chat_gs_more_skin));
		bottomBar.setBackground(getResources().getDrawable(R.drawable.dib));
		inputEdit.setBackground(getResources().getDrawable(R.drawable.inputshape));
		inputEdit.setTextColor(getResources().getColor(R.color.white));
		indicatorLayout.setBackgroundColor(getResources().getColor(R.color.skin_more_below));
		leftDecorImage.setBackgroundColor(getResources().getColor(R.color.chat_gs_more_skin));
		moreDecorImage.setBackgroundColor(getResources().getColor(R.color.skin_more_below));
		
		findViewById(R.id.back).setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.otherside);
		titleView.setText(toName);
		moreButton = (ImageView)findViewById(R.id.btn_set_mode_more);
		moreButton.setOnClickListener(this);
		// The more button opens the circle home, so only group chats show it.
		if("groupchat".equalsIgnoreCase(msgType)){
			moreButton.setVisibility(View.VISIBLE);
		}else{
			moreButton.setVisibility(View.GONE);
		}
		faceLayout = (FaceRelativeLayout)findViewById(R.id.face_relativeLayout);
		faceLayout.setUseAltColors();
		
		hintText = (TextView) findViewById(R.id.forward_msg_hint);
		faceToggleButton = (ImageButton) findViewById(R.id.btn_face);
		voiceButton = (ImageButton) findViewById(R.id.btn_segment);
		sendButton = (ImageButton) findViewById(R.id.send_msg_btn);
		voiceButton.setVisibility(View.VISIBLE);
		sendButton.setVisibility(View.VISIBLE);
		hintText.setVisibility(View.GONE);
		faceView = findViewById(R.id.ll_face_container);
		
		moreLayout = (RelativeLayout)findViewById(R.id.rl_chat_head);
		cameraText = (TextView) findViewById(R.id.btn_camera);
		albumText = (TextView) findViewById(R.id.btn_album);
		cameraText.setOnClickListener(this);
		albumText.setOnClickListener(this);
		inputEdit.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		faceToggleButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		listView = (PullToRefreshListView)findViewById(R.id.pList);
		adapter = new DynMsgAdapter(MsgMoreActivity.this);
		listView.setAdapter(adapter);
		listView.getRefreshableView().setOnTouchListener(new HideInputTouchListener(MsgMoreActivity.this));
		listView.getRefreshableView().setOnScrollListener(new TopScrollListener(MsgMoreActivity.this));
		listView.setOnRefreshListener(new MsgMorePullRefreshListener(MsgMoreActivity.this));
		listView.setMode(Mode.PULL_FROM_START);
		listView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		quanziTipLayout = (RelativeLayout)findViewById(R.id.quanzi_chat_tipview);
		quanziTipClose = (ImageView)findViewById(R.id.quanzi_chat_tipclose);
		quanziInviteButton = (ImageView)findViewById(R.id.quanzi_chat_inviteimage);
		quanziInviteButton.setOnClickListener(this);
		quanziTipClose.setOnClickListener(this);
		// The invite tip shows when hbState is "1" and the per-circle key "quanid"+quanziId is
		// still empty. Closing the tip writes "1" to that key, so the tip stays hidden on later
		// visits.
		if("1".equals(hbState) && "".equals(prefs.getString("quanid"+quanziId, "")))
			quanziTipLayout.setVisibility(View.VISIBLE);
		else
			quanziTipLayout.setVisibility(View.GONE);
		
		// Second attempt in case the first lookup returned null.
		if(conversation == null){
			loadConversation();
		}
		if(conversation != null){
			List<EMMessage> msgs = conversation.getAllMessages();
			System.out.println("ffffffffffffffffff:count"+conversation.getAllMsgCount());
			// When a last message exists, up to 20 messages older than it are loaded and the last
			// one is appended. The list therefore starts with at most 21 messages and ends on the
			// newest.
			EMMessage msg = conversation.getLastMessage();
			if(msg != null){
				msgs = conversation.loadMoreMsgFromDB(msg.getMsgId(), 20);
				msgs.add(msg);
			}
			adapter.setMessages(msgs);
			// Selecting the position equal to the count scrolls to the bottom, where the newest
			// message is.
			listView.getRefreshableView().setSelection(adapter.getCount());
		}
		// Both receivers stay registered for the whole lifetime of the activity, not only while it
		// is visible.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.zallalin.wanwan.showmsgalert");
		this.registerReceiver(this.msgAlertReceiver, intentFilter);
		
		IntentFilter exitIntentFilter = new IntentFilter();
		exitIntentFilter.addAction("user_tuichu_quanzi");
		registerReceiver(quanziExitReceiver, exitIntentFilter);
	}
	
	/**
	 * Does nothing when no user is logged in; otherwise the send runs on a new thread.
	 */
	public final void shareGraph(final String url){
		if(UserUtil.currentUser != null){
			new Thread(new ChatMessageSender(MsgMoreActivity.this, url)).start();
		}
	}
	
	/**
	 * Empty content is ignored. This path sends with content type "1", while the send button uses
	 * "0".
	 */
	public final void sendText(String content){
		if(!TextUtils.isEmpty(content)){
			sendMessage("1", content);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The album result is accepted only with result code ALBM, not RESULT_OK, and it carries
		// its path in the "imgpath" extra.
		if (requestCode == REQUEST_ALBUM && resultCode == ALBM) {
			if (data != null) {
				String imagePath = data.getStringExtra("imgpath");
				if (imagePath == null || "".equals(imagePath)) {
					return;
				}else{
					try{
						Bitmap bmp = Bimp.loadSampledBitmap(imagePath);
						// Takes the file name without folder or extension, so "/x/photos/123.jpg"
						// gives "123". A path with no dot after the last slash makes substring
						// throw, which the catch below turns into the failure toast.
						String imageStr = imagePath.substring(imagePath.lastIndexOf("/")+1,imagePath.lastIndexOf("."));
						// The re-sampled bitmap is saved under that bare name, and only the name
						// is handed to uploadImage.
						CommonUtil.saveBitmap(bmp, imageStr);
						loadingDialog = PopUtil.showLoadingDialog(MsgMoreActivity.this);
						uploadImage(imageStr);
					}catch(Exception e){
						CommonUtil.showToast(getApplicationContext(), "图片发送失败");
					}
				}
			}
		} else if (requestCode == REQUEST_CAMERA) {
			// Any result other than RESULT_CANCELED counts as a taken photo, read from the path
			// stored before capture.
			if (resultCode != RESULT_CANCELED) {
				if( cameraImagePath != null && !"".equals(cameraImagePath)){
					try{
						Bitmap bmp = Bimp.loadSampledBitmap(cameraImagePath);
						String imageStr = cameraImagePath.substring(cameraImagePath.lastIndexOf("/")+1,cameraImagePath.lastIndexOf("."));
						CommonUtil.saveBitmap(bmp, imageStr);
						loadingDialog = PopUtil.showLoadingDialog(MsgMoreActivity.this);
						uploadImage(imageStr);
					}catch(Exception e){
						CommonUtil.showToast(getApplicationContext(), "图片发送失败");
					}
				}
			}
		}
	}
	
	@SuppressLint("SimpleDateFormat") 
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.btn_face:
			// Toggles between the emoji panel and the soft keyboard and always closes the
			// camera/album panel. The button icon shows which state is active.
			inputEdit.requestFocus();
			moreLayout.setVisibility(View.GONE);
			if(faceView.getVisibility() == View.VISIBLE){
				faceView.setVisibility(View.GONE);
				faceToggleButton.setImageResource(R.drawable.expression_normal);
				inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
			}else{
				faceView.setVisibility(View.VISIBLE);
				faceToggleButton.setImageResource(R.drawable.btn_close_expression);
				inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			}
			break;
		case R.id.btn_set_mode_more:
			if(!TextUtils.isEmpty(quanziId) && !TextUtils.isEmpty(quanziUserId)){
				intent = new Intent(MsgMoreActivity.this,QuanZiHomeActivity2.class);
				intent.putExtra("quanzi_id", quanziId);
				intent.putExtra("quanzi_user_id", quanziUserId);
				intent.putExtra("quanzi_from_chat", true);
				startActivity(intent);
			}
			break;
		// This button opens the camera/album panel and closes the emoji panel and the keyboard.
		case R.id.btn_segment: 
			inputEdit.requestFocus();
			moreLayout.setVisibility(View.VISIBLE);
			faceView.setVisibility(View.GONE);
			inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			break;
		case R.id.btn_camera:
			// Camera and album both ask for CAMERA and WRITE_EXTERNAL_STORAGE. The codes 97 and
			// 100 are matched in onPermissionResult.
			checkAndRequestPermissions(new String[] { Manifest.permission.CAMERA,
					Manifest.permission.WRITE_EXTERNAL_STORAGE }, 97);
			break;
		case R.id.btn_album:
			checkAndRequestPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
			break;
		case R.id.send_msg_btn:
			inputText = inputEdit.getText().toString();
			// Whitespace-only input is ignored, but the untrimmed text is what gets masked and
			// sent.
			if (!TextUtils.isEmpty(inputText.trim())) {
				// The pattern comes from the "checkStr" preference, with a built-in alternation of
				// words as the default when that key is absent.
				if(sensitiveWords == null || "".equals(sensitiveWords))
					sensitiveWords = prefs.getString("checkStr", "(\u8f6e\u5978|\u9633\u75ff|\u6210\u4eba\u7f51\u7ad9|\u6210\u4eba\u8bba\u575b|\u6210\u4eba\u793e\u533a|AV|\u627e\u5c0f\u59d0\u5168\u5957\u670d\u52a1|\u6027\u7231|\u4e9a\u6d32\u53cc\u7a74\u63d2\u5165|\u4eba\u517d\u4ea4\u77ed\u7247|\u88f8\u804a|\u4e00\u591c\u60c5|\u6deb\u8361|\u5b66\u751f\u59b9\u5305\u591c|\u6d0b\u599e\u4e0a\u95e8\u670d\u52a1|\u4fdd\u5065\u6309\u6469\u7279\u6b8a\u670d\u52a1|\u627e\u5c0f\u59d0\u4e0a\u95e8\u6309\u6469\u670d\u52a1|\u5c0f\u9a9aBB|\u88f8\u4f53\u7167|\u9a9a\u903c|\u6210\u4eba\u9ec4\u7ad9|\u70b8\u836f|\u5b50\u5f39|\u51b0\u6bd2|\u9ebb\u9ec4\u7d20|K\u7c89|\u767d\u7c89|\u4e24\u6027\u6deb\u4e71\u5730\u5740|\u7f8e\u5973QQ\u88f8\u821e|\u51fa\u552e\u624b\u62f7|\u9ad8\u4ef7\u80be\u6e90|\u8ff7\u5978|18\u7981|\u6bd2\u54c1\u51fa\u552e|\u64cd\u70c2\u9a9a\u8d27|\u60c5\u8272\u6210\u4eba\u57fa\u5730|\u4e73\u4ea4|\u6deb\u7a74\u9a9a\u6c34|\u63d2\u8001\u5e08\u7a74|\u6210\u4eba\u6fc0\u60c5\u7535\u5f71|\u7f8e\u5973b\u6bdb\u56fe|\u6210\u4eba\u4e0b\u8f7d|\u4e09\u7ea7\u6fc0\u60c5\u7247|\u6210\u4eba\u4e94\u6708\u5929|\u6027\u4ea4|\u72ec\u7acb|\u53cd\u5171|\u8273\u7167\u95e8|\u4e09\u7ea7\u7247|A\u7247|\u59e6|\u4ed6\u5988\u7684|\u64cd\u4f60\u5988|\u64cd\u4ed6\u5988|\u5f3a\u6b7c|\u5a4a\u5b50|\u6253\u70ae|\u4f5c\u7231|\u505a\u7231|\u9e21\u5df4|\u9634\u830e|\u9633\u5177|\u9634\u8482|\u8089\u68cd|\u8089\u68d2|\u8089\u6d1e|\u8361\u5987|\u9634\u56ca|\u777e\u4e38|\u53e3\u4ea4|\u5c41\u773c|\u9634\u95e8|\u9634\u9053|\u9f9f\u5934|\u9634\u6bdb|\u809b\u4ea4|\u4f60\u5988\u903c|\u6cd5\u8f6e|\u6cd5\u4f26|\u65b0\u7586\u72ec\u7acb|\u5988\u4e2a\u6bd4|\u4e1c\u7a81|\u66b4\u4e71|\u5171\u515a|\u5171\u532a|\u53f0\u6e7e\u81ea\u7531\u8054\u76df|\u8fbe\u8d56|\u5145\u6c14\u5a03\u5a03|\u624b\u673a\u53d8\u53f7\u5668QQ|\u6539\u53f7\u8f6f\u4ef6\u4e0b\u8f7d|\u624b\u673a\u53d8\u53f7\u8f6f\u4ef6|\u5c0f\u9e21\u9e21|\u5927\u9e21\u9e21|\u9ec4\u7247|\u64cd\u4f60|\u81ea\u6170|\u67aa\u652f|\u72d7\u65e5|\u903c\u6d1e|\u88f8\u4f53|\u66f9\u4ed6\u5988|\u8349\u4ed6\u5988|\u8349\u4f60\u5988|\u65e5\u4f60|\u64cd\u4f60\u59b9|\u65e5\u4f60\u59b9|\u8349\u4f60\u59b9|\u65e5\u4f60\u5988|\u548c\u4f60\u64cd|\u88f8\u7167|\u64cdB|\u517c\u804c|\u505a\u9e21|\u7cbe\u5b50|\u65e5B|\u5feb\u64ad\u5c9b\u56fd\u7247|\u8349\u903c|\u5356\u6deb|\u8272\u804a|\u8214\u4f60B|\u7ea6\u70ae|\u9634\u5507|b\u6c34|\u5237\u79ef\u5206|\u88f8 \u7167|\u6da9\u804a|\u6587\u7231|\u4e92\u9001|\u4e92 \u9001)");
				// Every match of the pattern is replaced by maskByRegex before sending, with
				// content type "0".
				inputText = CommonUtil.maskByRegex(inputText, sensitiveWords);
				sendMessage("0", inputText);
			}
			break;
		case R.id.chat_list_input:
			// Tapping the input closes both panels so the keyboard has the space.
			faceView.setVisibility(View.GONE);
			moreLayout.setVisibility(View.GONE);
			faceToggleButton.setImageResource(R.drawable.expression_normal);
			break;
		case R.id.quanzi_chat_tipclose:
			quanziTipLayout.setVisibility(View.GONE);
			Editor editor = prefs.edit();
			// Stores the dismissal per circle id and commits it at once.
			editor.putString("quanid"+quanziId, "1");
			editor.commit();
			break;
		case R.id.quanzi_chat_inviteimage:
			intent = new Intent(MsgMoreActivity.this,InviteHongbaoActivity.class);
			intent.putExtra("extra_quanzi_id", quanziId);
			intent.putExtra("extra_quanzi_name", toName);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
	
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public final void onPermissionResult(int requestCode, int[] grantResults) {
		super.onPermissionResult(requestCode,grantResults);
		switch (requestCode) {
		case 100:
			// Both grants are required, in the order requested, before the album picker opens with
			// image type "6".
			if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
			&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				Intent intent = new Intent(MsgMoreActivity.this, UserGraphChooseActivity.class);
				intent.putExtra("extra_image_type", "6");
				startActivityForResult(intent, REQUEST_ALBUM);
			}
			break;
		case 97:
			if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
			&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				// The photo file is named by the current time in milliseconds inside
				// Constant.photoDir, so each capture gets a new file.
				File file = new File(Constant.photoDir + File.separator
						+ String.valueOf(System.currentTimeMillis())+".jpg");
				cameraImagePath = file.getPath();
				PhotoUtil.startCameraCapture(MsgMoreActivity.this, file);
			}
			break;
		}
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The try keeps a failing unregister from skipping syncConversation below.
		try {
			if (msgAlertReceiver != null) {
				unregisterReceiver(msgAlertReceiver);
				msgAlertReceiver = null;
			}
			
			if (quanziExitReceiver != null) {
				unregisterReceiver(quanziExitReceiver);
				quanziExitReceiver = null;
			}
		} catch (Exception e) {

		}
		// Starts a background thread through CacheCleaner each time the screen is destroyed.
		syncConversation();
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Marks every message as read when the screen leaves the foreground, reloading the
		// conversation first if it is still null.
		inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
		if(conversation == null){
			loadConversation();
		}
		if(conversation != null){
			conversation.markAllMessagesAsRead();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	EMConversation conversation;
	/**
	 * Group chats are keyed by toId and other chats by "t" plus toId, so toId "42" opens "t42".
	 */
	final void loadConversation(){
		if("groupchat".equalsIgnoreCase(msgType)){
			conversation = EMClient.getInstance().chatManager().getConversation(toId);
		}else{
			conversation = EMClient.getInstance().chatManager().getConversation("t" + toId);
		}
	}
	
	/**
	 * The parameter msgType is the content type and shadows the field, which holds the chat kind;
	 * both are passed along. If no user is logged in, getSenderInfo throws and the exception is
	 * swallowed, so the list is not refreshed and the typed text stays in the box.
	 */
	private void sendMessage(String msgType, String content) {
		try {
			MsgUtil2.sendChatMessage(MsgMoreActivity.this,
					MsgMoreActivity.this.msgType, msgType, content, MsgMoreActivity.this.toId,
					UserUtil.currentUser.getSenderInfo(), new MsgSendCallback(MsgMoreActivity.this, msgType));
			refreshMessages();
			inputEdit.setText("");
		} catch (Exception e) {
			
		}
	}
	
	public final void syncConversation(){
		new Thread(new CacheCleaner(this)).start();
	}
	
	/**
	 * Replaces the adapter contents with every message the conversation currently holds in memory.
	 */
	final void refreshMessages(){
		if(conversation == null){
			loadConversation();
		}
		if(conversation != null){
			List<EMMessage> msgs = conversation.getAllMessages();
			adapter.setMessages(msgs);
		}
	}
	
	// Prepends up to 20 older messages and reports how many were added to the handler.
	final void loadMoreMessages(){
		if(conversation == null){
			loadConversation();
		}
		int size;
		// An empty adapter has no oldest message to anchor on, so it reports 0 without querying.
		if(adapter.getCount() > 0){
			EMMessage first = adapter.getMessage(0);
			List<EMMessage> msgs = conversation.loadMoreMsgFromDB(first.getMsgId(), 20);
			if(msgs != null && msgs.size() > 0){
				adapter.addMessages(msgs);
				size = msgs.size();
			}else{
				size = 0;
			}
		}else{
			size = 0;
		}
		// The count is boxed into obj and delivered 100 ms later, with 0 meaning nothing was
		// added.
		handler.sendMessageDelayed(handler.obtainMessage(0, Integer.valueOf(size)), 100L);
	}
	
	/**
	 * Clears the previous upload's values so the new thread starts from empty fields.
	 */
	private void uploadImage(String imgName) {
		uploadUrl = "";
		uploadResult = "";
		uploadMsg = "";
		new Thread(new ImageCacheLoader(this, imgName)).start();
	}

}
