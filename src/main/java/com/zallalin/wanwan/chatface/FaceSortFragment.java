/*
 * Shows one emoji set as horizontally swiped pages of 7-column grids, with a row of page dots
 * beneath them. The FACETYPE argument (1 or 2) picks index 0 or 1 of EmojiManager.sortGroups, so
 * loadEmojis must have loaded that many sets before the view is created. onPageSelected tracks
 * currentPage and restyles the dots. onItemClick uses currentPage to find which page's adapter was
 * tapped, and forwards the emoji to the listener set by the hosting layout.
 */
package com.zallalin.wanwan.chatface;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zallalin.wanwan.R;

import java.util.ArrayList;
import java.util.List;

public class FaceSortFragment extends Fragment implements ViewPager.OnPageChangeListener,
		AdapterView.OnItemClickListener {
	private ViewPager pager;
	private GridView gridView;
	/**
	 * Replaced in onCreateView by a reference to the manager's own list.
	 */
	public List<List<List<ChatEmoji>>> allEmojiGroups = new ArrayList<List<List<ChatEmoji>>>();
	private List<List<ChatEmoji>> pageGroups;
	private ArrayList<View> pageViews;
	private int faceType;
	private View rootView;
	private LinearLayout dotContainer;
	private ArrayList<ImageView> dots;
	private List<EmojiAdapter> gridAdapters;
	/**
	 * Index of the visible grid page; kept current by onPageSelected and read by onItemClick.
	 */
	private int currentPage = 0;
	private EmojiSelectListener emojiListener;
	/**
	 * Argument key whose int value picks the emoji set.
	 */
	public final static String FACETYPE = "com.zallalin.wanwan.chatface.FaceSortFragment.FACETYPE";

	/**
	 * Needs pager, which exists only after onCreateView.
	 */
	public final void resetToFirstPage() {
		pager.setCurrentItem(0);
	}

	public final void setEmojiListener(EmojiSelectListener listener) {
		emojiListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// Defaults to set 1 when the key is absent; arguments must have been set, because bundle
		// is dereferenced here.
		faceType = bundle.getInt(FACETYPE, 1);
		rootView = inflater.inflate(R.layout.chatting_emoji, null);
		pager = (ViewPager) rootView.findViewById(R.id.vp_contains);
		dotContainer = (LinearLayout) rootView.findViewById(R.id.iv_image);
		// 表情布局
		allEmojiGroups = EmojiManager.getInstance().sortGroups;
		Log.e("sortLists", "" + allEmojiGroups.size());
		if (faceType == 1) {
			pageGroups = allEmojiGroups.get(0);
		} else if (faceType == 2) {
			pageGroups = allEmojiGroups.get(1);
		}
		// 表情列表
		pageViews = new ArrayList<View>();
		gridAdapters = new ArrayList<EmojiAdapter>();
		// 中间添加表情页
		for (int i = 0; i < pageGroups.size(); i++) {
			gridView = new GridView(getActivity());
			EmojiAdapter adapter = new EmojiAdapter(getActivity(),
					pageGroups.get(i));
			gridView.setAdapter(adapter);
			gridAdapters.add(adapter);
			gridView.setOnItemClickListener(this);
			// Seven columns over the 21 entries of a page give three full rows, with the delete
			// cell last.
			gridView.setNumColumns(7);
			gridView.setBackgroundColor(Color.TRANSPARENT);
			gridView.setHorizontalSpacing(1);
			gridView.setVerticalSpacing(1);
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			gridView.setCacheColorHint(0);
			gridView.setPadding(5, 5, 5, 0);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			gridView.setGravity(Gravity.CENTER);
			pageViews.add(gridView);
		}
		pager.setAdapter(new ViewListPagerAdapter(pageViews));
		// Built after the pages so that there is exactly one dot per page view.
		addDots();
		pager.addOnPageChangeListener(this);
		return rootView;
	}

	/**
	 * 添加底部小点图片
	 * */
	private void addDots() {
		dots = new ArrayList<ImageView>();

		for (int i = 0; i < pageViews.size(); i++) {
			ImageView dot = new ImageView(getActivity());
			dot.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.dot_normal));

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
			params.leftMargin = 10;
			params.rightMargin = 10;

			if (i == 0) {
				params.width = 14;
				params.height = 14;
				dot.setImageBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.dot_select));
			} else {
				params.width = 12;
				params.height = 12;
			}

			if (dotContainer != null)
				dotContainer.addView(dot, params);
			// Kept in the list even when there is no container, so onPageSelected can still index
			// every dot.
			dots.add(dot);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is the cell within the grid, and currentPage picks which page's adapter it
		// belongs to.
		ChatEmoji emoji = (ChatEmoji) gridAdapters.get(currentPage).getItem(position);
		if (emojiListener != null)
			emojiListener.onEmojiSelected(emoji);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The selected dot gets the select image at 14 px and the rest the normal image at 12 px;
		// the margins are rebuilt to match addDots.
		currentPage = position;
		for (int i = 0; i < dots.size(); i++) {
			if (position == i) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
				params.width = 14;
				params.height = 14;
				params.leftMargin = 10;
				params.rightMargin = 10;
				dots.get(i).setImageBitmap(
						BitmapFactory.decodeResource(getResources(),
								R.drawable.dot_select));
				if (dotContainer != null)
					dots.get(i).setLayoutParams(params);
			} else {

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
				params.width = 12;
				params.height = 12;
				params.leftMargin = 10;
				params.rightMargin = 10;
				dots.get(i).setImageBitmap(
						BitmapFactory.decodeResource(getResources(),
								R.drawable.dot_normal));
				if (dotContainer != null)
					dots.get(i).setLayoutParams(params);
			}
		}
	}

}
