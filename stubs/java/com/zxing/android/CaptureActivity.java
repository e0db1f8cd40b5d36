package com.zxing.android;

/** Stand-in of zxing's camera scanner screen: it finishes with nothing scanned. */
public class CaptureActivity extends android.app.Activity {
}
