package com.zallalin.wanwan.util;

/**
 * Dialogs, toasts, loading dialogs and popups of the app.
 */
public class PopUtil {
}
