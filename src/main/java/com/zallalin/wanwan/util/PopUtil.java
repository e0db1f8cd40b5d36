/*
 * Builds dialogs from three layouts. showButtonDialog fills a title, a message and a left and a
 * right button; showMenuDialog fills two options and a cancel entry; showLoadingDialog shows a
 * spinner with optional text. Most public methods are aliases that only pick texts and listeners
 * and forward to these builders, so a change to a builder reaches every dialog routed through it.
 * Each builder creates, shows and returns its dialog, so it must be called on the main thread with
 * a context that can show a window.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.HomeTabActivity;

/**
 * Dialogs, toasts, loading dialogs and popups of the app.
 * A button of a dialog closes the dialog and then calls its listener (if any).
 * Two-button dialogs: the first listener and text belong to the left button, the second to the right.
 */
public class PopUtil {

	// ---- toasts ----

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(Context context, String text) {
		// Despite the name, this opens a one-button tip dialog, not a toast.
		showTipDialog(context, text);
	}

	// ---- loading dialogs ----

	public static AlertDialog showLoadingDialog(Context context) {
		return showLoadingDialog(context, null);
	}

	/** A dialog with a spinning progress and the message (none when empty). */
	public static AlertDialog showLoadingDialog(Context context, String message) {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_loading_dialog, null);
		TextView textView = (TextView) view.findViewById(R.id.pop_loading_text);
		textView.setText(message);
		// A null or empty message hides the text line, leaving only the spinner.
		textView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
		AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
		// Touches outside do not close it, but the back key still can, since the dialog stays
		// cancelable.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	/**
	 * This and the following loading variants all forward to showLoadingDialog, so they look and
	 * behave alike. The one-argument forms show no text.
	 */
	public static AlertDialog showProgressDialog(Context context) {
		return showLoadingDialog(context, null);
	}

	public static AlertDialog showProgressDialog(Context context, String message) {
		return showLoadingDialog(context, message);
	}

	public static AlertDialog createLoadingDialog(Context context) {
		return showLoadingDialog(context, null);
	}

	public static AlertDialog createLoadingDialog(Context context, String message) {
		return showLoadingDialog(context, message);
	}

	public static AlertDialog createProgressDialog(Context context, String message) {
		return showLoadingDialog(context, message);
	}

	public static AlertDialog showLoading(Context context, String message) {
		return showLoadingDialog(context, message);
	}

	public static AlertDialog showWaitDialog(Context context) {
		return showLoadingDialog(context, null);
	}

	public static AlertDialog showWaitingDialog(Context context, String message) {
		return showLoadingDialog(context, message);
	}

	// ---- two-button dialogs ----

	/** Message with a left (cancel) and a right (confirm) button. */
	public static AlertDialog showConfirmDialog(Context context, View.OnClickListener cancelListener,
			View.OnClickListener confirmListener, CharSequence message, String cancelText, String confirmText) {
		// The cancel arguments go to the left button and confirm to the right. A null title hides
		// the title row.
		return showButtonDialog(context, null, message, cancelText, cancelListener, confirmText, confirmListener);
	}

	/** Title and message with a left (cancel) and a right (confirm) button. */
	public static AlertDialog showConfirmDialog(Context context, View.OnClickListener cancelListener,
			View.OnClickListener confirmListener, CharSequence title, CharSequence message, String cancelText,
			String confirmText) {
		return showButtonDialog(context, title, message, cancelText, cancelListener, confirmText, confirmListener);
	}

	/** Confirms the bank card to bind: its details, then cancel and confirm. */
	public static AlertDialog showConfirmDialog(Context context, String accountName, String cardNumber,
			String bankName, String address, View.OnClickListener confirmListener, String remark) {
		// Builds one label-and-value line per card detail. The remark is added as a last line only
		// when it is non-empty.
		StringBuilder message = new StringBuilder();
		message.append(context.getString(R.string.pop_bank_account_name)).append(accountName).append('\n');
		message.append(context.getString(R.string.pop_bank_card_number)).append(cardNumber).append('\n');
		message.append(context.getString(R.string.pop_bank_name)).append(bankName).append('\n');
		message.append(context.getString(R.string.pop_bank_address)).append(address);
		if (!TextUtils.isEmpty(remark)) {
			message.append('\n').append(remark);
		}
		// Cancel has no listener, so it only closes the dialog.
		return showButtonDialog(context, context.getString(R.string.pop_bank_confirm_title), message,
				context.getString(R.string.pop_cancel), null, context.getString(R.string.pop_confirm), confirmListener);
	}

	public static AlertDialog showConfirm(Context context, View.OnClickListener cancelListener,
			View.OnClickListener confirmListener, CharSequence message, String cancelText, String confirmText) {
		// This and the next aliases keep the left-then-right order of showConfirmDialog unchanged.
		return showConfirmDialog(context, cancelListener, confirmListener, message, cancelText, confirmText);
	}

	public static AlertDialog createConfirmDialog(Context context, View.OnClickListener cancelListener,
			View.OnClickListener confirmListener, CharSequence message, String cancelText, String confirmText) {
		return showConfirmDialog(context, cancelListener, confirmListener, message, cancelText, confirmText);
	}

	public static AlertDialog createTwoButtonDialog(Context context, View.OnClickListener cancelListener,
			View.OnClickListener confirmListener, CharSequence message, String cancelText, String confirmText) {
		return showConfirmDialog(context, cancelListener, confirmListener, message, cancelText, confirmText);
	}

	public static AlertDialog showChoiceDialog(Context context, View.OnClickListener leftListener,
			View.OnClickListener rightListener, CharSequence message, String leftText, String rightText) {
		return showConfirmDialog(context, leftListener, rightListener, message, leftText, rightText);
	}

	public static AlertDialog showTwoButtonDialog(Context context, View.OnClickListener leftListener,
			View.OnClickListener rightListener, CharSequence title, CharSequence message, String leftText,
			String rightText) {
		return showConfirmDialog(context, leftListener, rightListener, title, message, leftText, rightText);
	}

	public static AlertDialog showSpannedConfirmDialog(Context context, View.OnClickListener leftListener,
			View.OnClickListener rightListener, CharSequence title, CharSequence message, String leftText,
			String rightText) {
		return showConfirmDialog(context, leftListener, rightListener, title, message, leftText, rightText);
	}

	/** Asks again before verifying: the server's prompt, then cancel and confirm. */
	public static AlertDialog showResendDialog(Context context, String message, View.OnClickListener confirmListener) {
		// Cancel only closes; the confirm button calls the listener after the dialog is dismissed.
		return showButtonDialog(context, null, message, context.getString(R.string.pop_cancel), null,
				context.getString(R.string.pop_confirm), confirmListener);
	}

	/** Large orders are confirmed once more before they are submitted. */
	public static AlertDialog showLargeAmountDialog(Context context, View.OnClickListener confirmListener) {
		// The prompt is the fixed pop_large_amount string; no amount is shown.
		return showButtonDialog(context, null, context.getString(R.string.pop_large_amount),
				context.getString(R.string.pop_cancel), null, context.getString(R.string.pop_confirm), confirmListener);
	}

	/** Asks whether to stop paying. */
	public static AlertDialog showCancelDialog(Context context, View.OnClickListener confirmListener) {
		// Here the left button carries the pop_continue_pay text and only closes the dialog. The
		// right button confirms stopping and calls the listener.
		return showButtonDialog(context, null, context.getString(R.string.pop_cancel_pay),
				context.getString(R.string.pop_continue_pay), null, context.getString(R.string.pop_confirm), confirmListener);
	}

	// ---- one-button dialogs ----

	public static AlertDialog showTipDialog(Context context, String message) {
		// One-button dialogs pass a null left text. This hides the left button and puts the OK
		// text on the right button.
		return showButtonDialog(context, null, message, null, null, context.getString(R.string.pop_ok), null);
	}

	public static AlertDialog showTipDialog(Context context, String message, View.OnClickListener listener) {
		return showButtonDialog(context, null, message, null, null, context.getString(R.string.pop_ok), listener);
	}

	public static AlertDialog showTipDialog(Context context, CharSequence title, CharSequence message) {
		return showButtonDialog(context, title, message, null, null, context.getString(R.string.pop_ok), null);
	}

	/** Title, message and one button with its text (default "知道了") and listener. */
	public static AlertDialog showTipDialog(Context context, String title, String message, String buttonText,
			View.OnClickListener listener) {
		// A null or empty buttonText falls back to the pop_ok string.
		return showButtonDialog(context, title, message, null, null,
				TextUtils.isEmpty(buttonText) ? context.getString(R.string.pop_ok) : buttonText, listener);
	}

	public static AlertDialog showDrawTip(Context context, String title, String message, String buttonText,
			View.OnClickListener listener) {
		return showTipDialog(context, title, message, buttonText, listener);
	}

	public static AlertDialog showTip(Context context, String message) {
		return showTipDialog(context, message);
	}

	/** A message with one button that shows the text in the given colour (none when empty). */
	public static AlertDialog showTip(Context context, String message, String buttonText, String color) {
		// Unlike showTipDialog, no default text is filled in, so a null buttonText hides the only
		// button.
		AlertDialog dialog = showButtonDialog(context, null, message, null, null, buttonText, null);
		// The lookup works because showButtonDialog has already shown the dialog, which installs
		// its view. parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException
		// on text it cannot read.
		if (!TextUtils.isEmpty(color)) {
			((Button) dialog.findViewById(R.id.pop_right)).setTextColor(Color.parseColor(color));
		}
		return dialog;
	}

	/**
	 * This and the one-button aliases down to showSuccessPop forward to showTipDialog without
	 * adding anything.
	 */
	public static AlertDialog createTipDialog(Context context, String title, String message) {
		return showTipDialog(context, title, message);
	}

	public static AlertDialog showMessageDialog(Context context, String message, View.OnClickListener listener) {
		return showTipDialog(context, message, listener);
	}

	public static AlertDialog showMessageDialog(Context context, CharSequence title, CharSequence message) {
		return showTipDialog(context, title, message);
	}

	public static AlertDialog showAlertDialog(Context context, CharSequence title, CharSequence message) {
		return showTipDialog(context, title, message);
	}

	public static AlertDialog showTipPop(Context context, CharSequence title, CharSequence message) {
		return showTipDialog(context, title, message);
	}

	public static AlertDialog showToastDialog(Context context, String message) {
		return showTipDialog(context, message);
	}

	public static AlertDialog showSuccessDialog(Context context, String message) {
		return showTipDialog(context, message);
	}

	public static AlertDialog showSuccessPop(Context context, String message) {
		return showTipDialog(context, message);
	}

	/** The result of a verification; its button calls the listener. */
	public static AlertDialog showResultDialog(Context context, String message, View.OnClickListener listener) {
		// The listener runs only after the dialog has closed.
		return showTipDialog(context, message, listener);
	}

	public static AlertDialog showLoginErrorDialog(Context context) {
		return showTipDialog(context, context.getString(R.string.pop_login_error));
	}

	public static AlertDialog showHelpDialog(Context context) {
		// showHelpDialog, showPop and showRechargeSetting share the help title and differ only in
		// the help text string.
		return showTipDialog(context, context.getString(R.string.pop_help_title), context.getString(R.string.pop_book_help));
	}

	public static AlertDialog showPop(Context context) {
		return showTipDialog(context, context.getString(R.string.pop_help_title), context.getString(R.string.pop_gold_help));
	}

	public static AlertDialog showRechargeSetting(Context context) {
		return showTipDialog(context, context.getString(R.string.pop_help_title), context.getString(R.string.pop_recharge_help));
	}

	public static AlertDialog showTextPop(Context context, String title, String text) {
		return showTipDialog(context, title, text);
	}

	public static AlertDialog showAddress(Context context, String title, String address) {
		return showTipDialog(context, title, address);
	}

	/** Shows a message; when a phone number is given, the right button dials it. */
	public static AlertDialog showPopup(Context context, String message, String phone) {
		// Only forwards to showCallDialog, so the right button shows the call text even when phone
		// is empty.
		return showCallDialog(context, message, phone);
	}

	/** Shows the text; the right button opens the dialer with the phone number. */
	public static AlertDialog showCallDialog(final Context context, String message, final String phone) {
		// The left button is cancel with no listener; the right one carries the call text and
		// dials.
		return showButtonDialog(context, null, message, context.getString(R.string.pop_cancel), null,
				context.getString(R.string.pop_call), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// With no phone, the right button just closes the dialog, since bindButton
						// dismisses before calling this.
						if (!TextUtils.isEmpty(phone)) {
							// ACTION_DIAL only opens the dialer with the number filled in. It does
							// not place the call, so no call permission is needed.
							context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
						}
					}
				});
	}

	public static AlertDialog showPhoneDialog(Context context, String message, String phone) {
		return showCallDialog(context, message, phone);
	}

	public static AlertDialog showCallPopup(Context context, String message, String phone) {
		return showCallDialog(context, message, phone);
	}

	public static AlertDialog showContactPop(Context context, String name, String phone) {
		// The name and the number appear on separate lines, and the number is also what gets
		// dialed.
		return showCallDialog(context, name + "\n" + phone, phone);
	}

	public static AlertDialog showMenuPop(Context context, String menu) {
		return showTipDialog(context, context.getString(R.string.pop_menu_title), menu);
	}

	// ---- menus ----

	/** A menu of two options and a cancel entry; the options call the listener with their view. */
	public static AlertDialog showMenuDialog(Context context, String first, String second, String cancel,
			View.OnClickListener listener) {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_menu_dialog, null);
		// The menu uses its own layout but the same bindButton rule, so a null text hides an
		// entry.
		AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
		// Both options share one listener, which gets the clicked view and can tell them apart by
		// its id. Cancel only closes.
		bindButton(dialog, (TextView) view.findViewById(R.id.btn_pop_confirm), first, listener);
		bindButton(dialog, (TextView) view.findViewById(R.id.btn_pop_share), second, listener);
		bindButton(dialog, (TextView) view.findViewById(R.id.btn_pop_cancel), cancel, null);
		dialog.show();
		return dialog;
	}

	public static AlertDialog showOptionDialog(Context context, String first, String second, String cancel,
			View.OnClickListener listener) {
		// The option aliases below forward unchanged to showMenuDialog.
		return showMenuDialog(context, first, second, cancel, listener);
	}

	public static AlertDialog showOptionsDialog(Context context, String first, String second, String cancel,
			View.OnClickListener listener) {
		return showMenuDialog(context, first, second, cancel, listener);
	}

	public static AlertDialog showOptionPop(Context context, String first, String second, String cancel,
			View.OnClickListener listener) {
		return showMenuDialog(context, first, second, cancel, listener);
	}

	/** The "more" menu of a screen: back to the home tabs. */
	public static AlertDialog showMorePop(final Activity activity) {
		// A null second text hides the second option, leaving only back-home and cancel.
		return showMenuDialog(activity, activity.getString(R.string.pop_back_home), null,
				activity.getString(R.string.pop_cancel), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, HomeTabActivity.class);
						// If HomeTabActivity is already in the task, the activities above it are
						// closed.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(intent);
					}
				});
	}

	// ---- building ----

	static AlertDialog showButtonDialog(Context context, CharSequence title, CharSequence message,
			String leftText, View.OnClickListener leftListener, String rightText, View.OnClickListener rightListener) {
		// A fresh view is inflated on each call, so no two dialogs share buttons or listeners.
		View view = LayoutInflater.from(context).inflate(R.layout.pop_confirm_dialog, null);
		TextView titleView = (TextView) view.findViewById(R.id.pop_title);
		titleView.setText(title);
		// Only the title is hidden when empty; the message is set as given, even if it is null.
		titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		((TextView) view.findViewById(R.id.pop_message)).setText(message);
		AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
		// Both buttons are bound before show, so the dialog appears with its buttons already
		// wired.
		bindButton(dialog, (Button) view.findViewById(R.id.pop_left), leftText, leftListener);
		bindButton(dialog, (Button) view.findViewById(R.id.pop_right), rightText, rightListener);
		dialog.show();
		return dialog;
	}

	/** Shows the button with its text (hidden without text); a click closes the dialog and calls the listener. */
	private static void bindButton(final AlertDialog dialog, TextView button, String text,
			final View.OnClickListener listener) {
		// Only null hides a button; an empty string still shows it, just with no text.
		if (text == null) {
			button.setVisibility(View.GONE);
			return;
		}
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Because the dialog is dismissed first, a button with a null listener still works
				// as a plain close.
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}
}
