package com.tencent.qcload.playersdk.ui;

/** Stand-in of Tencent's video player UI callback (the full-screen button was pressed). */
public interface UiChangeInterface {
    void OnChange();
}
