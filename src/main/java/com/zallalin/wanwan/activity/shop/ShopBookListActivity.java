/*
 * Lists the user's shop bookings in a paged XListView and offers a delete action on long press.
 * onCreate shows the loading view and starts ShopBookListTask. onRefresh resets pageIndex to 1
 * before starting a new task, while onLoadMore starts one without changing pageIndex here.
 * showContentState takes the activity as an argument and either shows a message in the loading
 * view or hides it. A long press shows one popup, created once and reused, whose single entry
 * either deletes through ShopBookClickListener or is inert.
 */
package com.zallalin.wanwan.activity.shop;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.shop.OnShopBookLongClickListener;
import com.zallalin.wanwan.adapter.shop.ShopBookListAdapter;
import com.zallalin.wanwan.bean.shop.ShopBook;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import me.maxwin.view.XListView;

public class ShopBookListActivity extends ZallalinFragmentActivity implements
        OnShopBookLongClickListener, ScrollPositionCallback, XListView.IXListViewListener {

    private TitleLayout titleLayout;
    LoadingView loadingView;
    /**
     * Page numbering starts at 1; onRefresh() resets it to 1.
     */
    int pageIndex = 1;
    
    XListView listView;
    /** 订单操作弹窗 */
    PopupWindow bookMenuPopup;
    /**
     * Help dialog from PopUtil, replaced each time the second title position is tapped.
     */
    private AlertDialog confirmDialog;
    ShopBookListAdapter bookListAdapter;
    ShopBookRemoveTask bookRefreshTask;
    /** 加载订单列表的任务 */
    ShopBookListTask bookLoadTask;

    /** 根据加载结果显示提示信息或隐藏加载视图 */
    static void showContentState(ShopBookListActivity activity, boolean success, String message) {
        // On failure the loading view stays visible and shows the message; on success it is
        // hidden; the progress indicator is hidden in both cases.
        if (!success) {
            activity.loadingView.hideProgress();
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingView.showMessage(message);
        } else {
            activity.loadingView.hideProgress();
            activity.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_book_list);
        titleLayout = (TitleLayout) findViewById(2131099806);
        listView = (XListView) findViewById(R.id.xlv_shop_book_list);
        loadingView = (LoadingView) findViewById(R.id.lv_shop_book_list_loading);
        titleLayout.setCallback(this);
        bookListAdapter = new ShopBookListAdapter(this);
        bookListAdapter.setListener(this);
        // List setup: the four calls configure XListView, and setXListViewListener(this) registers
        // this activity for its onRefresh()/onLoadMore() callbacks.
        listView.setLoadMoreEnabled(false);
        listView.c(true);
        listView.g();
        listView.setXListViewListener(this);
        listView.a(bookListAdapter);
        // The loading view is shown before the first page request starts.
        loadingView.showLoading("努力加载中...");
        bookLoadTask = new ShopBookListTask(this);
        bookLoadTask.execute(new String[0]);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Stops the loading view when the activity is destroyed.
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }
    
    @Override
    public final void onShopBookLongClick(View anchor, final ShopBook book) {
        // One popup instance is reused: a showing one is dismissed first, then shown again at the
        // new anchor with its entry rebound to the new book.
        if (bookMenuPopup != null && bookMenuPopup.isShowing()) {
            bookMenuPopup.dismiss();
        }
        if(bookMenuPopup == null){
            View menuView = LayoutInflater.from(this)
                    .inflate(R.layout.popup_shop_share_points, null);
            bookMenuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            bookMenuPopup.setBackgroundDrawable(new BitmapDrawable());
            bookMenuPopup.setOutsideTouchable(true);
            bookMenuPopup.setFocusable(true);
        }
        bookMenuPopup.showAsDropDown(anchor);
        TextView menuText = (TextView) bookMenuPopup.getContentView()
                .findViewById(R.id.tv_pop_style_shop_share_points_item);
        // Defaults to the grey "cannot delete" entry; deletable books switch it to red "删除".
        String text = "不可删除";
        int bgColor = getResources().getColor(R.color.shop_selected_gray_shallow);
        if(book.isDeletable()){
            text =  "删除";
            bgColor = Color.parseColor("#FD5A5B");
        }
        menuText.setText(text);
        menuText.setBackgroundColor(bgColor);
        if (book.isDeletable()) {
            menuText.setOnClickListener(new ShopBookClickListener(this, book));
        } else {
            // Clearing the listener stops a tap on a non-deletable entry from acting on the book
            // bound last time.
            menuText.setOnClickListener(null);
        }
    }
    

    @Override
    public final void onPositionChanged(int index) {
        if (index == 0) {
            finish();
        } else if (index == 1) {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = PopUtil.showHelpDialog(this);
        }
    }

    /** 从第一页重新加载 */
    @Override
    public final void onRefresh() {
        // Page numbering restarts at 1 before the first page is reloaded.
        pageIndex = 1;
        bookLoadTask = new ShopBookListTask(this);
        bookLoadTask.execute(new String[0]);
    }

    /** 加载下一页 */
    @Override
    public final void onLoadMore() {
        // A fresh task is needed for each load, and bookLoadTask keeps only the latest one.
        bookLoadTask = new ShopBookListTask(this);
        bookLoadTask.execute(new String[0]);
    }

}
