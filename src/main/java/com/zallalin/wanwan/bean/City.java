/*
 * Describes a selectable city through public name, code, selected and hot fields, also reachable
 * through accessors. code backs setCode, setId, getId and getCityId; hot backs isTop.
 */
package com.zallalin.wanwan.bean;

import java.io.Serializable;

/**
 * City is Serializable; its fields are String or boolean, which serialize by default.
 */
public class City implements Serializable {
	public String name;
	public String code;
	public boolean selected;

	public final void setName(String name) {
		this.name = name;
	}

	public final void setSelected(boolean selected2) {
		this.selected = selected2;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final String getName() {
		return name;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getCode() {
		return code;
	}

	public boolean hot;

	/**
	 * setId writes code, so it and setCode overwrite each other.
	 */
	public final void setId(String code) {
		this.code = code;
	}

	public final String getId() {
		return code;
	}

	public final String getCityId() {
		return code;
	}

	public final String getCityName() {
		return name;
	}

	public final void setHot(boolean hot) {
		this.hot = hot;
	}

	public final boolean isTop() {
		return hot;
	}
}
