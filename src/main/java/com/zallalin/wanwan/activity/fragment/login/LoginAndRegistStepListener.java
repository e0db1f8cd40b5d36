package com.zallalin.wanwan.activity.fragment.login;

/**
 * Told when a login or register page hands the user on to another page: the phone number and
 * the index of the page to show.
 */
public interface LoginAndRegistStepListener {

	void onStepResult(String index, int what);
}
