/*
 * When the quantity input loses focus, this listener normalises the display. Empty input resets to
 * 1. A value above 1 shows as "X" plus the count with the decrease button enabled. Anything else
 * shows X1 with decrease disabled.
 */
package com.zallalin.wanwan.activity.shop;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.R;

final class QuantityFocusListener implements View.OnFocusChangeListener {
	final ShopOrderConfirmActivity activity;

	QuantityFocusListener(ShopOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		// Gaining focus does nothing.
		if (!hasFocus) {
			Editable editable = this.activity.quantityInput.getEditableText();
			String value = editable.toString();
			if (TextUtils.isEmpty(value)) {
				// Only the empty case writes the input back; other cases change just the label and
				// button.
				activity.quantityInput.setText("1");
				this.activity.quantityView.setText("X1");
				activity.decreaseButton
						.setBackgroundResource(R.drawable.decrease_diable);
				return;
			}
			try {
				int intValue = Integer.parseInt(value);
				// For example, "0" or "-3" show X1 but stay in the input as typed.
				if (intValue > 1) {
					activity.quantityView.setText("X" + intValue);
					activity.decreaseButton
							.setBackgroundResource(R.drawable.decrease_normal);
					return;
				} else {
					activity.quantityView.setText("X1");
					activity.decreaseButton
							.setBackgroundResource(R.drawable.decrease_diable);
					return;
				}
			} catch (Exception e) {
				// Non-numeric or out-of-int-range text is logged and leaves the display unchanged.
				e.printStackTrace();
				return;
			}
		}
	}
}
