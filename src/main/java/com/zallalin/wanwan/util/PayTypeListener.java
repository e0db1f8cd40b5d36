/*
 * Acts on the method chosen in the RechargePopup that PayHandler builds: 100 shows a confirmation
 * dialog with the amount, wired to confirmListener and payListener; 200 runs payByAlipay and 300
 * payByWechat. Other values do nothing.
 */
package com.zallalin.wanwan.util;

final class PayTypeListener implements PayTypeSelectedListener {
    final PayController owner;

    PayTypeListener(PayController controller) {
        super();
        owner = controller;
    }

    @Override
    public final void onPayTypeSelected(int checked) {
        if (checked == 100) {
            String message = (new StringBuilder("\u662F\u5426\u4ECE\u94B1\u5305\u652F\u4ED8\uFFE5")).append(owner.amount).append("").toString();
            // Any earlier confirmation dialog is closed first so it is not left behind.
            if (owner.confirmDialog != null && owner.confirmDialog.isShowing()) {
                owner.confirmDialog.dismiss();
            }
            owner.confirmDialog = PopUtil.showConfirmDialog(owner.activity, owner.confirmListener, owner.payListener, message, "", "");
        } else if (checked == 200) {
            owner.payByAlipay();
        } else if (checked == 300) {
            owner.payByWechat();
        }
    }
}
