/*
 * Builds one TagView per Tag and stores the Tag object as the view's tag, which lets
 * TagClickForwarder and getTagView find it again. The style fields are read only in addTagView.
 * onMeasure and onLayout walk the visible children with the same wrap rule and spacing, so the
 * rows placed in layout match the measured height.
 */
package com.zallalin.wanwan.view.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows tags as TagViews flowing left to right and wrapping into rows. Colours, background and
 * icon set beforehand apply to the tags added afterwards.
 */
public class TagListView extends ViewGroup {

	TagActionListener listener;
	private final View.OnClickListener clickForwarder = new TagClickForwarder(this);
	private int textColorRes;
	private int backgroundRes;
	private int iconRes;
	/**
	 * Gap between tags and between rows, 8dp in pixels; also each tag's horizontal padding, with
	 * half of it used vertically.
	 */
	private final int spacing;

	public TagListView(Context context) {
		this(context, null);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
				context.getResources().getDisplayMetrics());
	}

	public final void setOnTagClickListener(TagActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Both listener setters write the same field, so the later call wins.
	 */
	public final void setTagActionListener(TagActionListener listener) {
		this.listener = listener;
	}

	/**
	 * These take resource ids, not colour values; 0 leaves the TagView's own colour, and
	 * setTagColorRes writes the same field.
	 */
	public final void setTagTextColor(int colorRes) {
		this.textColorRes = colorRes;
	}

	public final void setTagColorRes(int colorRes) {
		this.textColorRes = colorRes;
	}

	public final void setTagBackground(int drawableRes) {
		this.backgroundRes = drawableRes;
	}

	public final void setTagIcon(int drawableRes) {
		this.iconRes = drawableRes;
	}

	public final void setRightIconRes(int drawableRes) {
		this.iconRes = drawableRes;
	}

	public final void setTags(List<Tag> tags) {
		setTags(tags, true);
	}

	/** Replaces all tags by the given ones. */
	public final void setTags(List<Tag> tags, boolean clickable) {
		// A null list just leaves the view empty.
		removeAllViews();
		if (tags == null)
			return;
		for (Tag tag : tags) {
			addTagView(tag, clickable, tag.isChecked());
		}
	}

	public final void addTag(Tag tag) {
		addTagView(tag, true, tag.isChecked());
	}

	public final void showTag(Tag tag, boolean clickable, boolean checked) {
		addTagView(tag, clickable, checked);
	}

	/**
	 * There is no duplicate check: adding the same Tag twice gives two views, and getTagView
	 * returns the first.
	 */
	public final void addTagView(Tag tag, boolean clickable, boolean checked) {
		TagView view = new TagView(getContext());
		view.setText(tag.getTitle());
		view.setTag(tag);
		view.setChecked(checked);
		view.setGravity(Gravity.CENTER);
		view.setPadding(spacing, spacing / 2, spacing, spacing / 2);
		if (textColorRes != 0)
			view.setTextColor(getResources().getColor(textColorRes));
		if (backgroundRes != 0)
			view.setBackgroundResource(backgroundRes);
		if (iconRes != 0)
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
		if (clickable)
			view.setOnClickListener(clickForwarder);
		addView(view);
	}

	/** The view that shows the given tag, or null. */
	public final TagView getTagView(Tag tag) {
		for (int i = 0; i < getChildCount(); i++) {
			// Compares by identity, so a different Tag object with the same title is not found.
			if (getChildAt(i).getTag() == tag)
				return (TagView) getChildAt(i);
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit, every tag stays on one row.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
			maxWidth = Integer.MAX_VALUE;
		int innerWidth = maxWidth - getPaddingLeft() - getPaddingRight();
		int x = 0, rowHeight = 0, height = 0, widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// A row wraps only when it already holds a tag, so a tag wider than the row gets a row
			// of its own instead of leaving an empty one.
			if (x > 0 && x + w > innerWidth) {
				height += rowHeight + spacing;
				x = 0;
				rowHeight = 0;
			}
			// x includes the trailing spacing and widest takes it off again. With innerWidth 300,
			// tags 120, 120 and 80 wide and 16px spacing, x is 272 after two tags; 272 + 80 > 300,
			// so the third tag starts row two.
			x += w + spacing;
			widest = Math.max(widest, x - spacing);
			rowHeight = Math.max(rowHeight, h);
		}
		height += rowHeight + getPaddingTop() + getPaddingBottom();
		// EXACTLY keeps the given width; otherwise the widest row plus padding is used, capped by
		// the limit.
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? maxWidth
				: Math.min(maxWidth, widest + getPaddingLeft() + getPaddingRight());
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// This uses the laid-out width rather than the measured one, so the rows match onMeasure
		// only when the two widths agree.
		int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0, y = getPaddingTop(), rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > 0 && x + w > innerWidth) {
				y += rowHeight + spacing;
				x = 0;
				rowHeight = 0;
			}
			// Each child is placed at its measured size, and a child shorter than its row sits at
			// the row's top.
			child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
			x += w + spacing;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
