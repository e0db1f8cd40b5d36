package com.zallalin.wanwan.chat;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.StringUtils;

/**
 * The extension of a chat message that marks what it carries: the flag ("isimg" for a picture,
 * "sMoney" for coins, …) and its value (amount, or the cached image paths).
 */
public class MsgExtension implements PacketExtension {

	public static final String ELEMENT_NAME = "msgext";

	public static final String NAMESPACE = "wanwan:msg:ext";

	private final String flag;

	private final String value;

	public MsgExtension(String flag, String value) {
		this.flag = flag;
		this.value = value;
	}

	public String getFlag() {
		return flag;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String getElementName() {
		return ELEMENT_NAME;
	}

	@Override
	public String getNamespace() {
		return NAMESPACE;
	}

	@Override
	public String toXML() {
		return "<" + ELEMENT_NAME + " xmlns=\"" + NAMESPACE + "\"><flag>" + StringUtils.escapeForXML(flag == null ? "" : flag)
				+ "</flag><value>" + StringUtils.escapeForXML(value == null ? "" : value) + "</value></" + ELEMENT_NAME + ">";
	}
}
