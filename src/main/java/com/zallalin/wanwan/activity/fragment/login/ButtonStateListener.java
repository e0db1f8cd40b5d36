package com.zallalin.wanwan.activity.fragment.login;

/**
 * Told when the input fields of a login or register page gain or lose focus, so the host can
 * show or hide its other views.
 */
public interface ButtonStateListener {

	void onStateChanged(boolean enabled);
}
