/*
 * Launches SearchMoreActivity from a header row. It passes the adapter's keyword and city id as
 * they stand at click time, plus a category code derived from the row's view type.
 */
package com.zallalin.wanwan.adapter.search;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.search.SearchMoreActivity;

final class SearchMoreClickListener implements View.OnClickListener {
    final MainSearchAdapter adapter;
    private final int type;

    SearchMoreClickListener(MainSearchAdapter adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        String extra = null;
        if (type == 0) {
            extra = "1";
        }
        if (type == 7) {
            extra = "3";
        }

        // Only types 0 and 7 map to a code. Any other header type, such as 6 or 9, leaves extra
        // null and the click does nothing.
        if (extra != null) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, SearchMoreActivity.class);
            intent.putExtra("extra_keyword", adapter.keyword);
            intent.putExtra("extra_city_id", adapter.cityId);
            intent.putExtra("extra_type", extra);
            adapter.context.startActivity(intent);
        }
    }
}
