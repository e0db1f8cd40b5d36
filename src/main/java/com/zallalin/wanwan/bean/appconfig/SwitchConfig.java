/*
 * Holds two string state values, gift and castle, with no accessors besides toString.
 */
package com.zallalin.wanwan.bean.appconfig;

public class SwitchConfig {
	private String giftState;
	private String castleState;

	@Override
	public String toString() {
		return "Switch [giftState=" + giftState + ", castleState="
				+ castleState + "]";
	}
	
	
}
