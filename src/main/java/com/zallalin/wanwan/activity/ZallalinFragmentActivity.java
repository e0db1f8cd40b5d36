package com.zallalin.wanwan.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: toasts and top tips, the soft keyboard, runtime permissions
 * (the result comes back through onPermissionResult / onPermissionsResult /
 * onRequestPermissionsResult(int, int[])) and layout hooks called when the window's layout
 * changes (onGlobalLayoutChanged, onLayoutChanged, onSoftInputLayoutChanged, and
 * onKeyboardShown when the soft keyboard opens).
 */
public class ZallalinFragmentActivity extends FragmentActivity {

	/** How long a top tip that closes itself stays. */
	private static final long TIP_DURATION = 2000;

	private final Handler tipHandler = new Handler();

	private PopupWindow tipWindow;

	/** Whether the soft keyboard takes part of the window, as seen at the last layout. */
	private boolean softInputShown;

	private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			View root = getWindow().getDecorView();
			Rect visible = new Rect();
			root.getWindowVisibleDisplayFrame(visible);
			int hidden = root.getRootView().getHeight() - visible.bottom;
			boolean shown = hidden > root.getRootView().getHeight() / 4;
			boolean opened = shown && !softInputShown;
			softInputShown = shown;
			onGlobalLayoutChanged();
			onLayoutChanged();
			onSoftInputLayoutChanged();
			if (opened) {
				onKeyboardShown();
			}
		}
	};

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	@Override
	protected void onDestroy() {
		getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		tipHandler.removeCallbacksAndMessages(null);
		if (tipWindow != null && tipWindow.isShowing()) {
			tipWindow.dismiss();
		}
		super.onDestroy();
	}

	// ---- messages ----

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showMessage(String text) {
		showToast(text);
	}

	public void showError(String text) {
		showToast(text);
	}

	/** A tip at the top of the window that closes itself. */
	public void showTip(String text) {
		showTopTip(text, null, true);
	}

	public void showTip(String text, View anchor, boolean autoClose) {
		showTopTip(text, anchor, autoClose);
	}

	/**
	 * Shows the text in a bar under the anchor (at the top of the window without one);
	 * with autoClose it goes away after two seconds, else at the next tip or a tap.
	 */
	public void showTopTip(String text, View anchor, boolean autoClose) {
		if (isFinishing()) {
			return;
		}
		tipHandler.removeCallbacksAndMessages(null);
		if (tipWindow != null && tipWindow.isShowing()) {
			tipWindow.dismiss();
		}
		TextView tipView = new TextView(this);
		tipView.setText(text);
		tipView.setTextColor(Color.WHITE);
		tipView.setBackgroundColor(0xCCE04040);
		tipView.setGravity(Gravity.CENTER);
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		tipView.setPadding(padding, padding, padding, padding);
		final PopupWindow window = new PopupWindow(tipView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setOutsideTouchable(!autoClose);
		tipView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		tipWindow = window;
		View root = getWindow().getDecorView();
		if (anchor != null && anchor.getWindowToken() != null) {
			window.showAsDropDown(anchor);
		} else if (root.getWindowToken() != null) {
			Rect visible = new Rect();
			root.getWindowVisibleDisplayFrame(visible);
			window.showAtLocation(root, Gravity.TOP, 0, visible.top);
		} else {
			showToast(text);
			return;
		}
		if (autoClose) {
			tipHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (window.isShowing()) {
						window.dismiss();
					}
				}
			}, TIP_DURATION);
		}
	}

	// ---- soft keyboard ----

	/** Whether the soft keyboard is open for that view (it has the focus). */
	public boolean isKeyboardShown(View view) {
		return softInputShown && view != null && view.hasFocus();
	}

	public boolean isSoftInputShowing(View view) {
		return isKeyboardShown(view);
	}

	public void hideSoftInput() {
		View focus = getCurrentFocus();
		hideSoftInput(focus != null ? focus : getWindow().getDecorView());
	}

	public void hideSoftInput(View view) {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager != null && view != null) {
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void showKeyboard(EditText editText) {
		editText.requestFocus();
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager != null) {
			manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/** Called when the layout of the window changed (the soft keyboard opened or closed, …). */
	protected void onGlobalLayoutChanged() {
	}

	protected void onLayoutChanged() {
	}

	protected void onSoftInputLayoutChanged() {
	}

	/** Called when the soft keyboard opened. */
	protected void onKeyboardShown() {
	}

	// ---- runtime permissions ----

	public void requestPermission(String permission, int requestCode) {
		checkPermissions(new String[] { permission }, requestCode);
	}

	/**
	 * Asks for the permissions not granted yet; when all are granted already, the result
	 * (all granted) is handed on at once.
	 */
	public void checkPermissions(String[] permissions, int requestCode) {
		List<String> missing = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			int[] results = new int[permissions.length];
			for (int i = 0; i < results.length; i++) {
				results[i] = PackageManager.PERMISSION_GRANTED;
			}
			dispatchPermissionResult(requestCode, results);
		} else {
			ActivityCompat.requestPermissions(this, permissions, requestCode);
		}
	}

	public void requestAppPermissions(String[] permissions, int requestCode) {
		checkPermissions(permissions, requestCode);
	}

	public void checkAndRequestPermissions(String[] permissions, int requestCode) {
		checkPermissions(permissions, requestCode);
	}

	public void requestRuntimePermissions(String[] permissions, int requestCode) {
		checkPermissions(permissions, requestCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults.length > 0) {
			dispatchPermissionResult(requestCode, grantResults);
		}
	}

	private void dispatchPermissionResult(int requestCode, int[] grantResults) {
		onPermissionResult(requestCode, grantResults);
		onPermissionsResult(requestCode, grantResults);
		onRequestPermissionsResult(requestCode, grantResults);
	}

	/** The result of a permission request, one result per permission asked. */
	public void onPermissionResult(int requestCode, int[] grantResults) {
	}

	public void onPermissionsResult(int requestCode, int[] grantResults) {
	}

	public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
	}
}
