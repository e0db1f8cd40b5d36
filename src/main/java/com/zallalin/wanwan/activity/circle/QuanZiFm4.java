/*
 * Shows a circle's albums in an XListView and offers a two-field dialog for creating an entry.
 * loadPage builds a signed query (circle id, page number, page size 20) for Constant.albumNodeUrl
 * and runs a CircleAlbumLoadTask on the thread pool. It is used by onActivityCreated and by the
 * list's refresh and load-more callbacks, and it skips any call made while the previous task is
 * still running. showInputDialog builds the dialog and wires its two inputs to a shared
 * TextWatcher and its submit button to a CreateCircleClickListener. submitInput sends the two
 * inputs on a new thread through CreateCircleRunnable, and the Handler is built together with the
 * fragment.
 */
package com.zallalin.wanwan.activity.circle;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.LoadingView;

import java.util.HashMap;
import java.util.Map;

import me.maxwin.view.XListView;

/**
 * 日记（专辑）
 * 
 * 
 */
public class QuanZiFm4 extends Fragment implements XListView.IXListViewListener {

	LoadingView loadingView;
	XListView listView;
	CircleAlbumAdapter adapter;
	String quanziId;
	String quanziUserId;

	AlertDialog dialog;

	EditText contentInput;
	EditText titleInput;

	TextView submitButton;

	private CircleAlbumLoadTask task;

	QuanZiHomeActivity activity;

	JoinActionListener listener;

	/**
	 * The page for the next request; mode 1 resets it to 1.
	 */
	int page = 1;

	// 在后台线程中提交两项输入
	static void submitInput(QuanZiFm4 fm, String firstInput, String secondInput) {
		new Thread(new CreateCircleRunnable(fm, firstInput, secondInput)).start();
	}

	@Override
	public final void onRefresh() {
		loadPage(1);
	}

	// mode 1 为刷新，2 为加载更多
	public final void loadPage(int mode) {
		// A running task wins. For example, a pull to refresh during a load-more returns here
		// without loading anything.
		if (task != null) {
			if (task.getStatus() == AsyncTask.Status.RUNNING) {
				return;
			}
		}
		// Mode 1 resets the page to 1. Mode 2, or any other value, sends the page as it stands.
		if (mode == 1) {
			page = 1;
		}
		String url = Constant.albumNodeUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cotid", quanziId);
		params.put("pageno", page);
		params.put("pagesize", 20);

		// The url and the signed query are the task's two string parameters, and the mode travels
		// with the task.
		String query = CommonUtil.buildSignedQuery(params);
		task = new CircleAlbumLoadTask(QuanZiFm4.this, mode);
		// The thread-pool executor lets this task run beside other AsyncTasks rather than queue
		// behind them on the serial default.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url, query });
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The activity is set here rather than in onCreateView.
		activity = (QuanZiHomeActivity) getActivity();

		// getView() is non-null here because onCreateView returned the inflated layout.
		loadingView = (LoadingView) getView().findViewById(R.id.loading_view);
		loadingView.showLoading("正在加载...");

		listView = (XListView) getView().findViewById(R.id.metro_listview);

		// Load-more starts disabled.
		listView.setLoadMoreEnabled(false);
		listView.c(true);

		listView.setXListViewListener(this);

		adapter = new CircleAlbumAdapter(QuanZiFm4.this, getActivity());
		listView.a((ListAdapter) adapter);

		listView.a((com.huewu.pla.lib.internal.m) adapter);
		loadPage(1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments are read in onCreate, so a missing Bundle fails before any view is built.
		Bundle args = getArguments();
		quanziId = args.getString("quanzi_id");
		quanziUserId = args.getString("quanzi_user_id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_quanzi_richeng, container, false);

		return view;
	}

	@Override
	public final void onLoadMore() {
		loadPage(2);
	}

	public final void setListener(JoinActionListener listener) {
		this.listener = listener;
	}

	public final void showInputDialog() {
		// A dialog that is still showing is cancelled before a new one replaces it.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.cancel();
			}
		}
		dialog = new AlertDialog.Builder(getActivity()).create();

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		Window window = dialog.getWindow();
		// AlertDialog sets these flags when it holds no focusable view; clearing them lets the
		// EditTexts from the custom layout take focus and show the keyboard.
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		window.setGravity(Gravity.CENTER);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// The custom layout is set after show(), replacing the dialog's default content.
		window.setContentView(R.layout.dialog_create_circle);

		contentInput = (EditText) window.findViewById(R.id.input_content);
		titleInput = (EditText) window.findViewById(R.id.input_title);
		submitButton = (TextView) window.findViewById(R.id.id_btn_submit);

		// Both inputs share one watcher.
		contentInput.addTextChangedListener(textWatcher);
		titleInput.addTextChangedListener(textWatcher);

		submitButton.setOnClickListener(new CreateCircleClickListener(QuanZiFm4.this));
		// The submit button starts unclickable.
		submitButton.setClickable(false);
	}

	/**
	 * Created with the fragment, so it exists before showInputDialog attaches it.
	 */
	TextWatcher textWatcher = new CircleInputWatcher(QuanZiFm4.this);

	/**
	 * Created with the fragment and given this fragment.
	 */
	Handler handler = new CreateCircleHandler(QuanZiFm4.this);

}
