/*
 * Handles the camera button: it dismisses the popup first, then asks the popup's owning activity
 * to take a photo through the static takePhoto.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * 开始拍照
 */
final class PopupActionListener implements View.OnClickListener {
    final ImageSourcePopup popup;

    PopupActionListener(ImageSourcePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
        AddDynActivity.takePhoto(popup.activity);
    }
}
