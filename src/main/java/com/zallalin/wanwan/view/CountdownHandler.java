/*
 * Runs VerifyTextButton's countdown once per second. Each message with what 1 lowers countdown and
 * refreshes the text, and the handler sends itself a new message after 1000 ms while counting is
 * true and countdown stays above 0.
 */
package com.zallalin.wanwan.view;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.R;

final class CountdownHandler extends Handler {
    final VerifyTextButton button;

    CountdownHandler(VerifyTextButton button) {
        this.button = button;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            button.countdown -= 1;
            button.updateCountText();
            // At 0, counting becomes false, so the repost check below fails and the loop ends on
            // the resend text.
            if (button.countdown == 0) {
                button.counting = false;
                button.resetState();
                button.setNormalText(R.string.comp_vf_code_resend);
            }
            if ((button.counting) && (button.countdown > 0)) {
                button.handler.sendEmptyMessageDelayed(1, 1000L);
            }
        }
    }
}
