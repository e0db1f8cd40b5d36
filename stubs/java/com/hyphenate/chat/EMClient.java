package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement of Hyphenate's EMClient: the chat is kept in memory (there is no chat
 * server). login() connects as the given user and tells its callback; logout() disconnects; the
 * chat manager keeps the conversations.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private String currentUser;
    private boolean connected;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /** Logs in as the user: an empty user name fails, anything else connects. */
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.length() == 0 || password == null) {
            if (callback != null) {
                callback.onError(101, "invalid user name or password");
            }
            return;
        }
        synchronized (this) {
            currentUser = userName;
            connected = true;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners)) {
            listener.onConnected();
        }
    }

    /** Logs out; with unbindToken the device's push binding would be dropped too (there is none). */
    public int logout(boolean unbindToken) {
        synchronized (this) {
            connected = false;
            currentUser = null;
        }
        for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners)) {
            listener.onDisconnected(0);
        }
        return 0;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    synchronized String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }
}
