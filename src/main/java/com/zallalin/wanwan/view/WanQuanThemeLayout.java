/*
 * Shows a horizontally scrolling list of themes. The gallery layout is inflated in the
 * constructor, and onFinishInflate then wires a horizontal LinearLayoutManager, spacing decoration
 * and a ThemeAdapter that holds this view. setThemes passes a list to that adapter, so it can only
 * be called after inflation has finished.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Theme;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.List;

public class WanQuanThemeLayout extends LinearLayout {
	
	private LinearLayoutManager layoutManager;
	private RecyclerView recyclerView;
	private ThemeAdapter themeAdapter;

	/** 话题点击事件 */
	ThemeSelectListener themeClickListener;
	
	/** 图片下载 */
	ImageLoader imageLoader;

	private Context context;

	public WanQuanThemeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	inflater.inflate(R.layout.theme_gallery_layout, this);
	}

	/**
	 * Both listener setters store into the same field.
	 */
	public final void setOnThemeClickListener(ThemeSelectListener themeClickListener) {
		setThemeClickListener(themeClickListener);
	}

	public final void setThemeClickListener(ThemeSelectListener themeClickListener) {
		this.themeClickListener = themeClickListener;
	}
	
	public final void setThemes(List<Theme> themes) {
		themeAdapter.setThemes(themes);
	}
	
	/**
	 * 主要是findviewbyid和监听设置
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The context must be a FragmentActivity, or this cast fails.
		imageLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity)context);
		
		layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		// Declares that adapter changes do not change the list's own size, so item updates skip
		// relaying out the list itself.
		recyclerView.setHasFixedSize(true);
		// The item margin dimension, in pixels, is passed to the decoration that spaces the theme
		// cells.
		int space = getResources().getDimensionPixelSize(R.dimen.info_img_item_margin);
		recyclerView.addItemDecoration(new ThemeSpacingDecoration(this, space));
		recyclerView.setLayoutManager(layoutManager);
		themeAdapter = new ThemeAdapter(this, context);
        recyclerView.setAdapter(themeAdapter);
	}
}
