/*
 * Feeds one page of ChatEmoji cells to a grid. Each new cell inflates face_item once and keeps its
 * ImageView in a ViewHolder stored as the view tag, so a reused cell skips the lookup. Each cell
 * then shows the delete icon, nothing, or the emoji image, depending on the entry.
 */
package com.zallalin.wanwan.chatface;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zallalin.wanwan.R;

import java.util.List;

public final class EmojiAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ChatEmoji> emojis;
	/**
	 * Size of the list at construction time; later changes to the list's length do not change the
	 * count.
	 */
	private int count = 0;

	public EmojiAdapter(Context context, List<ChatEmoji> list) {
		inflater = LayoutInflater.from(context);
		emojis = list;
		count = emojis.size();
	}

	public final int getCount() {
		return count;
	}

	public final Object getItem(int position) {
		return emojis.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		 
		ChatEmoji emoji = emojis.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.face_item, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.face_image_view);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The delete entry is recognised by its id equalling the delete drawable, because
		// buildPage gives it no character.
		if (emoji.getId() == R.drawable.face_del_icon) {
			convertView.setBackgroundDrawable(null);
			holder.image.setImageResource(emoji.getId());
		} else {
			// Padding cells from buildPage have no character, so their image is cleared; this
			// matters because a reused cell may still show an earlier emoji.
			if (TextUtils.isEmpty(emoji.getCharacter())) {
				convertView.setBackgroundDrawable(null);
				holder.image.setImageDrawable(null);
			} else {
				// The tag lets the emoji be read back from the image view.
				holder.image.setTag(emoji);
				holder.image.setImageResource(emoji.getId());
			}
		}

		return convertView;
	}

}
