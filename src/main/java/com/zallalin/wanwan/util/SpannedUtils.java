/*
 * Builds styled text for display. One method joins two strings, each with its own absolute text
 * size in pixels. The other colours and sizes the leading part of one string. Null strings are
 * treated as empty.
 */
package com.zallalin.wanwan.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpannedUtils {

    /**
     * The first span covers [0, len(a)) and the second [len(a), len(a) + len(b)); builder only
     * tracks these offsets. For example, "12" and "km" with sizes 20 and 12 give "12km", with 20
     * px on characters 0 to 2 and 12 px on characters 2 to 4.
     */
    public static SpannableStringBuilder createSizedSpannable(String stringa,
            String stringb, int sizea, int sizeb) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        if (stringa == null) {
            stringa = "";
        }
        if (stringb == null) {
            stringb = "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append(stringa);
        int flag = 0;
        int flaga = builder.length();
        spannable.append(builder.toString());
        spannable.setSpan(new AbsoluteSizeSpan(sizea), flag, flaga,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        flag = builder.length();
        flaga = builder.append(stringb).length();
        spannable.append(stringb);
        spannable.setSpan(new AbsoluteSizeSpan(sizeb), flag, flaga,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Same result as createSizedSpannable.
     */
    public static SpannableStringBuilder getSizeSpanned(String stringa,
            String stringb, int sizea, int sizeb) {
        return createSizedSpannable(stringa, stringb, sizea, sizeb);
    }

    /** The text with its first length characters in that colour and size (pixels). */
    public static SpannableStringBuilder buildSpanned(String text, int length, int color, int size) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text == null ? "" : text);
        // length is clamped to the text length, so a value of 10 on a 4-character text styles all
        // 4 characters.
        int end = Math.min(length, spannable.length());
        spannable.setSpan(new ForegroundColorSpan(color), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(size), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
