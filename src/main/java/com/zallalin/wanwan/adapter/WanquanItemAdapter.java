/*
 * Shows a list of strings, one per row, as the title text of a theme item layout. setItems keeps
 * the caller's list itself and refreshes the view; a null list counts as zero rows.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;

import java.util.List;

public class WanquanItemAdapter extends BaseAdapter {
  private Context context;
  private List<String> items;
  private LayoutInflater inflater;
  
  public WanquanItemAdapter(Context ctx) {
    context = ctx;
    inflater = LayoutInflater.from(context);
  }
  
  public final void setItems(List<String> items) {
    this.items = items;
    notifyDataSetChanged();
  }
  
  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public Object getItem(int pos) {
    // Reads items without a null check, so it needs a list set by setItems first.
    return items.get(pos);
  }

  @Override
  public long getItemId(int pos) {
    return pos;
  }

  @Override
  public View getView(int pos, View convertView, ViewGroup par) {
    WanquanItemViewHolder holder;

    // Only a fresh row is inflated; a recycled convertView already holds its holder in its tag.
    if (convertView == null) {
      holder = new WanquanItemViewHolder(this);
      convertView = inflater.inflate(R.layout.next_wanquan_theme_item, null);
      holder.titleText = (TextView) convertView.findViewById(R.id.item_title_text);
      convertView.setTag(holder);
    } else {
      holder = (WanquanItemViewHolder) convertView.getTag();
    }

    String item = items.get(pos);
    holder.titleText.setText(item);
    return convertView;
  }
}
