package com.zallalin.wanwan.bean.shop;

/**
 * One purchasable package with display text, string prices, sales and stock counts, and changeable
 * selection state made of the selected flag, selectCount and maxCount. Alias accessors share
 * fields with the main ones: setCid feeds getId, setContent and setDesc feed getDes and getDesc,
 * setSmallPict feeds getImage and getUrl, setBuyAmount feeds getSoldCount and getBuyCount, and
 * setRestAmount feeds getStock.
 */
public class PackageShop {
	private String id;
	private String image;
	private String title;
	private String subtitle;
	private String tag;
	private String price;
	/**
	 * price and oldPrice are strings, so any discount arithmetic has to parse both first.
	 */
	private String oldPrice;
	private String desc;
	private int buyCount;
	private int lastCount;
	private int surplus;
	private int state;
	/**
	 * The class does not bound selectCount by maxCount or tie selected to the count; any such rule
	 * has to be applied by the code that sets them.
	 */
	private int selectCount;
	private int maxCount;
	private boolean selected;

	public final String getId() {
		return id;
	}

	public final void setBuyCount(int buyCount) {
		this.buyCount = buyCount;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final String getImage() {
		return image;
	}

	public final void setSelectCount(int selectCount) {
		this.selectCount = selectCount;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getOldPrice() {
		return oldPrice;
	}

	public final void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}

	public final int getBuyCount() {
		return buyCount;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final int getSelectCount() {
		return selectCount;
	}

	public final int getMaxCount() {
		return maxCount;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final String getDesc() {
		return desc;
	}

	@Override
	public String toString() {
		return "PackageShop [id=" + id + ", image=" + image + ", title="
				+ title + ", tag=" + tag + ", price=" + price + ", oldPrice="
				+ oldPrice + ", buyCount=" + buyCount + ", lastCount="
				+ lastCount + ", surplus=" + surplus + ", state=" + state
				+ ", selectCount=" + selectCount + ", maxCount=" + maxCount
				+ ", isSelected=" + selected + ", desc=" + desc + "]";
	}

	/**
	 * bigPict is written by setBigPict and read by getLarge; it is separate from image, which
	 * setSmallPict writes.
	 */
	private String bigPict;

	private int type;

	public final void setCid(String id) {
		this.id = id;
	}

	public final void setContent(String desc) {
		this.desc = desc;
	}

	public final String getDes() {
		return desc;
	}

	public final void setSmallPict(String image) {
		this.image = image;
	}

	public final String getUrl() {
		return image;
	}

	public final void setBigPict(String bigPict) {
		this.bigPict = bigPict;
	}

	public final String getLarge() {
		return bigPict;
	}

	public final void setBuyAmount(int buyCount) {
		this.buyCount = buyCount;
	}

	public final int getSoldCount() {
		return buyCount;
	}

	/**
	 * setRestAmount writes surplus and getStock returns it, so the stock shown is the rest amount
	 * last set.
	 */
	public final void setRestAmount(int surplus) {
		this.surplus = surplus;
	}

	public final int getStock() {
		return surplus;
	}

	/**
	 * getCount returns selectCount, the same value as getSelectCount.
	 */
	public final int getCount() {
		return selectCount;
	}

	public final String getTag() {
		return tag;
	}

	public final void setType(int type) {
		this.type = type;
	}
}
