/*
 * Holds four private strings with no accessors, so toString is the only member here that reads
 * them.
 */
package com.zallalin.wanwan.bean;

public class TabMore {
    private String title;
    private String type;
    private String noUser;
    private String allCount;

    @Override
    public String toString() {
        return "TabMore [title=" + title + ", type=" + type + ", nouser=" + noUser + ", allcount=" + allCount + "]";
    }
}
