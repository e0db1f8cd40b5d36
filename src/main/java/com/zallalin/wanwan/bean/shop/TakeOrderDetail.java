/*
 * Carries one menu product and flattens itself into a Parcel. writeToParcel and the private Parcel
 * constructor must handle the sixteen fields in exactly the same order, each with the same int or
 * string call. CREATOR is the entry point used to rebuild instances from a Parcel. Several setters
 * and getters are second names for one field; for example, setUrl and setPict1 both write pict1.
 */
package com.zallalin.wanwan.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product of a take-order menu. The parser fills it from the catalog's products; the menu
 * screens keep its position in the flat list and the quantity selected. Parcelable, so the
 * confirm screen can keep the selected products across a restart.
 */
public class TakeOrderDetail implements Parcelable {

	private int id;
	private String title;
	private String pict1;
	private String pict2;
	private int buyLimit;
	/**
	 * price is an int while oldPrice is text, so the two cannot be compared without parsing
	 * oldPrice.
	 */
	private int price;
	private String oldPrice;
	private String content;
	private int stock;
	private String sales;
	private String unit;
	private int position;
	private int catalogId;
	private String catalogName;
	private int selected;
	private int top;

	public TakeOrderDetail() {
	}

	/**
	 * Reads the fields back in the order writeToParcel wrote them. A value read out of order would
	 * land in the wrong field or read an int where a string was written. readString returns null
	 * for a string that was written as null.
	 */
	private TakeOrderDetail(Parcel in) {
		id = in.readInt();
		title = in.readString();
		pict1 = in.readString();
		pict2 = in.readString();
		buyLimit = in.readInt();
		price = in.readInt();
		oldPrice = in.readString();
		content = in.readString();
		stock = in.readInt();
		sales = in.readString();
		unit = in.readString();
		position = in.readInt();
		catalogId = in.readInt();
		catalogName = in.readString();
		selected = in.readInt();
		top = in.readInt();
	}

	/**
	 * Any field added to the class must be written here and read in the private constructor at the
	 * same position, or every later field is restored shifted.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(title);
		out.writeString(pict1);
		out.writeString(pict2);
		out.writeInt(buyLimit);
		out.writeInt(price);
		out.writeString(oldPrice);
		out.writeString(content);
		out.writeInt(stock);
		out.writeString(sales);
		out.writeString(unit);
		out.writeInt(position);
		out.writeInt(catalogId);
		out.writeString(catalogName);
		out.writeInt(selected);
		out.writeInt(top);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/**
	 * Parcel readers find this public static field by the name CREATOR; createFromParcel delegates
	 * to the private constructor.
	 */
	public static final Parcelable.Creator<TakeOrderDetail> CREATOR = new Parcelable.Creator<TakeOrderDetail>() {
		@Override
		public TakeOrderDetail createFromParcel(Parcel in) {
			return new TakeOrderDetail(in);
		}

		@Override
		public TakeOrderDetail[] newArray(int size) {
			return new TakeOrderDetail[size];
		}
	};

	public final void setId(int id) {
		this.id = id;
	}

	public final int getId() {
		return id;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getTitle() {
		return title;
	}

	public final String getName() {
		return title;
	}

	public final void setPict1(String pict1) {
		this.pict1 = pict1;
	}

	public final void setUrl(String pict1) {
		this.pict1 = pict1;
	}

	public final String getUrl() {
		return pict1;
	}

	public final void setPict2(String pict2) {
		this.pict2 = pict2;
	}

	public final void setLarge(String pict2) {
		this.pict2 = pict2;
	}

	public final String getLarge() {
		return pict2;
	}

	public final void setBuyLimit(int buyLimit) {
		this.buyLimit = buyLimit;
	}

	/**
	 * Returns buyLimit under another name; getCount returns stock, a different field.
	 */
	public final int getMaxCount() {
		return buyLimit;
	}

	public final void setPrice(int price) {
		this.price = price;
	}

	public final int getPrice() {
		return price;
	}

	public final void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}

	public final void setTag(String oldPrice) {
		this.oldPrice = oldPrice;
	}

	public final String getTag() {
		return oldPrice;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setDes(String content) {
		this.content = content;
	}

	public final String getDes() {
		return content;
	}

	public final void setStock(int stock) {
		this.stock = stock;
	}

	public final int getCount() {
		return stock;
	}

	public final void setSales(String sales) {
		this.sales = sales;
	}

	public final String getSales() {
		return sales;
	}

	public final void setUnit(String unit) {
		this.unit = unit;
	}

	public final String getUnit() {
		return unit;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final int getPosition() {
		return position;
	}

	public final void setCatalogId(int catalogId) {
		this.catalogId = catalogId;
	}

	/**
	 * Returns catalogId, while getClassName returns catalogName, so the two together describe the
	 * product's catalog.
	 */
	public final int getParentId() {
		return catalogId;
	}

	public final void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public final String getClassName() {
		return catalogName;
	}

	public final void setSelected(int selected) {
		this.selected = selected;
	}

	public final int getSelected() {
		return selected;
	}

	/**
	 * top has no setter: it is 0 on a new instance and is otherwise set only from a Parcel.
	 */
	public final int getTop() {
		return top;
	}
}
