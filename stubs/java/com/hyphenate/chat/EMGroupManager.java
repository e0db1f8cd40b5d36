package com.hyphenate.chat;

/** Small working replacement of Hyphenate's group manager: groups live on no server here, so there is nothing to load. */
public class EMGroupManager {
    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
