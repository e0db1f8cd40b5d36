/*
 * Opens DynCommentActivity from a UserZanAdapter entry. It fills the extras from the UserZan's
 * getters and picks a head view type from its city value.
 */
package com.zallalin.wanwan.adapter;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.DynCommentActivity;
import com.zallalin.wanwan.bean.UserZan;

final class ZanCommentClickListener implements View.OnClickListener {
    final UserZanAdapter adapter;

    private final UserZan zan;

    ZanCommentClickListener(UserZanAdapter userZanAdapter, UserZan userZan) {
        adapter = userZanAdapter;
        zan = userZan;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        // The city value picks the type: "0" gives 2, "2" gives 3, and anything else, null
        // included, leaves 0.
        int type = 0;
        if ("0".equals(zan.getCity())) {
            type = 2;
        } else if ("2".equals(zan.getCity())) {
            type = 3;
        }
        intent = new Intent(adapter.context, DynCommentActivity.class);
        intent.putExtra("id", zan.getAvatar());// dynId
        intent.putExtra("buserid", zan.getTime());// tounser id
        intent.putExtra("busername", zan.getContent());// tounser name
        intent.putExtra("extra_head_view_type", type);
        // The new-task flag lets startActivity run from adapter.context even when it is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        adapter.context.startActivity(intent);
    }
}
