/*
 * Holds one wallet entry: int id, price and type plus remark and time strings, with toString
 * giving one line. Alias accessors share the same fields: amount is price, createTime is time, and
 * remarks and title are remark.
 */
package com.zallalin.wanwan.bean;

public class WalletItem {


    private int id;
    /**
     * An int, so a fractional amount cannot be stored here, and setAmount and getAmount read and
     * write this same value.
     */
    private int price;
    private int type;
    private String remark;
    private String time;

    public final int getPrice() {
        return this.price;
    }

    public final void setId(int value) {
        this.id = value;
    }

    public final void setRemark(String value) {
        this.remark = value;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setPrice(int value) {
        this.price = value;
    }

    public final void setTime(String value) {
        this.time = value;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setType(int value) {
        this.type = value;
    }


    @Override
    public String toString() {
        return "WalletItem [id=" + this.id + ", price=" + this.price + ", type=" + this.type + ", remark=" + this.remark + ", time=" + this.time + "]";
    }

	public final void setAmount(int price) {
		this.price = price;
	}

	public final int getAmount() {
		return price;
	}

	public final void setCreateTime(String time) {
		this.time = time;
	}

	public final String getCreateTime() {
		return time;
	}

	public final void setRemarks(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns the remark string, the same value as getRemark.
	 */
	public final String getTitle() {
		return remark;
	}
}
