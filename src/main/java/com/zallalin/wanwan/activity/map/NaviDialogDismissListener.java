/*
 * Closes the tip dialog that NaviChoiceListener stored in the activity's naviDialog field when the
 * dialog's button is clicked.
 */
package com.zallalin.wanwan.activity.map;

import android.view.View;

// Просто закрывает reminder-диалог
final class NaviDialogDismissListener implements View.OnClickListener {
    final NaviChoiceListener choiceListener;

    NaviDialogDismissListener(NaviChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    @Override
    public final void onClick(View view) {
        choiceListener.activity.naviDialog.dismiss();
    }
}
