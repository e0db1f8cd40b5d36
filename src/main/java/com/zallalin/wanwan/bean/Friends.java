/*
 * Holds a list of Friend entries and a count, and fills itself from a JSON string through
 * parseResult.
 */
package com.zallalin.wanwan.bean;

import com.zallalin.wanwan.api.BaseHttpResult;

import java.util.List;

public class Friends extends BaseHttpResult {

	private int count;
	private List<Friend> list;
	
	public final void setList(List<Friend> list) {
		this.list = list;
	}
	
	public final List<Friend> getList() {
		return list;
	}
	@Override
	public String toString() {
		return "Friends [count=" + count + ", list=" + list + "]";
	}
	

	/**
	 * parseResult adds nothing of its own; all parsing is done by the inherited fillFromJson.
	 */
	public final void parseResult(String json) {
		fillFromJson(json);
	}
}
