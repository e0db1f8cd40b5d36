/*
 * Applies the same typing rules as the female price watcher to the activity's male price field.
 * Each correction rewrites the field and returns, and the resulting setText call runs this watcher
 * again on the corrected text, repeating until nothing more changes.
 */
package com.zallalin.wanwan.activity.huodong;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 第二个价格输入框输入处理
 */
final class SecondPriceFieldWatcher implements TextWatcher {
	final HuoDongAddPriceActivity activity;

    SecondPriceFieldWatcher(HuoDongAddPriceActivity huodongAddPriceActivity) {
		activity = huodongAddPriceActivity;
	}

	/**
     * 输入之后
     */
    @Override
    public final void afterTextChanged(Editable s) {
    	
    }

    /**
     * 输入之前
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * 输入过程中
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Every branch writes to malePriceEdit regardless of the source of s, so this watcher must
        // be attached to that field alone.
        String contents = s.toString();
        if(contents.startsWith(".")) {
            activity.malePriceEdit.setText("");
            return;
        }else if(contents.startsWith("0") && contents.length() == 2 && !(contents.startsWith("0."))){
            activity.malePriceEdit.setText("0");
            activity.malePriceEdit.setSelection(1);
            return;
        }

        // 最多两位小数
        if(contents.contains(".")){
            int index = contents.indexOf(".");
            // A third decimal is cut off: "9.999" has its point at index 1, and 5 - 1 = 4 > 3, so
            // it becomes "9.99".
            if(contents.length()-index > 3){
                contents = contents.substring(0, contents.length() -1);
                activity.malePriceEdit.setText(contents);
                activity.malePriceEdit.setSelection(contents.length());
                return;
            }
        }
        // 不超过1000
        if (!TextUtils.isEmpty(contents)) {
            // Values above 1000 lose their last character; for example, "1500" becomes "150".
            if (Double.parseDouble(contents) > 1000) {
                contents = contents.substring(0, contents.length() -1);
                activity.malePriceEdit.setText(contents);
                activity.malePriceEdit.setSelection(contents.length());
                return;
            }
        }

    }
}
