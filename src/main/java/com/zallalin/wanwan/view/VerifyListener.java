package com.zallalin.wanwan.view;

/**
 * Told the mobile number and code once VerifyMobileDialog has verified them.
 */
public interface VerifyListener extends VerifyCallback {
}
