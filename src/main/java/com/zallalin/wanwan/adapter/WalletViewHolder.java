/*
 * Groups the title, date and amount texts of one wallet row and its three dividers, plus a
 * reference to the owning WalletAdapter.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;
import android.widget.TextView;

final class WalletViewHolder {
    final WalletAdapter adapter;

    WalletViewHolder(WalletAdapter walletAdapter) {
        adapter = walletAdapter;
    }

    TextView titleText;
    TextView dateText;
    TextView amountText;
    View topDivider;
    View middleDivider;
    View bottomDivider;
}
