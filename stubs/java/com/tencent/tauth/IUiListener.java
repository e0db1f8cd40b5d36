package com.tencent.tauth;

/** Stand-in of QQ's IUiListener. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
