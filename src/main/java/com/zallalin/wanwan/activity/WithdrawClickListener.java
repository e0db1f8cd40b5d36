/*
 * Button handler for the withdrawal tip dialog. It closes the dialog and, for balances of 300 or
 * more, calls withdraw with an argument set by the 79999 cap.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

final class WithdrawClickListener implements View.OnClickListener {
    final WalletHandler handler;
    private final double amount;

    WithdrawClickListener(WalletHandler walletHandler, double amount) {
        handler = walletHandler;
    this.amount = amount;
    }

    @Override
    public final void onClick(View view) {
        // Below 300 the click only closes the dialog.
        handler.activity.dismissLoading();
        if (!(amount < 300)) {
            if (amount > 79999.00) {
                // Example: 80000 passes "1.0", the part above the cap, while amounts up to 79999
                // pass "0".
                handler.activity.withdraw(new StringBuilder(String.valueOf(amount - 79999.00)).toString());
            } else {
                handler.activity.withdraw("0");
            }
        }
    }
}
