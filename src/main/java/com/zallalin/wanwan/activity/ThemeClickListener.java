/*
 * When a theme in the feed's theme strip is picked, logs the Wanquan_Topic analytics event and
 * opens ThemeDynActivity in a new task. The theme's title travels as extra_tid and its subtitle as
 * extra_name.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;

import com.zallalin.wanwan.activity.theme.ThemeDynActivity;
import com.zallalin.wanwan.bean.Theme;
import com.zallalin.wanwan.view.ThemeSelectListener;
import com.umeng.analytics.MobclickAgent;

final class ThemeClickListener implements ThemeSelectListener {
    final DynListDataLoader dynListDataLoader;

    ThemeClickListener(DynListDataLoader dynListDataLoader) {
        this.dynListDataLoader = dynListDataLoader;
    }

    @Override
    public final void onThemeSelected(Theme theme) {
        MobclickAgent.onEvent(dynListDataLoader.dynListActivity.getApplicationContext(), "Wanquan_Topic");
        Intent intent = new Intent(dynListDataLoader.dynListActivity, ThemeDynActivity.class);
        intent.putExtra("extra_tid", theme.getTitle());
        intent.putExtra("extra_name", theme.getSubtitle());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dynListDataLoader.dynListActivity.startActivity(intent);
    }
}
