package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.TitleClickListener;

/**
 * The title bar's left button closes the register screen.
 */
final class TitleListener implements TitleClickListener {

  final ZallalinRegActivity activity;

  TitleListener(ZallalinRegActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTitleButtonClick(int index) {
    if (index == 0) {
      activity.onBackPressed();
    }
  }
}
