package com.zallalin.wanwan.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens.
 */
public class ZallalinFragmentActivity extends FragmentActivity {
}
