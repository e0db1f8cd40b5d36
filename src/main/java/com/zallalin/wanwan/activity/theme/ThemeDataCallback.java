/*
 * Applies the result of each theme page request to the activity: the first page sets the theme,
 * title, cover and add button and replaces the list, while later pages append to it. onStart shows
 * loading text only for a first-page load while the loading view is still on screen. onMapLoaded
 * picks the empty or taken-down message, sets the load-more state from the page size, and starts
 * the one-time header mask fade that HeaderFadeListener completes.
 */
package com.zallalin.wanwan.activity.theme;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.bean.Theme;
import com.zallalin.wanwan.task.MapCallback;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;
import java.util.Map;

final class ThemeDataCallback implements MapCallback
{
  private final ThemeDynActivity activity;

  ThemeDataCallback(ThemeDynActivity act)
  {
    this.activity = act;
  }

  @Override
  public final void onStart()
  {
    if ((this.activity.loadingView != null) && (this.activity.pageNo == 1) && (this.activity.loadingView.getVisibility() == View.VISIBLE))
      this.activity.loadingView.showLoading("努力加载中...");
  }

  @Override
  public final void onMapLoaded(int pageNo, Map<String, Object> data)
  {
    // Runs before any branch, so a null result also clears the loading image.
    this.activity.listView.fadeOutLoadingImage();
    if (pageNo == 1)
    {
      if (data == null)
      {
        if ((this.activity.loadingView != null) && (this.activity.loadingView.getVisibility() == View.VISIBLE))
        {
          this.activity.loadingView.showMessage("还没有内容哦");
          this.activity.loadingView.hideLoading();
        }
      }
      else
      {
        this.activity.theme = ((Theme)data.get("theme"));
        // A taken-down theme hides the add button, shows the taken-down message and broadcasts a
        // dyn refresh, then returns before the list or the load-more state is touched.
        if ((this.activity.theme != null) && "1".equals(this.activity.theme.getUrl()))
        {
          this.activity.addButton.setVisibility(View.GONE);
          if ((this.activity.loadingView != null) && (this.activity.loadingView.getVisibility() == View.VISIBLE))
          {
            this.activity.loadingView.showMessage("该话题下架了，去看看其他的吧");
            this.activity.loadingView.hideLoading();
          }
          Intent broadIntent = new Intent();
          broadIntent.setAction("com.zallalin.wanwan.dyn.action_refresh_dyn");
          this.activity.sendBroadcast(broadIntent);
          return;
        }
        if (this.activity.theme != null)
        {
          this.activity.titleView.setText(this.activity.theme.getSubtitle());
          // A theme without a cover picture has no image (parseImage gives null for an empty one).
          Image image = this.activity.theme.getImage() != null ? this.activity.theme.getImage() : new Image();
          if (!TextUtils.isEmpty(image.getWidth()))
            try
            {
              // A non-numeric size or a zero width throws here and is swallowed, so the cover
              // stays invisible and coverHeight keeps its old value.
              int pWidth = Integer.parseInt(image.getWidth());
              int pHeight = Integer.parseInt(image.getHeight());
              // Keeps the image's aspect ratio at full screen width: 750x500 on a 1080-pixel
              // screen gives 500 * 1080 / 750 = 720; multiplying before dividing keeps integer
              // precision.
              this.activity.coverHeight = (pHeight * CommonUtil.getScreenWidth(this.activity) / pWidth);
              this.activity.coverImage.setVisibility(View.VISIBLE);
              this.activity.listView.animateReset(this.activity.coverHeight);
            }
            catch (Exception ignored)
            {
            }
          if (!TextUtils.isEmpty(image.getImgUrl()))
            this.activity.imageLoader.loadImage(image.getImgUrl(), this.activity.coverImage);
          // Called only after theme is set, since updateFloatButton returns early while it is
          // null.
          this.activity.updateFloatButton(true);
        }
        List dynList = (List)data.get("dynList");
        if ((dynList == null) || (dynList.size() == 0))
        {
          if ((this.activity.loadingView != null) && (this.activity.loadingView.getVisibility() == View.VISIBLE))
          {
            this.activity.loadingView.showMessage("还没有内容哦");
            this.activity.loadingView.hideLoading();
          }
        }
        else if (this.activity.loadingView != null)
        {
          // A first page with posts removes the loading view entirely instead of showing a
          // message.
          this.activity.loadingView.hideLoading();
          this.activity.loadingView.setVisibility(View.GONE);
        }
      }
    }
    else if ((pageNo == 2) && (this.activity.loadingView != null))
    {
      this.activity.loadingView.hideLoading();
      this.activity.loadingView.setVisibility(View.GONE);
    }
    if (data != null)
    {
      List dynList = (List)data.get("dynList");
      // A full page of 20, the page size loadDyns asks for, means more may follow, so load-more
      // stays on; a shorter page turns it off.
      if ((dynList != null) && (dynList.size() >= 20))
        this.activity.listView.setLoadingWithText(true, "");
      else
        this.activity.listView.setLoadingWithText(false, "");
      if (pageNo == 1)
        this.activity.adapter.replaceDynsFromMap(data);
      else
        this.activity.adapter.appendDynsFromMap(data);
      // Only the first non-null result starts the fade, because fadeAnimator is set from then on,
      // and headerFaded follows when the animation ends.
      if ((!this.activity.headerFaded) && (this.activity.fadeAnimator == null))
      {
       activity. fadeAnimator = ObjectAnimator.ofFloat(this.activity.headerMask, "alpha", new float[] { 1.0F, 0.0F });
        this.activity.fadeAnimator.setDuration(1000L);
        this.activity.fadeAnimator.setStartDelay(50L);
        this.activity.fadeAnimator.addListener(new HeaderFadeListener(this.activity));
        this.activity.fadeAnimator.start();
      }
    }
    else if (pageNo != 1)
      // The page never arrived, so the next load-more asks for it again.
      this.activity.pageNo -= 1;
  }
}
