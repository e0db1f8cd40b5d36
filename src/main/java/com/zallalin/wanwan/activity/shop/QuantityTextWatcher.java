/*
 * Keeps the order quantity in step with the text input. Each edit is parsed and passed to
 * changeQuantity, then shown as "X" plus the count. The decrease and increase buttons are styled
 * by whether the count is at 1 or at the cap. For sourceType 2, afterTextChanged caps the count at
 * maxQuantity. onTextChanged schedules a reset to the cap 300 ms later whenever the cap is
 * non-zero. Both delayed writes run this watcher again.
 */
package com.zallalin.wanwan.activity.shop;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zallalin.wanwan.R;

final class QuantityTextWatcher implements TextWatcher {
	
	final ShopOrderConfirmActivity activity;

	QuantityTextWatcher(ShopOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		String value = editable.toString();
		// Empty input counts as 1 while the field itself stays empty.
		if (TextUtils.isEmpty(value)) {
			activity.changeQuantity(1);
			activity.quantityView.setText("X1");
			activity.decreaseButton
					.setBackgroundResource(R.drawable.decrease_diable);
		} else {
			try {
				int intValue = Integer.parseInt(value);
				if (intValue > 1) {
					activity.changeQuantity(intValue);
					activity.quantityView.setText("X" + intValue);
					activity.decreaseButton
							.setBackgroundResource(R.drawable.decrease_normal);
					// Example: maxQuantity 5, sourceType 2, input 8 sets the quantity to 5 at
					// once, and the field shows 5 after 300 ms.
					if ((intValue > activity.maxQuantity)
							&& (activity.sourceType == 2)) {
						int maxQuantity = activity.maxQuantity;
						activity.changeQuantity(maxQuantity);
						activity.quantityView.setText("X" + maxQuantity);
						activity.quantityInput.postDelayed(new QuantityTextRunnable(
								this, maxQuantity), 300L);
						return;
					} else {
						// Only an exact hit on the cap for sourceType 2 greys the increase button;
						// other values above 1 return here.
						if ((intValue != activity.maxQuantity)
								|| (activity.sourceType != 2))
							return;
						activity.changeQuantity(intValue);
						activity.quantityView.setText("X" + intValue);
						activity.increaseButton
								.setBackgroundResource(R.drawable.increase_diable);
						return;
					}
				} else {
					activity.changeQuantity(1);
					activity.quantityView.setText("X1");
					activity.decreaseButton
							.setBackgroundResource(R.drawable.decrease_diable);
					return;
				}
			} catch (Exception e) {
				// Unparseable text, such as digits beyond int range, is logged and ignored.
				e.printStackTrace();
				return;
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence cs, int start,
			int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence cs, int start, int before,
			int count) {
		// Skips edits starting at index 0 or 1, a zero cap, and text not above the cap. For
		// example, typing a third digit to make 123 against a cap of 50 starts at index 2 and
		// schedules a reset.
		if ((start <= 1)
				|| (activity.maxQuantity == 0)
				|| !exceedsMax(cs, activity.maxQuantity))
			return;
		activity.quantityInput.postDelayed(new QuantityResetRunnable(this,
				String.valueOf(activity.maxQuantity)), 300L);
	}

	/**
	 * Parses the whole text; on overflow, an all-digit string counts as above the cap and anything
	 * else does not.
	 */
	private static boolean exceedsMax(CharSequence cs, int max) {
		try {
			return Integer.parseInt(cs.toString()) > max;
		} catch (NumberFormatException e) {
			// Digits too long for an int are above any cap.
			return TextUtils.isDigitsOnly(cs);
		}
	}
}
