/*
 * Lists Dyn entries through WanQuanItemLayout rows and plays voice clips with one shared
 * MediaPlayer. Entries come from a map under "dynList", appended without duplicate ids or
 * replacing the list, and keepTopDyns cuts the list to its first four. initPlayer must run before
 * togglePlay does anything; releasePlayer frees the player and stops the animation.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.view.WanQuanItemLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WanQuanListAdapter extends BaseAdapter {
  /**
   * Mutated in place by most methods, but replaceDynsFromMap swaps in a new list.
   */
  List<Dyn> dyns = new ArrayList<Dyn>();  
  List<Dyn> topDyns = new ArrayList<Dyn>();

  /**
   * likeAnimationEnabled drives setShowThemeTitle on every row and headerAnimationEnabled the
   * header of row 0 only; both start true and can only be switched off.
   */
  private boolean likeAnimationEnabled = true;
  private boolean headerAnimationEnabled = true;

  public final void disableLikeAnimation() {
    this.likeAnimationEnabled = false;
  }

  /**
   * These four methods only forward; addData and appendDynsFromMap both reach addDyns.
   */
  public final void removeItem(String id) {
    removeDyn(id);
  }

  public final void addData(Map<String, Object> map) {
    addDyns(map);
  }

  public final void appendDynsFromMap(Map<String, Object> map) {
    addDyns(map);
  }

  public final void setData(Map<String, Object> map) {
    replaceDynsFromMap(map);
  }

  public final void removeDyn(String id) {
    try {
      if (dyns == null || dyns.size() == 0 || TextUtils.isEmpty(id))
        return;

      // Removes only the first Dyn with a matching id; breaking right after remove keeps the
      // for-each from advancing over the changed list, which would throw
      // ConcurrentModificationException.
      for(Dyn dyn : dyns) {
        if (id.equals(dyn.getId())) {
          dyns.remove(dyn);
          break;
        }
      }

      notifyDataSetChanged();
    } catch (Exception e) {
    }
  }

  public final void setDyns(List<Dyn> list) {
    // A null list leaves the current entries; otherwise the same list object is cleared and
    // refilled.
    if (list == null) return;
    
    dyns.clear();
    dyns.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * Appends the dyns to the end, skipping ones already in the list.
   */
  public final void addDyns(Map<String, Object> map) {
    if (map == null || map.get("dynList") == null) return;
    
    @SuppressWarnings("unchecked")
    List<Dyn> ld = (List<Dyn>) map.get("dynList");
    
    List<Dyn> nl = new ArrayList<Dyn>();
    
    // Each incoming Dyn is compared by id with the current list only, so e.g. current A, B and
    // incoming B, C, C yield A, B, C, C.
    for (Dyn d : ld) {
      boolean uni = true;
      for (Dyn d2 : dyns)
        if (d2.getId().equals(d.getId())) {
          uni = false;
          break;
        }
      
      if (uni) nl.add(d);
    }
    
    dyns.addAll(nl);
    notifyDataSetChanged();
  }

  public final void disableHeaderAnimation() {
    this.headerAnimationEnabled= false;
  }

  Context context;
  LayoutInflater inflater;
  MediaPlayer player;
  ImageView playingImage;
  AnimationDrawable animation;
  String playingUrl = "";
  
  public WanQuanListAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  public final void togglePlay(String url) {
    try {
      // Without initPlayer the player is null and the call does nothing.
      if (player == null) return;
      
      // The same URL again stops playback and clears playingUrl; a different URL resets the player
      // and prepares it asynchronously with new prepared and completion listeners.
      if (url.equals(playingUrl)) {
        playingUrl = "";
        player.stop();
        stopAnimation();
      } else {
        player.reset();
        player.setDataSource(url);
        player.prepareAsync();
        player.setOnPreparedListener(new VoicePreparedListener(this, url));
        player.setOnCompletionListener(new VoiceCompletionListener(this));
      }
    } catch (Exception e) {
      // Any failure, including a null url, clears playingUrl and resets the play icon via
      // stopAnimation.
      playingUrl = "";
      stopAnimation();
    }
  }

  @SuppressWarnings("unchecked")
  public final void replaceDynsFromMap(Map<String, Object> map) {
    if (map == null || map.get("dynList") == null) return;

    // From here on, dyns is a copy of the map's list, so later edits here do not change it.
    dyns = new ArrayList<Dyn>((List<Dyn>) map.get("dynList"));
    notifyDataSetChanged();
  }

  public final void keepTopDyns() {
    topDyns.clear();

    // Keeps indexes 0 to 3, e.g. six entries become the first four; four or fewer stay as they
    // are.
    for(int i = 0; i <= 3; i ++) {
      if (i < (dyns.size())) {
        Dyn dynTmp = dyns.get(i);
        topDyns.add(dynTmp);
      }
    }

    dyns.clear();
    dyns.addAll(topDyns);
    notifyDataSetChanged();
  }

  public final void initPlayer() {
    playingUrl = "";
    // Creates the player only once; later calls just clear playingUrl.
    if (player == null)
      player = new MediaPlayer();
  }

  public final void releasePlayer() {
    try {
      playingUrl = "";
      stopAnimation();
      // Released and nulled, so togglePlay returns early until initPlayer builds a new player.
      if (player != null) {
        player.release();
        player = null;
      }
    } catch (Exception e) {
    }
  }

  public final void stopAnimation() {
    if (animation != null && animation.isRunning()) animation.stop();

    if (playingImage != null) playingImage.setImageResource(R.drawable.chat_list_activity_voice_item_play);
  }

  @Override
  public int getCount() {
    return dyns.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup par) {
    WanQuanViewHolder holder;
    if (convertView == null || convertView.getTag() == null) {
      holder = new WanQuanViewHolder(this, (byte) 0);
      convertView = inflater.inflate(R.layout.next_wanquan_item, null);
      holder.itemLayout = (WanQuanItemLayout) convertView
        .findViewById(R.id.wanquan_item_layout);

      convertView.setTag(holder);
    } else
      holder = (WanQuanViewHolder) convertView.getTag();
    
    Dyn dyn = dyns.get(position);
    
    // Row 0's header follows headerAnimationEnabled; every other row always shows its header.
    if (position == 0) {
      holder.itemLayout.setHeaderVisible(headerAnimationEnabled);
    } else 
      holder.itemLayout.setHeaderVisible(true);
    
    holder.itemLayout.setShowThemeTitle(likeAnimationEnabled);
    holder.itemLayout.bind(dyn);
    holder.itemLayout.setItemActionListener(new WanQuanDynListener(this));
    holder.itemLayout.setItemMoreListener(new WanQuanVoiceListener(this));
    
    return convertView;
  }
}
