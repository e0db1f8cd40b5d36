package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Small working replacement of Hyphenate's EMMessageListener. */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageReadAckReceived(List<EMMessage> messages);

    void onMessageDeliveryAckReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
