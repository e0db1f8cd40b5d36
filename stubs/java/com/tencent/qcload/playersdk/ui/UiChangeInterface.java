package com.tencent.qcload.playersdk.ui;

/** Stand-in of Tencent's video player UI callback. */
public interface UiChangeInterface {
}
