package com.hyphenate;

/** Small working replacement of Hyphenate's EMCallBack: told how a login or a send ended. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
