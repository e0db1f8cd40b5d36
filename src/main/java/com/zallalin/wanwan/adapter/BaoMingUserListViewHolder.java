/*
 * Groups the views of one row shown by BaoMingUserListAdapter, together with a reference to that
 * adapter. The fields are package-private and start out null, so code in the same package assigns
 * and reads them directly.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.XCRoundRectImageView;

final class BaoMingUserListViewHolder {

    BaoMingUserListViewHolder(BaoMingUserListAdapter baoMingUserListAdapter) {
        adapter = baoMingUserListAdapter;
    }

    final BaoMingUserListAdapter adapter;
    XCRoundRectImageView avatarImage;
    TextView nameText;//名称textview
    ImageView badgeImage;//与用户的名字同一行的图片标识
    TextView ageText;//年龄textview
    SexView sexView;//性别星座
    TextView cityText;//城市textview
    TextView statusText;
    TextView jobText;//工作textview
    TextView signText;//签名textview
    View divider;
}
