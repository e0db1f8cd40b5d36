/*
 * Photo viewer built around a zoomable pager, a page label, a back button and an optional delete
 * button. Paging updates currentPosition and the label through a page-change listener. The delete
 * button opens a confirm dialog whose two buttons are handled by separate listener objects that
 * hold this view. The back button posts the current position to the caller's handler. Fields
 * without private access are shared with those helper listeners, and dismissDialog closes and
 * forgets the dialog.
 */
package com.zallalin.wanwan.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.PopUtil;

/**
 * 照片查看器
 */
public final class PhotoPagerView extends RelativeLayout implements View.OnClickListener {

	private MultipointZoomViewPager viewPager;
	/** 页号文本 */
	TextView pageIndexText;
	private ImageView deleteButton;
	private Context context;
	/**
	 * Caller-supplied. When it is null, neither the delete button nor the back button does
	 * anything.
	 */
	Handler handler;
	/** 当前显示页 */
	int currentPosition;
	int pageCount;
	private boolean showDeleteButton;
	private boolean showPageCount;
	/** 确认弹框 */
	AlertDialog dialog;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param hd
	 * @param showDeleteButton
	 *            是否显示删除图标
	 * @param showPageCount
	 *            是否显示页号
	 */
	public PhotoPagerView(Context context, Handler hd, boolean showDeleteButton,
			boolean showPageCount) {
		super(context);
		this.handler = hd;
		this.context = context;
		this.showPageCount = showPageCount;
		this.showDeleteButton = showDeleteButton;
		LayoutInflater.from(context).inflate(R.layout.photo_pager_layout, this);
		viewPager = (MultipointZoomViewPager) findViewById(R.id.ppl_viewpager);
		pageIndexText = (TextView) findViewById(R.id.page_index_value);
		deleteButton = (ImageView) findViewById(R.id.btn_delete);
		// INVISIBLE keeps the label's space in the layout, while the hidden delete button uses
		// GONE and frees its space.
		pageIndexText.setVisibility(this.showPageCount ? View.VISIBLE
				: View.INVISIBLE);
		// pageChangeListener is already set here, because field initializers run right after
		// super() and before the rest of the constructor body.
		viewPager.setOnPageChangeListener(pageChangeListener);
		if (this.showDeleteButton) {
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setOnClickListener(this);
		} else {
			deleteButton.setVisibility(View.GONE);
		}
		findViewById(R.id.btn_photo_back).setOnClickListener(this);

	}

	/** 关闭确认弹框 */
	static void dismissDialog(PhotoPagerView view) {
		// Does nothing unless a dialog exists and is showing. A dialog that was already closed
		// keeps its reference.
		if (view.dialog != null && view.dialog.isShowing()) {
			view.dialog.dismiss();
			view.dialog = null;
		}
	}

	/** 设置当前显示页 */
	public final void setCurrentPage(int position, int count) {
		// pageCount is stored before the pager moves, so the page-change listener, which reads it,
		// formats the right total. currentPosition itself is written only by that listener.
		this.pageCount = count;
		viewPager.setCurrentItem(position);
		// Position 0 with count 4 shows "1/4".
		pageIndexText.setText(new StringBuilder(String.valueOf(position + 1))
				.append("/").append(count).toString());
	}

	/** 设置适配器 */
	public final void setAdapter(PagerAdapter adapter) {
		viewPager.setAdapter(adapter);
	}

	/** Shows the pager when hidden, hides it when shown. */
	public final void toggle() {
		setVisibility(getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	/** 点击事件处理 */
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_delete:
			if (handler != null) {
				String text = "准备删除:" + currentPosition;
				// The dialog is kept in a field so that dismissDialog can close it later.
				dialog = PopUtil.showConfirmDialog((Activity) context,
						confirmListener, cancelListener,
						"要删除这张照片吗?", "取消", "确定");
			}
			
			break;
		case R.id.btn_photo_back:
			if (handler != null) {
				// The message with what 4 carries the current zero-based page index in arg1.
				Message msg = handler.obtainMessage(4);
				msg.arg1 = currentPosition;
				handler.sendMessage(msg);
				String text = "确定保存:" + currentPosition;
			}
			break;
		default:
			break;
		}
	}

	/** 确认监听 */
	private View.OnClickListener confirmListener = new DeleteClickListener(this);

	/** 取消监听 */
	private View.OnClickListener cancelListener = new PhotoDeleteCancelListener(this);
	/** 页号改变监听器 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

}
