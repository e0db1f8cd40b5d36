package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.api.BaseHttpResult;

import java.util.List;

/**
 * Recommended goods of a shop on top of code and msg. The goods list stays null when the
 * response has none.
 */
public class ShopRecomendListResult extends BaseHttpResult {

	private List<Goods> goodsList;

	public final void setGoodsList(List<Goods> goodsList) {
		this.goodsList = goodsList;
	}

	public final List<Goods> getGoodsList() {
		return goodsList;
	}
}
