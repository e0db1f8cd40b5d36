package com.zallalin.wanwan.bean.shop;

/**
 * One row of a shop ranking: place number, shop name, level, picture and rank type.
 */
public class ShopRank {

	private int rankNumber;
	private String name;
	private String level;
	private String imageUrl;
	private String rankType;
	private String productId;

	public final int getRankNumber() {
		return rankNumber;
	}

	public final String getName() {
		return name;
	}

	public final String getLevel() {
		return level;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final String getRankType() {
		return rankType;
	}

	public final String getProductId() {
		return productId;
	}
}
