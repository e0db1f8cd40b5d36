/*
 * Lists Strategy entries in two row layouts: picFrom 2 uses an image-only row, anything else a
 * title-plus-thumbnail row, each with its own ImageLoader. setStrategies keeps the caller's list
 * object and appendStrategies grows it in place; a(pos) opens CommentWebviewActivity for the entry
 * one slot before pos.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.webview.CommentWebviewActivity;
import com.zallalin.wanwan.bean.Strategy;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.XCRoundRectImageView;

import java.util.List;

public class StrategyAdapter extends BaseAdapter implements com.huewu.pla.lib.internal.m {
  private List<Strategy> strategies;
  
  private LayoutInflater inflater;
  private Context context;
  private ImageLoader imageLoader;
  private ImageLoader thumbLoader;
  
  public StrategyAdapter(Context ctx) {
    inflater = LayoutInflater.from(ctx);
    // Both loaders need ctx cast to FragmentActivity, so the adapter must be built with one or the
    // cast throws ClassCastException.
    imageLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity) ctx);
    thumbLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity) ctx);
    context = ctx;
  }
  
  private Strategy getStrategy(int position) {
    return strategies.get(position);
  }

  /**
   * Indexes with pos - 1, so pos 1 opens the first strategy and pos 0 would be out of range.
   */
  @Override
  public final void a(int pos) {
    Strategy strategy = strategies.get(pos - 1);
    
    Intent i = new Intent();
    i.setClass(context, CommentWebviewActivity.class);
    i.putExtra("extra_id", strategy.getH5Id() + "");
    i.putExtra("extra_title", strategy.getTitle());
    i.putExtra("extra_url", strategy.getToUrl());
    i.putExtra("extra_type", "10");
    i.putExtra("extra_url_reload", false);
    context.startActivity(i);
  }
  
  public final void setStrategies(List<Strategy> strategies) {
    // Keeps the caller's list itself, not a copy, so appendStrategies later adds into that same
    // object.
    this.strategies = strategies;
    notifyDataSetChanged();
  }
  
  public final void appendStrategies(List<Strategy> list) {
    // With no list yet the given list is adopted as is; otherwise its items are added to the end
    // of the current one.
    if (this.strategies != null)
      this.strategies.addAll(list);
    else
      this.strategies = list;
    
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return strategies == null ? 0 : strategies.size();
  }

  @Override
  public Object getItem(int pos) {
    return getStrategy(pos);
  }

  @Override
  public long getItemId(int pos) {
    return pos;
  }

  @Override
  public int getViewTypeCount() {
    // Must match the two values getItemViewType returns, 0 and 1, so the list keeps a separate
    // recycle pool per layout.
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    // E.g. picFrom 2 gives type 0 (image row); picFrom 1 or any other value gives type 1 (text
    // row).
    return getStrategy(position).getPicFrom() == 2 ? 0 : 1;
  }
  
  @Override
  public View getView(int pos, View convertView, ViewGroup par) {
    int type = getItemViewType(pos);

    if (type == 0) {
      StrategyImageViewHolder holder;
      // Only a fresh row gets a holder; a recycled convertView comes from the same type's pool and
      // already has one in its tag.
      if (convertView == null) {
        holder = new StrategyImageViewHolder(this);
        convertView = inflater.inflate(R.layout.strategy_image_item, null);
        holder.imageView = (XCRoundRectImageView) convertView.findViewById(R.id.strategy_image);
        holder.imageView.setBottomCorners(false, false);
        convertView.setTag(holder);
      }
    } else {
      StrategyTextViewHolder holder;
      if (convertView == null) {
        holder = new StrategyTextViewHolder(this);
        convertView = inflater.inflate(R.layout.strategy_text_item, null);
        holder.imageView = (XCRoundRectImageView) convertView.findViewById(R.id.strategy_text_image);
        holder.textView = (TextView) convertView.findViewById(R.id.title);
        holder.imageView.setBottomCorners(true, true);
        convertView.setTag(holder);
      }
    }

    Strategy strategy = getStrategy(pos);

    if (strategy != null) {
      if (type == 0) {
        StrategyImageViewHolder holder = (StrategyImageViewHolder) convertView.getTag();
        if (!TextUtils.isEmpty(strategy.getVersionUrl())) {
          imageLoader.loadImage(strategy.getVersionUrl(), holder.imageView);
        } else {
          // Without a version URL the view loses its tag and image and shows a background
          // drawable, so a recycled row does not keep the previous entry's picture.
          holder.imageView.setTag(null);
          holder.imageView.setImageDrawable(null);
          holder.imageView.setBackgroundResource(R.drawable.background_plan_version);
        }
      } else {
        StrategyTextViewHolder holder = (StrategyTextViewHolder) convertView.getTag();
        thumbLoader.loadImage(strategy.getAutoPic(), holder.imageView);
        String title = strategy.getTitle();
        holder.textView.setText(title);
      }
    }

    return convertView;
  }
}
