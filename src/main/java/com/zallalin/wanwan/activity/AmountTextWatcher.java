/*
 * Filters the bill amount typed on the online-pay screen as it changes, so it stays a valid money
 * value, and switches the pay button on or off. After each edit it hides the price view. An empty
 * field or a lone dot resets the amount. Any other text may be trimmed before the activity is
 * asked to recompute. Deleting from the Editable inside afterTextChanged calls this method again,
 * so each rule removes one character and the next pass checks the result again.
 */
package com.zallalin.wanwan.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zallalin.wanwan.R;

final class AmountTextWatcher implements TextWatcher {
	final OnlinePayActivity activity;
	AmountTextWatcher(OnlinePayActivity onlinePayActivity) {
        super();
        activity = onlinePayActivity;
    }

    public final void afterTextChanged(Editable editable) {
        String editMoney = editable.toString();
        activity.priceView.setVisibility(View.GONE);
        // Empty text brings back the hint, greys out and disables the pay button, and clears the
        // computed amount.
        if ("".equals(editMoney)) {
            activity.amountInput.setHint("输入买单金额");
            activity.payButton.setBackgroundResource(R.drawable.order_btn_bg2);
            activity.payButton.setClickable(false);
            OnlinePayActivity.resetPayAmount(activity);
        } else if (".".equals(editMoney)) {// 第一次不可以输入点
            // A lone leading dot is removed, so the field can never start with ".".
            editable.delete(0, 1);
            activity.payButton.setBackgroundResource(R.drawable.order_btn_bg2);
            activity.payButton.setClickable(false);
            OnlinePayActivity.resetPayAmount(activity);
        } else {
			activity.amountInput.setHint("");
			activity.priceView.setVisibility(View.VISIBLE);
			// 第一次不可以输入0,除非是小数 0.
			if(editMoney.length() == 2 && editMoney.startsWith("0") && !"0.".equals(editMoney)) {
				// Two characters starting with 0, such as "05", lose the second one and leave "0".
				// "0." is kept so amounts below one can be typed.
				editable.delete(1, 2);
			}else {
				activity.payButton.setBackgroundResource(R.drawable.order_btn_bg);
				activity.payButton.setClickable(true);

				// 识别小数点第2位后的内容
				int point_index = editMoney.indexOf(".");
				if(point_index > 0) {
					// Example: "12.345" has its dot at index 2, so 6 - 2 - 1 = 3 digits follow it;
					// the delete below removes index 5 and leaves "12.34".
					int after_point_count = editMoney.length() - point_index - 1;
					// 最多只能输入两位小数点后的输入数字
					if(after_point_count > 2) {
						editable.delete(point_index+3, point_index+4);
						// Returning here keeps the three-decimal text away from the upper-limit
						// parse below.
						OnlinePayActivity.updatePayAmount(activity);
						return;
					}
				}

				// 如果用户输入的钱大于 99999.99， 那么默认给予删除。 amount必须小于等于 99999.99
				if(Double.parseDouble(editMoney) > 99999.99) {
// 删除最后一个
					editable.delete(editable.length() - 1, editable.length());
				}
				// Runs after the upper-limit trim as well, for example after "100000" has been cut
				// back to "10000".
				OnlinePayActivity.updatePayAmount(activity);
			}
		}
	}

	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence text, int start, int before, int count) {
	}
};
