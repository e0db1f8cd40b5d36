/*
 * Runs a NewVerifyTextButton's countdown. Each message with what 1 lowers the count by one and
 * refreshes the text, and reaching zero stops counting, restores the button and resets its text.
 */
package com.zallalin.wanwan.view;

import android.os.Handler;
import android.os.Message;

final class VerifyCountdownHandler extends Handler {

    final NewVerifyTextButton button;

    VerifyCountdownHandler(NewVerifyTextButton newVerifyTextButton) {
        button = newVerifyTextButton;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            button.countdown--;
            button.updateText();

            if (button.countdown == 0) {
                NewVerifyTextButton.stopCounting(button);
                NewVerifyTextButton.restoreButton(button);
                button.resetText();
            }

            if (button.counting && button.countdown > 0) {
                // Posts the next tick 1000 ms later only while counting and above zero, so
                // stopping the count ends the loop.
                button.timerHandler.sendEmptyMessageDelayed(1, 1000L);
            }
        }
    }
}
