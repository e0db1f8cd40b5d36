/*
 * Groups the avatar, name, time and amount views of one transaction row.
 */
package com.zallalin.wanwan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TransactionInfoHolder {
    ImageView avatarImage;

    TextView nameText;
    TextView timeText;
    TextView amountText;
}
