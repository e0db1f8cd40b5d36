/*
 * Full detail of one goods item: it inherits the Goods fields and adds the selling shop's contact,
 * location and distance, a menu picture, labels, string lists, a shop count, a remaining time and
 * lists of HomeItem, DetailItem and Product. Alias setters such as setMid, setMerName and setLat
 * write the shop fields, and alias getters such as getProductId, getAddress and getLatitude read
 * them back. getTitle, getCoverUrl, getOldPrice and getPeopleType reach into the inherited Goods
 * accessors, and hasBarChoose derives a flag from shopCount.
 */
package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.bean.Product;

import java.util.List;

public class GoodsDetail extends Goods {
  private String shopPhone;
  private String shopAddress;
  private String shopName;
  private String shopId;
  private String shopLat;
  private String shopLnt;
  /**
   * shopDistance is a float here, unlike the int distance of ActivitiesShop and the double
   * distance of OrganizeShop.
   */
  private float shopDistance;
  private String menuPicture;
  private String label;
  private String saleLabel;
  private List<String> recommends;
  private List<String> tips;
  private int shopCount;
  /**
   * remainTime is a long returned by both getRemainTime and getRemainingSeconds; no unit
   * conversion happens between them.
   */
  private long remainTime;
  private List<HomeItem> tops;
  private List<DetailItem> list;
  private List<Product> products;
  
public final String getLabel() {
	return label;
}
public final List<String> getRecommends() {
	return recommends;
}
public final List<String> getTips() {
	return tips;
}
public final int getShopCount() {
	return shopCount;
}
public final long getRemainTime() {
	return remainTime;
}
public final List<HomeItem> getTops() {
	return tops;
}
public final List<DetailItem> getList() {
	return list;
}
public final List<Product> getProducts() {
	return products;
}
public final void setShopDistance(float shopDistance) {
	this.shopDistance = shopDistance;
}
public final void setRemainTime(long remainTime) {
	this.remainTime = remainTime;
}
public final void setRecommends(List<String> recommends) {
	this.recommends = recommends;
}
public final void setTips(List<String> tips) {
	this.tips = tips;
}
public final void setTops(List<HomeItem> tops) {
	this.tops = tops;
}
public final void setList(List<DetailItem> list) {
	this.list = list;
}
public final void setProducts(List<Product> products) {
	this.products = products;
}
public final void setShopCount(int shopCount) {
	this.shopCount = shopCount;
}
public final void setShopPhone(String shopPhone) {
	this.shopPhone = shopPhone;
}
public final void setShopAddress(String shopAddress) {
	this.shopAddress = shopAddress;
}
public final void setShopName(String shopName) {
	this.shopName = shopName;
}
public final void setShopId(String shopId) {
	this.shopId = shopId;
}
public final void setShopLat(String shopLat) {
	this.shopLat = shopLat;
}
public final void setShopLnt(String shopLnt) {
	this.shopLnt = shopLnt;
}
public final void setMenuPicture(String menuPicture) {
	this.menuPicture = menuPicture;
}
public final String getShopPhone() {
	return shopPhone;
}
public final void setLabel(String label) {
	this.label = label;
}
public final String getShopAddress() {
	return shopAddress;
}
public final void setSaleLabel(String saleLabel) {
	this.saleLabel = saleLabel;
}
public final String getShopName() {
	return shopName;
}
public final String getShopId() {
	return shopId;
}
public final String getShopLat() {
	return shopLat;
}
public final String getShopLnt() {
	return shopLnt;
}
public final float getShopDistance() {
	return shopDistance;
}
public final String getMenuPicture() {
	return menuPicture;
}
@Override
public String toString() {
	// toString covers only this class's own fields; it does not call the Goods toString, so
	// inherited fields such as name and price are not printed.
	return "GoodsDetail [shopPhone=" + shopPhone + ", shopAddress="
			+ shopAddress + ", shopName=" + shopName + ", shopId=" + shopId
			+ ", shopLat=" + shopLat + ", shopLnt=" + shopLnt + ", shopDiscance=" + shopDistance + ", menupict="
			+ menuPicture + ", label=" + label + ", saleLabel=" + saleLabel
			+ ", recomment=" + recommends + ", tips=" + tips
			+ ", shopCount=" + shopCount + ", remaintime=" + remainTime
			+ ", tops=" + tops + ", list=" + list + ", products=" + products
			+ "]";
}

	public final void setMenuPict(String menuPicture) {
		this.menuPicture = menuPicture;
	}

	/**
	 * getProductId below returns this same shopId field, so setMid, setShopId, getShopId and
	 * getProductId all carry one value.
	 */
	public final void setMid(String shopId) {
		this.shopId = shopId;
	}

	public final String getProductId() {
		return shopId;
	}

	public final void setMerName(String shopName) {
		this.shopName = shopName;
	}

	public final void setMerAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	/**
	 * getAddress, getPhone, getLatitude and getLongitude read the shop fields shopAddress,
	 * shopPhone, shopLat and shopLnt.
	 */
	public final String getAddress() {
		return shopAddress;
	}

	public final void setMerPhone(String shopPhone) {
		this.shopPhone = shopPhone;
	}

	public final String getPhone() {
		return shopPhone;
	}

	public final void setLat(String shopLat) {
		this.shopLat = shopLat;
	}

	public final String getLatitude() {
		return shopLat;
	}

	public final void setLnt(String shopLnt) {
		this.shopLnt = shopLnt;
	}

	public final String getLongitude() {
		return shopLnt;
	}

	/**
	 * setDistance and setShopDistance share shopDistance; getDistance returns the float unchanged.
	 */
	public final void setDistance(float shopDistance) {
		this.shopDistance = shopDistance;
	}

	public final float getDistance() {
		return shopDistance;
	}

	/**
	 * setMerSize sets shopCount, which getProductCount, getShopCount and hasBarChoose all read.
	 */
	public final void setMerSize(int shopCount) {
		this.shopCount = shopCount;
	}

	public final int getProductCount() {
		return shopCount;
	}

	/**
	 * setBanners and setTops share tops, which getAdverts and getTops return.
	 */
	public final void setBanners(List<HomeItem> tops) {
		this.tops = tops;
	}

	public final List<HomeItem> getAdverts() {
		return tops;
	}

	public final void setIntroItems(List<DetailItem> list) {
		this.list = list;
	}

	public final List<DetailItem> getDetailItems() {
		return list;
	}

	/**
	 * setLikeProducts and setProducts assign the same products reference.
	 */
	public final void setLikeProducts(List<Product> products) {
		this.products = products;
	}

	public final long getRemainingSeconds() {
		return remainTime;
	}

	/**
	 * getFeatures returns recommends and getTags returns tips, the lists set by setRecommends and
	 * setTips.
	 */
	public final List<String> getFeatures() {
		return recommends;
	}

	public final List<String> getTags() {
		return tips;
	}

	/**
	 * getNote is the getter for saleLabel, set by setSaleLabel.
	 */
	public final String getNote() {
		return saleLabel;
	}

/**
 * The four getters below delegate to inherited final Goods getters, so they return the same values
 * as getName, getLargeImage, getOriginalPrice and getNumsType.
 */
public final String getTitle() {
  return getName();
}

public final String getCoverUrl() {
  return getLargeImage();
}

public final int getOldPrice() {
  return getOriginalPrice();
}

public final int getPeopleType() {
  return getNumsType();
}

/**
 * Bars to choose from exist when the goods is sold in at least one.
 */
public final boolean hasBarChoose() {
  // For example a shopCount of 3 gives true, while 0 or any negative count gives false.
  return shopCount > 0;
}
}
