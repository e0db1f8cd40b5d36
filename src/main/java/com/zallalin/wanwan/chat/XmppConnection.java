/*
 * Keeps a single XMPP client connection in static fields. getConnection builds it lazily with
 * SASL, optional TLS, automatic reconnection and presence on login, then registers Smack packet
 * providers on the process-wide ProviderManager. getConnection only connects and does not log in.
 * disconnect closes the connection and clears the field, so the next getConnection call builds and
 * connects a fresh one. The nested listener is attached to each new connection; when the server
 * ends the stream with a conflict error, it broadcasts an intent through the application context
 * that getConnection saved.
 */
package com.zallalin.wanwan.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalin.wanwan.common.Constant;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.provider.PrivacyProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.GroupChatInvitation;
import org.jivesoftware.smackx.PrivateDataManager;
import org.jivesoftware.smackx.bytestreams.socks5.provider.BytestreamsProvider;
import org.jivesoftware.smackx.packet.ChatStateExtension;
import org.jivesoftware.smackx.packet.LastActivity;
import org.jivesoftware.smackx.packet.OfflineMessageInfo;
import org.jivesoftware.smackx.packet.OfflineMessageRequest;
import org.jivesoftware.smackx.packet.SharedGroupsInfo;
import org.jivesoftware.smackx.provider.AdHocCommandDataProvider;
import org.jivesoftware.smackx.provider.DataFormProvider;
import org.jivesoftware.smackx.provider.DelayInformationProvider;
import org.jivesoftware.smackx.provider.DiscoverInfoProvider;
import org.jivesoftware.smackx.provider.DiscoverItemsProvider;
import org.jivesoftware.smackx.provider.MUCAdminProvider;
import org.jivesoftware.smackx.provider.MUCOwnerProvider;
import org.jivesoftware.smackx.provider.MUCUserProvider;
import org.jivesoftware.smackx.provider.MessageEventProvider;
import org.jivesoftware.smackx.provider.MultipleAddressesProvider;
import org.jivesoftware.smackx.provider.RosterExchangeProvider;
import org.jivesoftware.smackx.provider.StreamInitiationProvider;
import org.jivesoftware.smackx.provider.VCardProvider;
import org.jivesoftware.smackx.provider.XHTMLExtensionProvider;
import org.jivesoftware.smackx.search.UserSearch;

public class XmppConnection {
	/**
	 * 5222 is the standard XMPP client port. These public static values are read only when a
	 * connection is built, so changing them affects the next new connection, not the current one.
	 */
	public static int port = 5222;
	public static String host = Constant.XMPP_HOST;
	public static String serviceName = Constant.XMPP_HOST;
	
	/**
	 * Shared by every caller. It is null before the first build, after disconnect, and after a
	 * build whose connect attempt failed.
	 */
	public static XMPPConnection connection = null;
	public static XMPPConnectionListener connectionListener;
	/**
	 * Holds the application context rather than the caller's Activity, so this static field does
	 * not keep a screen alive. It is set only when a new connection is built and is read by the
	 * listener.
	 */
	static Context appContext; 
	
	/**
	 * If a connection object already exists, it is returned as is, without checking whether it is
	 * still connected or authenticated. Only a null field leads to a new build.
	 */
	public static XMPPConnection getConnection(Context context) {
		if (connection == null) {
			appContext = context.getApplicationContext();
			try {
				if (connection == null || !connection.isAuthenticated()) {
					
					XMPPConnection.DEBUG_ENABLED = false;
					
					ConnectionConfiguration connConfig = new ConnectionConfiguration(
							host, port, serviceName);
					// Lets Smack reconnect on its own after the connection closes on error. The
					// listener's reconnection callbacks are empty, so the app does not react to
					// those attempts.
					connConfig.setReconnectionAllowed(true);
					connConfig.setSASLAuthenticationEnabled(true);
					// TLS is used when the server offers it but is not required.
					connConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
					connConfig.setDebuggerEnabled(false);
					connConfig.setSendPresence(true);
							
					connectionListener = new XMPPConnectionListener();
					// The field is assigned before connect(); if connect() throws, the catch
					// below clears it so a later call builds and connects again.
					connection = new XMPPConnection(connConfig);
					
					// Opens the socket and stream. A failure throws into the outer catch before
					// the listener or any provider is registered.
					connection.connect();
					// Added only after connect succeeds, so a failed connect never produces
					// listener callbacks.
					connection.addConnectionListener(connectionListener);

					// There is one ProviderManager for the whole process, so these registrations
					// apply to every connection. Building a new connection registers the same
					// element and namespace pairs again.
					ProviderManager pm = ProviderManager.getInstance();

					// Private Data
					pm.addIQProvider("query", "jabber:iq:private",
							new PrivateDataManager.PrivateDataIQProvider());
					
					// The Time provider is loaded by class name. If loading fails, the trace is
					// printed and only this registration is skipped.
					try {
						Class timeClass = Class.forName("org.jivesoftware.smackx.packet.Time");
						pm.addIQProvider("query", "jabber:iq:time", timeClass);
					} catch (Exception e) {
						e.printStackTrace();
					}

					
					// Roster Exchange
					pm.addExtensionProvider("x", "jabber:x:roster",
							new RosterExchangeProvider());
					// Message Events
					pm.addExtensionProvider("x", "jabber:x:event",
							new MessageEventProvider());
					// Chat State provider
					pm.addExtensionProvider("active",
							"http://jabber.org/protocol/chatstates",
							new ChatStateExtension.Provider());
					// Each chat state is its own element name under the same namespace, so each
					// one needs a separate registration with the same provider type.
					pm.addExtensionProvider("composing",
							"http://jabber.org/protocol/chatstates",
							new ChatStateExtension.Provider());
					pm.addExtensionProvider("paused",
							"http://jabber.org/protocol/chatstates",
							new ChatStateExtension.Provider());
					pm.addExtensionProvider("inactive",
							"http://jabber.org/protocol/chatstates",
							new ChatStateExtension.Provider());
					pm.addExtensionProvider("gone",
							"http://jabber.org/protocol/chatstates",
							new ChatStateExtension.Provider());
					// XHTML
					pm.addExtensionProvider("html",
							"http://jabber.org/protocol/xhtml-im",
							new XHTMLExtensionProvider());
					// Group Chat Invitations
					pm.addExtensionProvider("x", "jabber:x:conference",
							new GroupChatInvitation.Provider());
					// Service Discovery # Items
					pm.addIQProvider("query", "http://jabber.org/protocol/disco#items",
							new DiscoverItemsProvider());
					// Service Discovery # Info
					pm.addIQProvider("query", "http://jabber.org/protocol/disco#info",
							new DiscoverInfoProvider());
					// Data Forms
					pm.addExtensionProvider("x", "jabber:x:data", new DataFormProvider());
					// MUC User
					pm.addExtensionProvider("x", "http://jabber.org/protocol/muc#user",
							new MUCUserProvider());
					// MUC Admin
					pm.addIQProvider("query", "http://jabber.org/protocol/muc#admin",
							new MUCAdminProvider());
					// MUC Owner
					pm.addIQProvider("query", "http://jabber.org/protocol/muc#owner",
							new MUCOwnerProvider());
					// Delayed Delivery
					pm.addExtensionProvider("x", "jabber:x:delay",
							new DelayInformationProvider());
					// Version
					try {
						// Like Time, Version is registered by class name, but a missing class is
						// ignored without any output.
						pm.addIQProvider("query", "jabber:iq:version",
								Class.forName("org.jivesoftware.smackx.packet.Version"));
					} catch (ClassNotFoundException e) {
					}
					// VCard
					pm.addIQProvider("vCard", "vcard-temp", new VCardProvider());
					// Offline Message Requests
					pm.addIQProvider("offline", "http://jabber.org/protocol/offline",
							new OfflineMessageRequest.Provider());
					// Offline Message Indicator
					pm.addExtensionProvider("offline",
							"http://jabber.org/protocol/offline",
							new OfflineMessageInfo.Provider());
					// Last Activity
					pm.addIQProvider("query", "jabber:iq:last", new LastActivity.Provider());
					// User Search
					pm.addIQProvider("query", "jabber:iq:search", new UserSearch.Provider());
					// SharedGroupsInfo
					pm.addIQProvider("sharedgroup",
							"http://www.jivesoftware.org/protocol/sharedgroup",
							new SharedGroupsInfo.Provider());
					// Extended Stanza Addressing
					pm.addExtensionProvider("addresses",
							"http://jabber.org/protocol/address",
							new MultipleAddressesProvider());
					// FileTransfer
					pm.addIQProvider("si", "http://jabber.org/protocol/si",
			                             new StreamInitiationProvider());
			                // Registered beside the stream initiation provider above; together
			                // they parse the negotiation packets used for file transfer.
			                pm.addIQProvider("query","http://jabber.org/protocol/bytestreams",
			                             new BytestreamsProvider());
			                // Privacy
			                pm.addIQProvider("query","jabber:iq:privacy", new PrivacyProvider());
			       
			                // Ad-hoc commands use one IQ provider for the command itself and a
			                // separate extension provider for each error condition in the same
			                // namespace.
			                pm.addIQProvider("command", "http://jabber.org/protocol/commands",
			                        new AdHocCommandDataProvider());
			                pm.addExtensionProvider("malformed-action",
			                    "http://jabber.org/protocol/commands",
			                    new AdHocCommandDataProvider.MalformedActionError());
			                pm.addExtensionProvider("bad-locale",
			                    "http://jabber.org/protocol/commands",
			                    new AdHocCommandDataProvider.BadLocaleError());
			                pm.addExtensionProvider("bad-payload",
			                    "http://jabber.org/protocol/commands",
			                    new AdHocCommandDataProvider.BadPayloadError());
			                pm.addExtensionProvider("bad-sessionid",
			                    "http://jabber.org/protocol/commands",
			                    new AdHocCommandDataProvider.BadSessionIDError());
			                pm.addExtensionProvider("session-expired",
			                    "http://jabber.org/protocol/commands",
			                    new AdHocCommandDataProvider.SessionExpiredError());
				}
			} catch (Exception e) {
				// The field is cleared only if the socket is not connected. An exception thrown
				// after connect succeeded, for example during provider registration, leaves the
				// connected object in place, and it is returned.
				e.printStackTrace();
				if (connection != null && !connection.isConnected()) {
					connection = null;
				}
			}
		}
		// Null if the connection could not be established.
		return connection;
	}

	/**
	 * 断开连接
	 */
	public static void disconnect(){
		// The null check means a second call does nothing. Clearing the field lets getConnection
		// build a new connection later.
		if(connection!=null){
			connection.disconnect() ;
			connection = null;
		}
	}
	
	
	/**
	 * Reacts only to a close on error; the other callbacks have empty bodies.
	 */
	public static class XMPPConnectionListener implements ConnectionListener{

		@Override
		public void connectionClosed() {
			
		}

		@Override
		public void connectionClosedOnError(Exception e) {
			String MsgError = "Error msg: "+e.getMessage();
			// 其他客户端登录导致 当前服务断开的流程
			if(appContext!=null&&!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("stream:error (conflict)")){
				// The broadcast carries only the action string and no extras; any receiver
				// registered for this action gets it.
				Intent intent = new Intent("com.zallalin.wanwan.user_conflict");
				appContext.sendBroadcast(intent);
			}
		}

		@Override
		public void reconnectingIn(int seconds) {
		}

		@Override
		public void reconnectionFailed(Exception e) {
		}

		@Override
		public void reconnectionSuccessful() {
		}
		
	}
	
}
