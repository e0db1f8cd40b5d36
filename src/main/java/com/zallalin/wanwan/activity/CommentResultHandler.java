/*
 * Handles UI messages for TabWanQuanFm: showing the search bar, finishing a comment post and
 * scrolling the list. Codes 2, 7 and 3 are the results CommentPostTask2 sends, and each of them
 * dismisses the loading dialog and hides the search bar before showing a toast.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class CommentResultHandler extends Handler {
	final TabWanQuanFm fragment;

    CommentResultHandler(TabWanQuanFm fragment) {
        this.fragment = fragment;
    }

    public final void handleMessage(Message message)
    {
        if(message.what == 1000)
            fragment.showSearch();
        else
        if(message.what == 2)
        {
        	TabWanQuanFm.dismissLoadingDialog(fragment);
            fragment.hideSearch();
            // Only a successful post clears the comment input, so a failed or rejected comment
            // stays in the box.
            TabWanQuanFm.clearCommentInput(fragment);
            Toast.makeText(fragment.homeActivity, "\u8BC4\u8BBA\u6210\u529F", Toast.LENGTH_SHORT).show();
        } else
        if(message.what == 7)
        {
        	TabWanQuanFm.dismissLoadingDialog(fragment);
            fragment.hideSearch();
            String errMsg = (String)message.obj;
            Toast.makeText(fragment.homeActivity, errMsg, Toast.LENGTH_SHORT).show();
        } else
        if(message.what == 3)
        {
        	TabWanQuanFm.dismissLoadingDialog(fragment);
            fragment.hideSearch();
            Toast.makeText(fragment.homeActivity, "\u8BC4\u8BBA\u5931\u8D25", Toast.LENGTH_SHORT).show();
        } else
        if(message.what == 8)
        {
            // overlayHeight is refreshed only while searchBar is visible; otherwise the last value
            // is reused. For example, clickedIndex 900 and overlayHeight 600 scroll the list by
            // 300 over 200 ms.
            if(fragment.searchBar.getVisibility() == View.VISIBLE)
                fragment.overlayHeight = fragment.dimmedOverlay.getHeight();
            fragment.scrollDistance = fragment.clickedIndex - fragment.overlayHeight;
            if(fragment.scrollDistance != 0)
                fragment.listView.getRefreshableView().smoothScrollBy(fragment.scrollDistance, 200);
        }
    }
}
