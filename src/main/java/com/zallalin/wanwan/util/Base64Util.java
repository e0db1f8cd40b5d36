package com.zallalin.wanwan.util;

import android.util.Base64;

/**
 * Base64 text of bytes and back, for AesCrypto.
 */
final class Base64Util {

	static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	static byte[] decode(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}
}
