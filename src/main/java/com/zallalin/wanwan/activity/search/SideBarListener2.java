/*
 * Callback through which SideBar reports each newly touched index entry by its label.
 */
package com.zallalin.wanwan.activity.search;

public interface SideBarListener2 {
    void onLetterSelected(String letter);
}
