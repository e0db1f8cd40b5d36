/*
 * Shows a circle album's photos in a pull-to-refresh list, fetched 20 at a time by
 * AlbumPhotoListTask. New photos come from the camera or a chooser once both CAMERA and storage
 * permissions are granted. They are prepended to the adapter as local entries stamped with today's
 * MMdd tag. Edits set the changed flag, so a back press then broadcasts a circle-change action.
 * Chooser picks pass through the static Bimp.selectedItems and Bimp.index, which are reset after
 * use and on destroy.
 */
package com.zallalin.wanwan.activity.circle;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.image.UserGraphChooseActivity;
import com.zallalin.wanwan.bean.interest.WanquanAlbumPhoto;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.pic.Bimp;
import com.zallalin.wanwan.pic.ImageItem;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.PhotoActionPopup;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuanZiAblumActivity extends ZallalinFragmentActivity implements View.OnClickListener,
		OnRefreshListener2<ListView> {
	String userId;
	/**
	 * Reset to 1 when op is 1; op 2 sends whatever value the field holds.
	 */
	int pageNo = 1;
	ImageLoader imageLoader;
	SharedPreferences prefs;
	TextView countText;
	AlbumPhotoAdapter albumAdapter;
	PullToRefreshListView listView;
	String quanziId;
	String albumId;
	private ImageView addButton;
	private AlbumPhotoListTask loadTask;
	private File cameraFile;
	/**
	 * True from the intent makes the permission result open the chooser; the add button sets it
	 * false so the camera popup is used instead.
	 */
	private boolean selectPhoto;
	boolean changed;
	private String dateTag;
	Handler handler = new AlbumUpdateHandler(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quanzi_ablum);
		// Computed once at creation, so photos added later in the session keep this day's
		// four-digit month-and-day tag.
		dateTag = new SimpleDateFormat("MMdd").format(new Date());
		quanziId = getIntent().getStringExtra("quanzi_id");
		userId = getIntent().getStringExtra("quanzi_userid");
		albumId = getIntent().getStringExtra("quanzi_album_id");
		selectPhoto = getIntent().getBooleanExtra("quanzi_sel_photo", false);
		imageLoader = ImageLoaderManager.getInstance().getListLoader(this);
		prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		findViewById(R.id.back_button).setOnClickListener(this);
		addButton = (ImageView) findViewById(R.id.iv_add_ablum);
		addButton.setOnClickListener(this);
		countText = (TextView) findViewById(R.id.count);
		listView = (PullToRefreshListView) findViewById(R.id.listview_album);
		albumAdapter = new AlbumPhotoAdapter(this, this);
		listView.setAdapter(albumAdapter);
		listView.setOnRefreshListener(this);
		listView.setMode(Mode.PULL_FROM_START);
		// When opened for picking, permissions are requested at once, and onPermissionResult
		// continues the flow.
		if (selectPhoto) {
			String perArr[] = new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };

			checkPermissions(perArr, 100);
		}
		loadAlbumPhotos(1);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The shared Bimp selection is cleared so the next screen starts empty, then
		// AlbumLoadRunnable runs on a new thread.
		Bimp.selectedItems.clear();
		Bimp.index = 0;
		new Thread(new AlbumLoadRunnable(this)).start();
	}
	/**
	 * No thread starts for a null or empty list.
	 */
	static void startPhotoListThread(QuanZiAblumActivity activity, List list) {
		if (list != null && list.size() != 0) {
			new Thread(new AlbumPhotoUploadTask(activity, list)).start();
		}
	}
	// op 1 reloads from the first page
	private void loadAlbumPhotos(final int op) {
		// A request made while the previous task is RUNNING is dropped, so a second quick pull
		// does nothing.
		if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			if (op == 1)
				pageNo = 1;
			String url = Constant.getAlbumPicUrl;
			Map<String, Object> values = new HashMap<String, Object>();
			values.put("cotid", quanziId);
			// Assumes a logged-in user, since currentUser is dereferenced directly.
			values.put("userid", UserUtil.currentUser.getUserId());
			values.put("albumid", albumId);
			values.put("pageno", pageNo);
			values.put("pagesize", 20);
			// The parameters are turned into a signed query string, and the task receives the URL
			// and that query as its two arguments.
			String post = CommonUtil.buildSignedQuery(values);
			loadTask = new AlbumPhotoListTask(this, op);
			// The thread pool executor lets this run alongside other AsyncTasks instead of queuing
			// behind them on the serial executor.
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url, post });
		}
	}
	static void setChanged(QuanZiAblumActivity activity) {
		activity.changed = true;
	}
	
	public final void removePhoto(int position) {
		albumAdapter.removePhoto(position);
		// Any removal marks the album changed, so leaving triggers the broadcast.
		changed = true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The broadcast is sent after super.onBackPressed(), and only when something marked the
		// album changed.
		if (changed) {
			Intent intent = new Intent();
			intent.setAction("com.zallalin.wanwan.activity.TabInterestCircleFragment.CIRCLE_CHANGE");
			sendBroadcast(intent);
		}
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.back_button) {
			onBackPressed();
		} else if (vid == R.id.iv_add_ablum) {
			// Adding is refused with a message while needRefresh is set.
			if (needRefresh) {
				showMessage("请刷新页面再上传");
				return;
			}
			selectPhoto = false;
			String perArr[] = new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };
			checkPermissions(perArr, 100);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadAlbumPhotos(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadAlbumPhotos(2);
	}
	boolean needRefresh = false;
	@Override
	public final void onPermissionResult(int rqCode, int[] results) {
		super.onPermissionResult(rqCode, results);
		// Proceeds only when both requested permissions (index 0 camera, index 1 storage) come
		// back as 0, the granted value; any denial does nothing.
		if (rqCode == 100 && results.length >= 2 && results[0] == 0 && results[1] == 0) {
			if (selectPhoto) {
				Intent intent = new Intent(QuanZiAblumActivity.this, UserGraphChooseActivity.class);
				intent.putExtra("extra_image_type", "9");
				startActivityForResult(intent, 10);
			} else {
				// The file is named after the current millisecond time under Constant.photoDir,
				// and onActivityResult reads this same field for request code 9.
				cameraFile = new File(Constant.photoDir + File.separator
						+ String.valueOf(System.currentTimeMillis()) + ".jpg");
				new PhotoActionPopup(QuanZiAblumActivity.this, addButton, cameraFile, "9");
			}
		}
	}
	// adds photos from the camera (9) or the chooser (10) to the album list
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera path needs RESULT_OK, while the chooser (request 10) signals success with the
		// custom result code 11.
		if (resultCode == RESULT_OK && requestCode == 9) {
			if (cameraFile != null) {
				WanquanAlbumPhoto photo = new WanquanAlbumPhoto();
				photo.local = true;
				photo.path = cameraFile.getPath();
				photo.date = dateTag;
				List<WanquanAlbumPhoto> list = new ArrayList<WanquanAlbumPhoto>();
				list.add(photo);
				albumAdapter.prependPhotos(list);
			}
		} else if (requestCode == 10 && resultCode == 11) {
			// Each chooser pick becomes a local photo; the shared selection is then cleared so
			// later picks start empty.
			if (Bimp.selectedItems.size() > 0) {
				List<WanquanAlbumPhoto> list = new ArrayList<WanquanAlbumPhoto>();
				for (ImageItem img : Bimp.selectedItems) {
					WanquanAlbumPhoto photo = new WanquanAlbumPhoto();
					photo.local = true;
					photo.path = img.imagePath;
					photo.date = dateTag;
					list.add(photo);
				}
				albumAdapter.prependPhotos(list);
				Bimp.selectedItems.clear();
				Bimp.index = 0;
			}
		}
	}

}
