/*
 * Toggles the adapter's shared popup on a long press. If the popup is showing, it is dismissed.
 * Otherwise the popup's button is tagged with this item, so the button's handler knows which like
 * to act on, and the popup drops down under the row's anchor view. Returning true consumes the
 * long press, even when popupWindow is null.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zallalin.wanwan.bean.MyLike;

final class MyLikeLongClickListener implements View.OnLongClickListener {
    final MyLikeAdapter adapter;
    private final TextView anchorView;
    private final MyLike like;

    MyLikeLongClickListener(MyLikeAdapter adapter, MyLike like, TextView anchorView) {
        this.adapter = adapter;
        this.like = like;
        this.anchorView = anchorView;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (adapter.popupWindow != null)
            if (adapter.popupWindow.isShowing()) {
                adapter.popupWindow.dismiss();
            } else {
                ((Button) adapter.popupWindow.getContentView().findViewById(2131101056)).setTag(like);
                adapter.popupWindow.showAsDropDown(anchorView);
            }
        return true;
    }
}
