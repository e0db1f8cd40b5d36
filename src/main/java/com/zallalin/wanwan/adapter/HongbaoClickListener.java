/*
 * Opens HongbaoDeailActivity for one item, passing the code captured when the listener was created
 * as the extra_code extra. No NEW_TASK flag is added, so the adapter's context needs to be an
 * Activity for startActivity to work.
 */
package com.zallalin.wanwan.adapter;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.HongbaoDeailActivity;

final class HongbaoClickListener implements View.OnClickListener {

    final HongbaoAdapter adapter;
    private final String code;

    HongbaoClickListener(HongbaoAdapter adapter, String code) {
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        Intent intentDetial = new Intent();
        intentDetial.setClass(adapter.context, HongbaoDeailActivity.class);
        intentDetial.putExtra("extra_code", this.code);
        adapter.context.startActivity(intentDetial);
    }
}
