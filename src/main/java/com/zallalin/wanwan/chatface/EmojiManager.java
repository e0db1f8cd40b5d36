/*
 * Turns the emoji definitions read by FileUtils into one shared instance: each set is split into
 * pages for the picker, and matched text is turned into image spans. loadEmojis must run before
 * the pickers read sortGroups. It also fills resourceByName, which parseExpressions uses later to
 * map matched text back to drawables. buildEmojiSpan is the static path used when one emoji is
 * typed into an input field.
 */
package com.zallalin.wanwan.chatface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 管理表情插件
 */
public final class EmojiManager {
	/** 表情列表 */
	private List<ChatEmoji> allEmojis;
	/**
	 * Reassigned for every set in loadEmojis, so afterwards it holds the pages of the last set
	 * processed.
	 */
	public List<List<ChatEmoji>> emojiPages;
	private static EmojiManager instance = null;
	/**
	 * Emojis per page before the delete entry; every page built holds pageSize + 1 entries.
	 */
	private int pageSize = 20;// 每页表情个数
	/**
	 * Maps an emoji's text (second comma field of a definition line) to its drawable name without
	 * extension.
	 */
	private HashMap<String, String> resourceByName = new HashMap<String, String>();
	/**
	 * One entry per successfully loaded set, in file order, each a list of pages.
	 */
	public List<List<List<ChatEmoji>>> sortGroups = new ArrayList<List<List<ChatEmoji>>>();
	/** sortGroups under the name the chat screen reads. */
	public final List<List<List<ChatEmoji>>> faceList = sortGroups;

	private EmojiManager() {
	}

	/**
	 * Returns the name text with a single image span covering all of it, the bitmap scaled to a 20
	 * dp square; an empty or null name gives null.
	 */
	public static SpannableString buildEmojiSpan(Context context, int resId,
			String name) {

		if (TextUtils.isEmpty(name)) {
			return null;
		}

		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				resId);

		int emojiSize = CommonUtil.dpToPx(context, 20.0f);

		Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, emojiSize,
				emojiSize, true);

		ImageSpan imageSpan = new ImageSpan(context, scaleBitmap);

		SpannableString spannableString = new SpannableString(name);

		spannableString.setSpan(imageSpan, 0, name.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannableString;

	}

	/**
	 * 单例模式
	 */
	public static EmojiManager getInstance() {
		if (instance == null) {
			instance = new EmojiManager();
		}
		return instance;

	}

	/**
	 * Copies up to pageSize entries starting at pageIndex * pageSize, pads a short page with empty
	 * ChatEmoji cells, then appends the delete entry. Example: with 45 emojis, page 2 takes
	 * entries 40..44, adds 15 blanks and then the delete cell, 21 entries in all.
	 */
	private List<ChatEmoji> buildPage(int pageIndex) {
		int startIndex = pageIndex * pageSize;
		int endIndex = startIndex + pageSize;
		if (endIndex > allEmojis.size()) {
			endIndex = allEmojis.size();
		}
		List<ChatEmoji> dataList = new ArrayList<ChatEmoji>();
		dataList.addAll(allEmojis.subList(startIndex, endIndex));
		if (dataList.size() < pageSize) {
			for (int i = dataList.size(); i < pageSize; i++) {
				ChatEmoji object = new ChatEmoji();
				dataList.add(object);
			}
		}
		// Always true after the padding above, so every page ends with the delete entry.
		if (dataList.size() == pageSize) {
			ChatEmoji object = new ChatEmoji();
			object.setId(R.drawable.face_del_icon);
			dataList.add(object);
		}
		return dataList;
	}

	/**
	 * Handles the first match at or after startPos that names an existing drawable, spanning it
	 * with a square image. It then recurses from that match's end, and the break stops this loop
	 * because the recursive call has covered the rest.
	 */
	private void replaceEmojis(Context context, SpannableString spannable,
			Pattern p, int startPos, int emojiSize) {

		// Zero means use the default of 20 dp.
		if (emojiSize == 0) {
			emojiSize = CommonUtil.dpToPx(context, 20.0f);
		}
		Matcher m = p.matcher(spannable);
		while (m.find()) {
			String emojiText = m.group();

			// Matches before startPos were handled by an earlier call.
			if (m.start() < startPos) {
				continue;
			}
			String resName = resourceByName.get(emojiText);
			if (TextUtils.isEmpty(resName)) {
				continue;
			}

			int resId = context.getResources().getIdentifier(resName,
					"drawable", context.getPackageName());
			// getIdentifier returns 0 when no drawable has that name.
			if (resId == 0) {
				continue;
			}

			Drawable d = context.getResources().getDrawable(resId);
			d.setBounds(0, 0, emojiSize, emojiSize);
			ImageSpan span = new ImageSpan(d);

			int start = m.start();
			int end = start + emojiText.length();
			spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			if (end < spannable.length()) {
				// 如果整个字符串还未验证完，则继续。。
				replaceEmojis(context, spannable, p, end, emojiSize);

			}
			break;
		}
	}

	/**
	 * 分析文本中的表情
	 */
	public final SpannableString parseExpressions(Context context, String text) {
		if (text == null) {
			text = "";
		}
		SpannableString spannable = new SpannableString(text);
		// Matches '[' followed by one or more characters other than ']' and then ']', e.g.
		// "[smile]" in "hi[smile]!".
		Pattern pattern = Pattern.compile("\\[[^\\]]+\\]",
				Pattern.CASE_INSENSITIVE);

		// On any exception, the spans applied so far are kept and the text is still returned.
		try {

			replaceEmojis(context, spannable, pattern, 0, 0);
		} catch (Exception ex) {
			Log.e("dealExpression", ex.getMessage());
		}
		return spannable;

	}

	/** 加载表情 **/
	public final void loadEmojis(Context context) {
		// One list of lines per asset file; null means reading failed, and nothing is loaded.
		List<List<String>> files = FileUtils.readEmojiFiles(context);
		if (files == null)
			return;
		// Only a call that finds sortGroups empty loads anything, so repeated calls do not add
		// sets twice.
		if (sortGroups.size() <= 0) {
			for (int i = 0; i < files.size(); i++) {
				allEmojis = new ArrayList<ChatEmoji>();
				emojiPages = new ArrayList<List<ChatEmoji>>();
				List<String> svgLines = files.get(i);
				try {

					for (String s : svgLines) {
						// Field 0 is a file name whose extension is dropped to get the drawable
						// name, and field 1 is the emoji text; e.g. "a.png,[x]" gives drawable "a"
						// keyed by "[x]".
						String faceSet[] = s.split(",");

						String faceName = faceSet[0].substring(0,
								faceSet[0].lastIndexOf("."));
						// Stored even when no drawable exists; replaceEmojis then skips such names
						// because their id is 0.
						resourceByName.put(faceSet[1], faceName);

						int resId = context.getResources().getIdentifier(
								faceName, "drawable", context.getPackageName());

						if (resId == 0) {
							continue;
						}

						ChatEmoji faceEmoji = new ChatEmoji();
						faceEmoji.setId(resId);
						faceEmoji.setCharacter(faceSet[1]);
						faceEmoji.setFaceName(faceName);

						allEmojis.add(faceEmoji);

					}

					// Ceiling division: 45 emojis give (45 + 19) / 20 = 3 pages, and zero emojis
					// give none.
					int pageNum = (allEmojis.size() + pageSize - 1) / pageSize;

					for (int j = 0; j < pageNum; j++) {
						emojiPages.add(buildPage(j));
					}

					// A malformed line throws before this point, so that set is skipped and any
					// later set moves down one index.
					sortGroups.add(emojiPages);
				} catch (Exception e) {
					e.printStackTrace();

				}

			}
		}
	}

}
