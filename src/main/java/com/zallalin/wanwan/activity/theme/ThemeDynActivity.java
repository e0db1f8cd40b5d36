/*
 * Shows the posts of one theme in a pull-to-zoom list with a cover header, a fading header mask
 * and a floating add button. loadDyns fetches pages through MapLoadTask, and ThemeDataCallback
 * writes the results into package-visible fields shared with the helper classes. Zoom, scroll and
 * handler callbacks trigger reloads and toggle the add button through updateFloatButton, while two
 * receivers remove deleted posts and reload after login. onCreate must build the adapter and the
 * callback before its first loadDyns, and onDestroy unregisters both receivers.
 */
package com.zallalin.wanwan.activity.theme;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.activity.AddDynActivity;
import com.zallalin.wanwan.adapter.WanQuanListAdapter;
import com.zallalin.wanwan.bean.Theme;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.task.MapCallback;
import com.zallalin.wanwan.task.MapLoadTask;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.PullToZoomListView;
import com.zallalin.wanwan.view.ZoomCallback;

import java.util.HashMap;
import java.util.Map;

public class ThemeDynActivity
  extends FragmentActivity
  implements View.OnClickListener
{
  private String themeId;
  private String themeName;
  /**
   * Set from the first page's result; while it is null, updateFloatButton does nothing and a tap
   * on the add button does not open the editor.
   */
  Theme theme;
  LoadingView loadingView;
  PullToZoomListView listView;
  WanQuanListAdapter adapter;
  private MapLoadTask loadTask;
  private MapCallback mapCallback;
  ObjectAnimator fadeAnimator;
  ImageLoader imageLoader;
  ImageView coverImage;
  ImageView addButton;
  View headerMask;
  TextView titleView;
  private DeleteDynReceiver deleteReceiver;
  private LoginStateReceiver loginReceiver;
  /**
   * 45dp in pixels, subtracted from coverHeight to find where the header mask becomes fully
   * opaque.
   */
  float titleBarHeight;
  /**
   * First visible row from the previous onScroll, used to tell scrolling down from scrolling up.
   */
  int lastFirstVisible;
  /**
   * Cover height in pixels scaled to the screen width; it stays 0 until a cover with a valid size
   * loads.
   */
  int coverHeight;
  /**
   * Set when the first header fade ends; until then ZoomOffsetListener leaves the mask alpha
   * alone.
   */
  boolean headerFaded;
  private Animation hideAnimation;
  private Animation showAnimation;
  /**
   * Page last requested; it is raised before a load-more and lowered again if that load returns no
   * data.
   */
  int pageNo = 1;
  private ZoomCallback zoomCallback = new ThemeDynLoadListener(this);
  Handler scrollHandler = new ThemeDynHandler(this);

  // loadType 1 reloads the first page, any other value loads the next page
  void loadDyns(int loadType)
  {
    // Only one load runs at a time; a call made while one is running is dropped without touching
    // pageNo.
    if ((this.loadTask != null) && (this.loadTask.getStatus() == AsyncTask.Status.RUNNING))
      return;
    String url = Constant.homeUrl;
    Map<String, Object> params = new HashMap<String, Object>();
    if (loadType == 1)
      this.pageNo = 1;
    else
    {
      // pageNo moves forward before the request is sent; ThemeDataCallback moves it back if the
      // load fails.
      this.pageNo += 1;
      params.put("unquery", Integer.valueOf(1));
    }
    params.put("tid", this.themeId);
    params.put("pageno", Integer.valueOf(this.pageNo));
    params.put("pagesize", Integer.valueOf(20));
    if (UserUtil.currentUser != null)
      params.put("userid", UserUtil.currentUser.getUserId());
    String query = CommonUtil.buildSignedQuery(params);
    this.loadTask = new MapLoadTask(loadType);
    this.loadTask.setListener(this.mapCallback);
    // The task gets loadType and runs on the shared thread pool rather than the serial default
    // AsyncTask executor.
    this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url, query });
  }

  /**
   * Animates the add button only on an actual visibility change, so repeated calls with the same
   * result replay nothing.
   */
  void updateFloatButton(boolean show)
  {
    if (this.theme == null)
      return;
    // "1" marks a theme that has been taken down
    if ("1".equals(this.theme.getUrl()))
    {
      if (this.addButton.getVisibility() == View.VISIBLE)
      {
        this.addButton.startAnimation(this.hideAnimation);
        this.addButton.setVisibility(View.GONE);
      }
    }
    else if (show && ((UserUtil.currentUser == null) || "0".equals(this.theme.getIconUrl()) || ("1".equals(this.theme.getIconUrl()) && "1".equals(this.theme.getColor()))))
    {
      // This branch is reached with no user, so a tap can offer login, or when the theme's icon
      // url is "0", or "1" with color "1"; e.g. icon "1" and color "0" with a user logged in hides
      // the button.
      if (this.addButton.getVisibility() == View.GONE)
      {
        this.addButton.startAnimation(this.showAnimation);
        this.addButton.setVisibility(View.VISIBLE);
      }
    }
    else if (this.addButton.getVisibility() == View.VISIBLE)
    {
      this.addButton.startAnimation(this.hideAnimation);
      this.addButton.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 is the one onClick uses for the post editor, so a successful post reloads
    // the first page.
    if ((requestCode == 10) && (resultCode == Activity.RESULT_OK))
      loadDyns(1);
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131099890:
      onBackPressed();
      return;
    // This id is the one addButton is looked up by in onCreate.
    case 2131100302:
      // With no user, a login dialog appears instead of the editor.
      if (UserUtil.currentUser == null)
      {
        LoginRegUtil.showLoginDialog(this, new LoginSuccessCallback(this));
        return;
      }
      // Uses the same posting rule as updateFloatButton without the no-user case; when the rule
      // fails, the tap does nothing.
      if ((this.theme != null) && ("0".equals(this.theme.getIconUrl()) || ("1".equals(this.theme.getIconUrl()) && "1".equals(this.theme.getColor()))))
      {
        Intent intent = new Intent(this, AddDynActivity.class);
        intent.putExtra("extra_tid", this.theme.getTitle());
        intent.putExtra("extra_tname", this.theme.getSubtitle());
        startActivityForResult(intent, 10);
      }
      return;
    default:
      return;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903554);
    this.themeId = getIntent().getStringExtra("extra_tid");
    this.themeName = getIntent().getStringExtra("extra_name");
    this.imageLoader = ImageLoaderManager.getInstance().getWideLoader(this);
    this.hideAnimation = AnimationUtils.loadAnimation(this, 2130968611);
    this.showAnimation = AnimationUtils.loadAnimation(this, 2130968603);
    this.addButton = ((ImageView)findViewById(2131100302));
    this.headerMask = findViewById(2131099888);
    this.titleView = ((TextView)findViewById(2131099889));
    this.loadingView = ((LoadingView)findViewById(2131099893));
    this.listView = ((PullToZoomListView)findViewById(2131100181));
    this.addButton.setOnClickListener(this);
    findViewById(2131099890).setOnClickListener(this);
    this.titleBarHeight = CommonUtil.dpToPxFloat(getApplicationContext(), 45.0F);
    View headerView = LayoutInflater.from(this).inflate(2130903555, null);
    this.coverImage = ((ImageView)headerView.findViewById(2131101256));
    // Hidden but still laid out until ThemeDataCallback knows the cover size.
    this.coverImage.setVisibility(View.INVISIBLE);
    // The intent's name is shown until the first page sets the theme's subtitle.
    this.titleView.setText(this.themeName);
    this.listView.setHeaderView(headerView);
    this.listView.setLoadMoreEnabled(true);
    this.listView.enableParallax();
    this.listView.setZoomCallback(this.zoomCallback);
    this.adapter = new WanQuanListAdapter(this);
    this.adapter.disableLikeAnimation();
    this.adapter.disableHeaderAnimation();
    this.listView.setAdapter(this.adapter);
    this.listView.setScrollCallback(new ZoomOffsetListener(this));
    this.listView.setOnScrollListener(new ListScrollListener(this));
    // Must exist before the loadDyns at the end of onCreate, since each task takes its listener
    // from this field.
    this.mapCallback = new ThemeDataCallback(this);
    this.deleteReceiver = new DeleteDynReceiver(this);
    IntentFilter deleteFilter = new IntentFilter();
    deleteFilter.addAction("com.zallalin.wanwan.activity.action_dyn_delete");
    registerReceiver(this.deleteReceiver, deleteFilter);
    this.loginReceiver = new LoginStateReceiver(this);
    IntentFilter loginFilter = new IntentFilter();
    loginFilter.addAction("com.zallalin.wanwan.activity.comm_login");
    registerReceiver(this.loginReceiver, loginFilter);
    loadDyns(1);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Fields are nulled after unregistering so that a second pass does not unregister them again.
    if (this.deleteReceiver != null)
    {
      unregisterReceiver(this.deleteReceiver);
      this.deleteReceiver = null;
    }
    if (this.loginReceiver != null)
    {
      unregisterReceiver(this.loginReceiver);
      this.loginReceiver = null;
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // Releases the adapter's player while paused; onResume sets it up again.
    this.adapter.releasePlayer();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    this.adapter.initPlayer();
  }
}
