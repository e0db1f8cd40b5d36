/*
 * Click handler for a favorite row's action. It closes the popup if it is showing, then reads the
 * MyLike stored as the view's tag and passes its id, object id and type to postRequest.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

import com.zallalin.wanwan.bean.MyLike;

final class LikeItemClickListener implements View.OnClickListener {
	final MyLikeActivity activity;
	LikeItemClickListener(MyLikeActivity myLikeActivity) {
        super();
        activity = myLikeActivity;
    }

    public final void onClick(View view) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }

        MyLike my_like = (MyLike) view.getTag();

        // The type is stored as text and must parse as an integer.
        activity.postRequest(my_like.getId(), my_like.getObjId(), Integer.parseInt(my_like.getType()));
    }
}
