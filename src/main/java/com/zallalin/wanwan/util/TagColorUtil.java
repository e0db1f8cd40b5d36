/*
 * Maps a tag's hex colour string to one of six drawable resource ids. Each of the five listed
 * colours selects its own id, and any other value, including null, gets the sixth. The match is
 * exact and case-sensitive, so "baa9e3" also gets the sixth.
 */
package com.zallalin.wanwan.util;

public class TagColorUtil {

    // 按标签颜色值选择对应的背景资源
    public static int getTagColorRes(String tagColor) {
        int[] backorder = {
                2130837611,
                2130837612,
                2130837613,
                2130837614,
                2130837615,
                2130837616,
        };
        if ("BAA9E3".equals(tagColor)) {
            return backorder[0];
        } else if ("E3BEA9".equals(tagColor)) {
            return backorder[1];
        } else if ("E3A9B3".equals(tagColor)) {
            return backorder[2];
        } else if ("A9D6E3".equals(tagColor)) {
            return backorder[3];
        } else if ("E3A9E3".equals(tagColor)) {
            return backorder[4];
        } else {
            return backorder[5];
        }
    }

    public static int getTagBackground(String tagColor) {
        return getTagColorRes(tagColor);
    }
}
