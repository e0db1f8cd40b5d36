/*
 * Sets the avatar on the handler's thread for message 0. A non-empty URL in msg.obj loads through
 * the activity's image loader into avatarView. A null or empty URL sets the default avatar
 * drawable.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zallalin.wanwan.R;

final class DynListImageHandler extends Handler {
    final DynListActivity dynListActivity;

    DynListImageHandler(DynListActivity activity) {
        dynListActivity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == 0) {
            String url = (String) msg.obj;
            if (!TextUtils.isEmpty(url)) {
                dynListActivity.imageLoader.displayImage(url, dynListActivity.avatarView);
            } else {
                dynListActivity.avatarView.setImageResource(R.drawable.avatar_default);
            }
        }
    }
}
