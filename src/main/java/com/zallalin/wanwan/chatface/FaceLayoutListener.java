/*
 * Empty interface; FaceRelativeLayout keeps a field of this type but calls nothing on it.
 */
package com.zallalin.wanwan.chatface;

public interface FaceLayoutListener {
}
