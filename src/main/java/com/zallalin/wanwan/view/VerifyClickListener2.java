/*
 * Click listener for a NewVerifyTextButton that runs the button's callback only when one is set
 * and no countdown is running.
 */
package com.zallalin.wanwan.view;

import android.view.View;

final class VerifyClickListener2 implements View.OnClickListener {

    final NewVerifyTextButton button;

    VerifyClickListener2(NewVerifyTextButton newVerifyTextButton) {
        button = newVerifyTextButton;
    }

    @Override
    public final void onClick(View v) {
        if (button.callback != null && !button.counting) {
            button.callback.onAction();
        }
    }
}
