/*
 * updateClearIcon keeps the right compound drawable in step with focus, text and the enabled flag,
 * and three paths call it: the text watcher, focus changes and setClearEnabled. A touch that lands
 * on that drawable's area clears the text and never reaches EditText.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Text field with a clear icon at its right end. The icon shows while the field has focus and
 * text (unless clearing is disabled); tapping it empties the field and calls the clear listener.
 * Focus changes are reported to the focus callback.
 */
public class EditTextWithClear extends EditText {

	private Drawable clearIcon;
	private boolean clearEnabled = true;
	private ActionCallback clearListener;
	private BooleanCallback focusCallback;

	public EditTextWithClear(Context context) {
		super(context);
		init();
	}

	public EditTextWithClear(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditTextWithClear(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		// The icon is sized from the text, so 20px text gives a 24px square; onTouchEvent uses
		// this width as the hit area.
		int size = (int) (getTextSize() * 1.2f);
		clearIcon.setBounds(0, 0, size, size);
		addTextChangedListener(new ClearIconWatcher(this));
		updateClearIcon();
	}

	final void updateClearIcon() {
		boolean show = clearEnabled && hasFocus() && getText() != null && getText().length() > 0;
		// The left, top and bottom drawables set elsewhere are kept, and only the right slot is
		// replaced.
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
	}

	public final void setClearEnabled(boolean enabled) {
		this.clearEnabled = enabled;
		updateClearIcon();
	}

	public final void setClearListener(ActionCallback listener) {
		this.clearListener = listener;
	}

	public final void setFocusCallback(BooleanCallback callback) {
		this.focusCallback = callback;
	}

	/**
	 * setFocusCallback, setFocusListener and setFocusStateListener all set the same single
	 * callback, so the last call wins.
	 */
	public final void setFocusListener(BooleanCallback callback) {
		this.focusCallback = callback;
	}

	public final void setFocusStateListener(BooleanCallback callback) {
		this.focusCallback = callback;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearIcon();
		if (focusCallback != null) {
			focusCallback.onResult(focused);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The tap counts only when the icon is showing and lands within one icon width of the
		// right padding edge; setText("") then fires the watcher, which hides the icon again.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
			setText("");
			if (clearListener != null) {
				clearListener.onAction();
			}
			// Returning true consumes the event, so the superclass never sees this ACTION_UP.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
