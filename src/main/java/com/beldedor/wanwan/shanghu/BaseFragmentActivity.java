package com.beldedor.wanwan.shanghu;

import android.support.v4.app.FragmentActivity;

/**
 * The base of the merchant screens.
 */
public class BaseFragmentActivity extends FragmentActivity {
}
