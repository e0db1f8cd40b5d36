/*
 * Hosts the emoji picker under a chat input. It holds a ViewPager of four fragments (a blank one
 * at each end around two FaceSortFragments) and two tab images that switch between the sets.
 * Tapped emojis arrive through onEmojiSelected, which either deletes text before the cursor or
 * appends the emoji as an image span, keeping the text at no more than 45 characters.
 * onFinishInflate calls setup once the child views exist. PageChangeListener reads and writes
 * currentPage, viewPager, the tabs and useAltColors directly.
 */
package com.zallalin.wanwan.chatface;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class FaceRelativeLayout extends LinearLayout implements
		View.OnClickListener, AdapterView.OnItemClickListener, EmojiSelectListener {
	/**
	 * Package-visible fields here are read by PageChangeListener.
	 */
	ViewPager viewPager;
	ImageView firstTab;
	ImageView secondTab;
	private View emojiBar;
	private FaceSortFragment firstSortFragment, secondSortFragment;
	/** 当前表情页 */
	int currentPage;

	private List<List<ChatEmoji>> emojiLists;
	private List<EmojiAdapter> adapters;
	/** 表情输入框 */
	private EditText inputField;
	/** 监听事件 */
	private FaceLayoutListener listener;
	private ArrayList<Fragment> fragments;
	private PageChangeListener pageChangeListener;

	/**
	 * Used in setup, which casts it to FragmentActivity to get the support fragment manager, so
	 * this view must sit inside a FragmentActivity.
	 */
	private Context context;

	/**
	 * When true, the tab colours use the _a colour variants.
	 */
	boolean useAltColors;

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FaceRelativeLayout(Context context) {
		super(context);
		this.context = context;
	}
	
	public FaceRelativeLayout(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		this.context = context;
	}

	/**
	 * Looks up the children, wires the tabs, and builds the fragment list in pager order: blank,
	 * set 1, set 2, blank.
	 */
	public final void setup() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		inputField = (EditText) findViewById(R.id.chat_list_input);
		emojiBar = findViewById(R.id.emojiBar);
		firstTab = (ImageView) findViewById(R.id.first_tab);
		secondTab = (ImageView) findViewById(R.id.second_tab);
		currentPage = 0;
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		fragments = new ArrayList<Fragment>();
		// The blank edge pages give a swipe past either set somewhere to land; PageChangeListener
		// then immediately sends the pager back.
		Fragment nullFragment = new NullFragment(context);
		fragments.add(nullFragment);
		adapters = new ArrayList<EmojiAdapter>();
		firstSortFragment = new FaceSortFragment();
		Bundle firstSortArgs = new Bundle();
		// FACETYPE values 1 and 2 select sortGroups index 0 and 1 in FaceSortFragment.
		firstSortArgs.putInt(FaceSortFragment.FACETYPE, 1);
		firstSortFragment.setArguments(firstSortArgs);
		fragments.add(firstSortFragment);
		firstSortFragment.setEmojiListener(this);
		secondSortFragment = new FaceSortFragment();
		Bundle secondSortArgs = new Bundle();
		secondSortArgs.putInt(FaceSortFragment.FACETYPE, 2);
		secondSortFragment.setArguments(secondSortArgs);
		secondSortFragment.setEmojiListener(this);
		fragments.add(secondSortFragment);

		Fragment lastNullFragment = new NullFragment(context);
		fragments.add(lastNullFragment);

		// Without a viewPager child, the fragments are built but never attached.
		if (viewPager != null) {
			FragmentTabAdapter tabAdapter = new FragmentTabAdapter(
					((FragmentActivity) context).getSupportFragmentManager());
			tabAdapter.setFragments(fragments);
			viewPager.setAdapter(tabAdapter);
			// Starts on the first set, which is pager page 1 because page 0 is the blank edge.
			viewPager.setCurrentItem(1);
			currentPage = 1;
			// Removing the previous listener keeps repeated setup calls, such as those from
			// refresh, from stacking listeners.
			if (pageChangeListener != null) {
				viewPager.removeOnPageChangeListener(pageChangeListener);
			}
			pageChangeListener = new PageChangeListener(this);
			viewPager.addOnPageChangeListener(pageChangeListener);
		}

	}

	/**
	 * Delete entry: if the text from just before the cursor to the end is exactly "]" and the text
	 * contains "[", removes from the last "[" up to the cursor; otherwise removes one character.
	 * Example: "ab[x]" with the cursor at 5 gives tail "]", deletes indices 2..5 and leaves "ab".
	 */
	@Override
	public final void onEmojiSelected(final ChatEmoji emoji) {
 		 
		if (emoji.getId() == R.drawable.face_del_icon) {
			int selection = inputField.getSelectionStart();
			String text = inputField.getText().toString();
			// At cursor 0 there is nothing before it to delete.
			if (selection > 0) {
				String tail = text.substring(selection - 1);
				if ("]".equals(tail) && text.lastIndexOf("[") >= 0) {
					int start = text.lastIndexOf("[");
					int end = selection;
					inputField.getText().delete(start, end);
					return;
				}
				inputField.getText().delete(selection - 1, selection);
			}
		}
		// The delete and blank entries have no character, so only real emojis reach the append.
		if (!TextUtils.isEmpty(emoji.getCharacter())) {
			if (listener != null) {
				FaceLayoutListener current = listener;
			}
			// Drops the emoji if the text plus the emoji's text would exceed 45 characters; e.g.
			// 40 + 6 = 46 is rejected.
			if (inputField.getText().toString().length()
					+ emoji.getCharacter().length() > 45) {
				return;
			}

			EmojiManager.getInstance();
			// Appends the emoji's own text carrying an image span, so the field's text keeps the
			// textual form while the image is shown.
			SpannableString spannableString = EmojiManager.buildEmojiSpan(
					getContext(), emoji.getId(), emoji.getCharacter());

			inputField.append(spannableString);
 
		}
	}

	public final void setUseAltColors() {
		useAltColors = true;
	}

	/**
	 * Highlights the tapped tab by swapping the two background colours, shows its set (pager page
	 * 1 or 2) and scrolls that set back to its first grid page.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.first_tab:
			if (!useAltColors) {
				firstTab.setBackgroundColor(getResources().getColor(
						R.color.emoji_bar_background1));
				secondTab.setBackgroundColor(getResources().getColor(
						R.color.emoji_bar_background2));
			} else {
				firstTab.setBackgroundColor(getResources().getColor(
						R.color.emoji_bar_background1_a));
				secondTab.setBackgroundColor(getResources().getColor(
						R.color.emoji_bar_background2_a));
			}
			viewPager.setCurrentItem(1);
			firstSortFragment.resetToFirstPage();

			break;
		case R.id.second_tab:
			if (!useAltColors) {
				firstTab.setBackgroundColor(getResources().getColor(
						R.color.emoji_bar_background2));
				secondTab.setBackgroundColor(getResources().getColor(
						R.color.emoji_bar_background1));
			} else {
				firstTab.setBackgroundColor(getResources().getColor(
						R.color.emoji_bar_background2_a));
				secondTab.setBackgroundColor(getResources().getColor(
						R.color.emoji_bar_background1_a));
			}

			viewPager.setCurrentItem(2);
			secondSortFragment.resetToFirstPage();

			break;
		}
	}

	/**
	 * Runs once the children are inflated, which the findViewById calls in setup need.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 获取表情分页数据并初始化布局
		EmojiManager manager = EmojiManager.getInstance();
		emojiLists = manager.emojiPages;
		setup();
	}

	/**
	 * 表情点击事件
	 * */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Follows the same delete and append rules as onEmojiSelected, but reads the emoji from
		// adapters at currentPage.
		ChatEmoji emoji = (ChatEmoji) adapters.get(currentPage)
				.getItem(position);
		if (emoji.getId() == R.drawable.face_del_icon) {
			int selection = inputField.getSelectionStart();
			String text = inputField.getText().toString();
			if (selection > 0) {
				String tail = text.substring(selection - 1);
				if ("]".equals(tail) && text.lastIndexOf("[") >= 0) {
					int start = text.lastIndexOf("[");
					int end = selection;
					inputField.getText().delete(start, end);
					return;
				}
				inputField.getText().delete(selection - 1, selection);
			}
		}
		if (!TextUtils.isEmpty(emoji.getCharacter())) {
			if (this.listener != null) {
				FaceLayoutListener current = this.listener;
			}
			if (inputField.getText().toString().length()
					+ emoji.getCharacter().length() > 45) {
				return;
			}
			EmojiManager.getInstance();
			SpannableString spannableString = EmojiManager.buildEmojiSpan(
					getContext(), emoji.getId(), emoji.getCharacter());
			inputField.append(spannableString);

		}

	}

	/** Shows the emoji pages again (after they were loaded). */
	public final void refresh() {
		// Rebuilds the whole pager so that fragments created after loading see the filled sets.
		emojiLists = EmojiManager.getInstance().emojiPages;
		setup();
	}
}
