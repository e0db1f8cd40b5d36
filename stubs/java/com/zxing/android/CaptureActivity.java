package com.zxing.android;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in of zxing's camera scanner screen: there is no camera here, so it finishes at once with nothing scanned. */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
