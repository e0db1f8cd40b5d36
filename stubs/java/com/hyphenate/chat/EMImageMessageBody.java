package com.hyphenate.chat;

/** Small working replacement of Hyphenate's EMImageMessageBody: an image, by its address. */
public class EMImageMessageBody extends EMMessageBody {
    private final String remoteUrl;

    public EMImageMessageBody(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
