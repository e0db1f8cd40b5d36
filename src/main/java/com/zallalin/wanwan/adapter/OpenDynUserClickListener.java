/*
 * Opens DynUserActivity for the post currently held by the adapter, passing its id as "queryid".
 */
package com.zallalin.wanwan.adapter;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.DynUserActivity;

/**
 * 跳转赞过动态的用户列表
 */
final class OpenDynUserClickListener implements View.OnClickListener {
    final InterestCircleAdapter2 adapter;

    OpenDynUserClickListener(InterestCircleAdapter2 interestCircleAdapter2) {
        adapter = interestCircleAdapter2;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, DynUserActivity.class);
        // content is read at click time and must be non-null by then.
        intent.putExtra("queryid", adapter.content.getId());
        // The new-task flag lets startActivity work even when adapter.context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
