/*
 * One content entry in a detail list, holding a type, title, price, discount, description, content
 * and picture data. setText and getText share desc with setDesc and getDesc, setMenu writes title,
 * and setPict feeds getImage, so one entry can be filled under either naming.
 */
package com.zallalin.wanwan.bean.shop;

public class DetailItem {
  private int type;
  private String title;
  /**
   * price and discount are floats, so decimal amounts such as 0.1 are not held exactly.
   */
  private float price;
  private float discount;
  private String desc;
  private String content;
  public final String getTitle() {
	return title;
  }
  public final void setPrice(float price) {
	this.price = price;
  }
  public final void setType(int type) {
	this.type = type;
  }
  public final void setTitle(String title) {
	this.title = title;
  }
  public final String getDesc() {
	return desc;
  }
  public final void setDiscount(float discount) {
	this.discount = discount;
  }
  public final void setDesc(String desc) {
	this.desc = desc;
  }
  public final float getPrice() {
	return price;
  }
  public final void setContent(String content) {
	this.content = content;
  }
  public final float getDiscount() {
	return discount;
  }
  public final String getContent() {
	return content;
  }

	private String pict;

	/**
	 * width is a float while height is an int; both are 0 when not set.
	 */
	private float width;

	private int height;

	private int index;

	public final void setText(String desc) {
		this.desc = desc;
	}

	public final String getText() {
		return desc;
	}

	public final void setPict(String pict) {
		this.pict = pict;
	}

	public final String getImage() {
		return pict;
	}

	public final void setMenu(String title) {
		this.title = title;
	}

	public final void setWidth(float width) {
		this.width = width;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	public final void setIndex(int index) {
		this.index = index;
	}
}
