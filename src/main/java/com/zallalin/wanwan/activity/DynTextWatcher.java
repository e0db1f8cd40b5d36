package com.zallalin.wanwan.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class DynTextWatcher implements TextWatcher {
	final AddDynActivity activity;
    CharSequence text;

    DynTextWatcher(AddDynActivity addDynActivity) {
        this.activity = addDynActivity;
    }

    /**
     * Uses the text captured in onTextChanged, which fires before this method. The counter reads,
     * for example, "42/150", and refreshSubmitButton then runs with the updated hasText.
     */
    public final void afterTextChanged(Editable editable)
    {
        int length = text.length();
        activity.tipView.setText((new StringBuilder(String.valueOf(length))).append("/150").toString());
        if(length > 0)
            activity.hasText = true;
        else
            activity.hasText = false;
        activity.refreshSubmitButton();
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {}

    public final void onTextChanged(CharSequence charSequence, int i, int j, int k) {
        text = charSequence;
    }
}
