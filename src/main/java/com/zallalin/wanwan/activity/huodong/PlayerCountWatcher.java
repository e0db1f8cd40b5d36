/*
 * Copies the whole text of the player count field into the activity after every edit. The activity
 * therefore holds the latest typed value as a string, which is empty once the field is cleared.
 * The other two callbacks do nothing.
 */
package com.zallalin.wanwan.activity.huodong;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the typed player count in the activity's playerCount. */
final class PlayerCountWatcher implements TextWatcher {
    final HuoDongAddActivity activity;

    PlayerCountWatcher(HuoDongAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.playerCount = s.toString();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
