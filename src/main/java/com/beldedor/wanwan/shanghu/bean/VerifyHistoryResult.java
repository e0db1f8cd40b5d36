/*
 * HTTP result type that adds a list of VerifyCodeItem entries to the fields inherited from
 * BaseHttpResult.
 */
package com.beldedor.wanwan.shanghu.bean;

import com.zallalin.wanwan.api.BaseHttpResult;

import java.util.List;

public class VerifyHistoryResult extends BaseHttpResult {
	private List<VerifyCodeItem> items;

	public final void setItems(List<VerifyCodeItem> items) {
		this.items = items;
	}

	public final List<VerifyCodeItem> getItems() {
		return items;
	}
}
