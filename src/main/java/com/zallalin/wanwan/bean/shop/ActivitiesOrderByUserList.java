/*
 * Response body holding a merchant's title, name, address, image, starting price, description,
 * date, time and a ShopManager list, extending the base HTTP result. It overrides the base data
 * accessors so the payload string lands in remark. Many fields have two setter or getter names:
 * startPrice is shared by setStartPrice, setLowPrice, getStartPrice and getPrice, image by
 * setImage, setPict, getImage and getImageUrl, and list by setList, setManagers, getList and
 * getManagers. Because paired names write one field, whichever setter runs last wins.
 */
package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.api.BaseHttpResult;

import java.util.List;

public class ActivitiesOrderByUserList extends BaseHttpResult {
  private String mid;
  private String title;
  private String name;
  private String address;
  private String image;
  private String startPrice;
  private String remark;
  private String desc;
  private List<ShopManager> list;
  public final void setList(List<ShopManager> list) {
	this.list = list;
  }

  /**
   * The value passed in is kept in this class's remark field, and getData reads that same field,
   * so a value set here comes back from getData; the two overrides must be changed together.
   */
  @Override
  public final void setData(String data) {
	  this.remark=data;
  }

  @Override
  public final String getData() {
	return remark;
  }

public final void setMid(String mid) {
	this.mid = mid;
}

public final String getTitle() {
	return title;
}

public final void setTitle(String title) {
	this.title = title;
}

public final String getName() {
	return name;
}

public final void setName(String name) {
	this.name = name;
}

public final String getAddress() {
	return address;
}

public final void setAddress(String address) {
	this.address = address;
}

public final String getImage() {
	return image;
}

public final void setImage(String image) {
	this.image = image;
}

public final String getStartPrice() {
	return startPrice;
}

public final void setStartPrice(String startPrice) {
	this.startPrice = startPrice;
}

public final List<ShopManager> getList() {
	return list;
}

public final void setDesc(String desc) {
	this.desc = desc;
}

public final String getDesc() {
	return desc;
}

@Override
public String toString() {
	// toString lists mid, title, name, address, image, startPrice and list; remark, desc, date,
	// time and merchantName are not printed.
	return "ActivitiesOrderByUserList [mid=" + mid + ", title=" + title
			+ ", name=" + name + ", address=" + address + ", image=" + image
			+ ", startPrice=" + startPrice + ", list=" + list + "]";
}

	private String time;

	private String date;

	private String merchantName;

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getTime() {
		return time;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final String getDate() {
		return date;
	}

	public final void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	/**
	 * Reads merchantName as set by setMerchantName.
	 */
	public final String getShopName() {
		return merchantName;
	}

	/**
	 * setLowPrice writes the same startPrice field as setStartPrice, and getPrice returns it, so
	 * getPrice always equals getStartPrice.
	 */
	public final void setLowPrice(String startPrice) {
		this.startPrice = startPrice;
	}

	public final String getPrice() {
		return startPrice;
	}

	/**
	 * setPict and setImage both write image; getImageUrl and getImage both return it.
	 */
	public final void setPict(String image) {
		this.image = image;
	}

	public final String getImageUrl() {
		return image;
	}

	/**
	 * setManagers and setList assign the same list reference without copying, so edits to the
	 * caller's list are visible through getManagers and getList.
	 */
	public final void setManagers(List<ShopManager> list) {
		this.list = list;
	}

	public final List<ShopManager> getManagers() {
		return list;
	}
}
