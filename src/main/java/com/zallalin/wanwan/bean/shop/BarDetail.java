/*
 * Detail response for one venue, extending the base HTTP result: identity, location, price text,
 * booking and comment flags, live-stream links and three lists of DetailItem, Goods and User. Most
 * fields can be written through two setter names and read through two getter names; for example
 * setImage, setPict and setImageUrl all write image, which getImage and getCoverUrl return. Since
 * aliases share one field, the last setter called decides the value, and the int, double and
 * boolean fields are 0, 0.0 and false when nothing sets them.
 */
package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.User;

import java.util.List;

public class BarDetail extends BaseHttpResult {
  /**
   * id is an int, and setMid below also takes an int and writes this same field.
   */
  private int id;
  private int distance;
  private int recommendCount;
  private double score;
  private boolean official;
  private boolean takeOrder;
  private boolean takeSet;
  private boolean comment;
  /**
   * photoCount, buyCount and judgeCount are strings, so they are shown as received and are null
   * rather than 0 when absent.
   */
  private String photoCount;
  private String buyCount;
  private String judgeCount;
  private String tag;
  private String desc;
  private String label;
  private String image;
  private String price;
  private String perEqual;
  private String address;
  private String title;
  private String lnt;
  private String lat;
  private String phone;
  private String openTime;
  /**
   * typeBill is an int code read back by both getTypeBill and getBookType; this class does not
   * interpret its values.
   */
  private int typeBill;
  private String menuUrl;
  /**
   * live is a plain flag stored beside liveUrl and livePic; isLive returns it without checking
   * that those strings are set.
   */
  private boolean live;
  private String liveUrl;
  private String livePic;
  private List<DetailItem> list;
  private List<Goods> goods;
  private List<User> linkUser;

  public final void setScore(double score) {
	this.score = score;
  }

  public final void setId(int id) {
	this.id = id;
  }

  public final void setList(List<DetailItem> list) {
	this.list = list;
  }

  public final void setOfficial(boolean official) {
	this.official = official;
  }

  public final void setRecommendCount(int recommendCount) {
	this.recommendCount = recommendCount;
  }

  public final void setGoods(List<Goods> goods) {
	this.goods = goods;
  }

  public final void setTakeOrder(boolean takeOrder) {
	this.takeOrder = takeOrder;
  }

  public final void setDistance(int distance) {
	this.distance = distance;
  }

  public final void setLinkUser(List<User> linkUser) {
	this.linkUser = linkUser;
  }

  public final void setTakeSet(boolean takeSet) {
	this.takeSet = takeSet;
  }

  public final void setTypeBill(int typeBill) {
	this.typeBill = typeBill;
  }

  public final void setComment(boolean comment) {
	this.comment = comment;
  }

  public final void setPhotoCount(String photoCount) {
	this.photoCount = photoCount;
  }

  public final void setLive(boolean live) {
	this.live = live;
  }

  public final int getId() {
	return id;
  }

  public final void setJudgeCount(String judgeCount) {
	this.judgeCount = judgeCount;
  }

  public final int getRecommendCount() {
	return recommendCount;
  }

  public final void setTag(String tag) {
	this.tag = tag;
  }

  public final String getPhotoCount() {
	return photoCount;
  }

  public final void setDesc(String desc) {
	this.desc = desc;
  }

  public final int getDistance() {
	return distance;
  }

  public final void setLabel(String label) {
	this.label = label;
  }

  public final String getDesc() {
	return desc;
  }

  public final void setImage(String image) {
	this.image = image;
  }

  public final String getImage() {
	return image;
  }

  public final void setPrice(String price) {
	this.price = price;
  }

  public final String getPerEqual() {
	return perEqual;
  }

  public final void setPerEqual(String perEqual) {
	this.perEqual = perEqual;
  }

  public final String getAddress() {
	return address;
  }

  public final void setAddress(String address) {
	this.address = address;
  }

  public final String getTitle() {
	return title;
  }

  public final void setTitle(String title) {
	this.title = title;
  }

  public final String getLnt() {
	return lnt;
  }

  public final void setLnt(String lnt) {
	this.lnt = lnt;
  }

  public final String getLat() {
	return lat;
  }

  public final void setLat(String lat) {
	this.lat = lat;
  }

  public final List<DetailItem> getList() {
	return list;
  }

  public final void setPhone(String phone) {
	this.phone = phone;
  }

  public final List<Goods> getGoods() {
	return goods;
  }

  public final void setOpenTime(String openTime) {
	this.openTime = openTime;
  }

  public final String getPhone() {
	return phone;
  }

  public final void setMenuUrl(String menuUrl) {
	this.menuUrl = menuUrl;
  }

  public final String getOpenTime() {
	return openTime;
  }

  public final void setLiveUrl(String liveUrl) {
	this.liveUrl = liveUrl;
  }

  public final int getTypeBill() {
	return typeBill;
  }

  public final void setLivePic(String livePic) {
	this.livePic = livePic;
  }

  public final String getMenuUrl() {
	return menuUrl;
  }

  public final boolean isLive() {
	return live;
  }

  public final String getLiveUrl() {
	return liveUrl;
  }

  public final String getLivePic() {
	return livePic;
  }

public final List<User> getLinkUser() {
	return linkUser;
}

@Override
public String toString() {
	// The output labels type_bill, menu_url and isLive differ from the field names typeBill,
	// menuUrl and live, so searches through logged text must use these labels.
	return "BarDetail [id=" + id + ", distance=" + distance
			+ ", recommendCount=" + recommendCount + ", score=" + score
			+ ", official=" + official + ", takeOrder=" + takeOrder
			+ ", takeSet=" + takeSet + ", comment=" + comment
			+ ", photoCount=" + photoCount + ", buyCount=" + buyCount
			+ ", judgeCount=" + judgeCount + ", tag=" + tag + ", desc=" + desc
			+ ", label=" + label + ", image=" + image + ", price=" + price
			+ ", perEqual=" + perEqual + ", address=" + address + ", title="
			+ title + ", phone=" + phone + ", openTime=" + openTime + ", lnt="
			+ lnt + ", lat=" + lat + ", type_bill=" + typeBill + ", menu_url="
			+ menuUrl + ", isLive=" + live + ", liveUrl=" + liveUrl
			+ ", livePic=" + livePic + ", list=" + list + ", goods=" + goods 
			+ ", linkUser="
			+ linkUser + "]";
}

	/**
	 * proCount is written only by setProCount and read only by getGoodsCount; it is stored apart
	 * from goods and need not match that list's size.
	 */
	private int proCount;

	public final void setTags(String tag) {
		this.tag = tag;
	}

	/**
	 * setPict, setImageUrl and setImage all write the same image field.
	 */
	public final void setPict(String image) {
		this.image = image;
	}

	public final void setImageUrl(String image) {
		this.image = image;
	}

	public final String getCoverUrl() {
		return image;
	}

	/**
	 * setPer and setPerEqual both store perEqual, which getPerEqual and getWatchDetail return.
	 */
	public final void setPer(String perEqual) {
		this.perEqual = perEqual;
	}

	public final String getWatchDetail() {
		return perEqual;
	}

	/**
	 * setName writes title, so getTitle reflects it.
	 */
	public final void setName(String title) {
		this.title = title;
	}

	/**
	 * setPictCount mirrors setPhotoCount, and setEvCount below mirrors setJudgeCount.
	 */
	public final void setPictCount(String photoCount) {
		this.photoCount = photoCount;
	}

	public final void setEvCount(String judgeCount) {
		this.judgeCount = judgeCount;
	}

	/**
	 * setMid overwrites the same id as setId.
	 */
	public final void setMid(int id) {
		this.id = id;
	}

	public final void setProCount(int proCount) {
		this.proCount = proCount;
	}

	public final int getGoodsCount() {
		return proCount;
	}

	/**
	 * setHasMenu, setBookable and setCommentFlag are alternate names for setTakeOrder, setTakeSet
	 * and setComment; each pair writes one boolean.
	 */
	public final void setHasMenu(boolean takeOrder) {
		this.takeOrder = takeOrder;
	}

	public final void setBookable(boolean takeSet) {
		this.takeSet = takeSet;
	}

	public final void setCommentFlag(boolean comment) {
		this.comment = comment;
	}

	/**
	 * setGoodsList and setGoods share goods; setContentItems and setList share list, which getList
	 * and getDetailItems both return.
	 */
	public final void setGoodsList(List<Goods> goods) {
		this.goods = goods;
	}

	public final void setContentItems(List<DetailItem> list) {
		this.list = list;
	}

	public final List<DetailItem> getDetailItems() {
		return list;
	}

	/**
	 * setLinkUsers stores the same linkUser reference that getLinkUser and getAdvisers return; the
	 * list is not copied.
	 */
	public final void setLinkUsers(List<User> linkUser) {
		this.linkUser = linkUser;
	}

	public final List<User> getAdvisers() {
		return linkUser;
	}

	public final int getBookType() {
		return typeBill;
	}

	/**
	 * getNotice returns label, the field set by setLabel.
	 */
	public final String getNotice() {
		return label;
	}

	/**
	 * getLiveImageUrl and getLivePic return the same livePic string.
	 */
	public final String getLiveImageUrl() {
		return livePic;
	}

	/**
	 * price is kept as a string, so its formatting comes from whatever text was set.
	 */
	public final String getPrice() {
		return price;
	}
}
