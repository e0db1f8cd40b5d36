/*
 * Action given to the login dialog when a tap on the add button finds no user; running it hands
 * the activity to CommonUtil.goToLogin.
 */
package com.zallalin.wanwan.activity.theme;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

final class LoginSuccessCallback implements ActionCallback
{
  private final ThemeDynActivity activity;

  LoginSuccessCallback(ThemeDynActivity act)
  {
    this.activity = act;
  }

  @Override
  public final void onAction()
  {
    CommonUtil.goToLogin(this.activity);
  }
}
