/*
 * Pull-to-refresh states, each pairing an integer code (-1, 0, 1 or 2) with a fixed text label
 * returned by getText.
 */
package com.zallalin.wanwan.view;

public enum PullState {
    INVALID(-1, "刷新不可用"), PULLDOWN(1, "晚上还没到,想想去哪? (^_^)∠※"),
    LOADING(0, "刷呀,刷呀,刷呀‘(*>﹏<*)′"), RELEASE(2, "松手就刷给你看 d( ^^ )");

    private int code;

    private String text;

    private PullState(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
