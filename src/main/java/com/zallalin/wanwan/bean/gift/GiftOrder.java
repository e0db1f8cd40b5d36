/*
 * Holds one gift order record on top of BaseHttpResult: sender details, gift descriptors, a state,
 * an end time, and price and count values. Equality and hashing use only the int id, so records
 * from different responses that share an id are treated as one. setJson stores raw response text
 * and parses it through inherited methods. The other accessors store and return values unchanged.
 */
package com.zallalin.wanwan.bean.gift;

import com.zallalin.wanwan.api.BaseHttpResult;

import java.util.Date;

public class GiftOrder extends BaseHttpResult {
    private int id;

    private String giftId;

    private int state;

    private String sendHead;

    private String sendName;

    private String sendTime;

    private String action;

    private String title;

    private String detail;

    private String image;

    private String typeId;

    private String ftype;
    private String isOpen;

    public final void setCount(int count) {
        this.count = count;
    }

    /**
     * Keeps the caller's Date object rather than a copy. Later changes to that Date, or to the one
     * getEndTime returns, change this order's end time.
     */
    public final void setEndTime(Date end) {
        this.endTime = end;
    }

    /**
     * Overrides the inherited msg accessors so they read and write the msg field declared in this
     * class. A value set through setMsg is returned by getMsg here, whatever the parent class
     * holds.
     */
    @Override
    public final String getMsg() {
        return this.msg;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setState(int state) {
        this.state = state;
    }

    @Override
    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final String getPrice() {
        return this.price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setMsg2(String msg2) {
        this.msg2 = msg2;
    }

    public final String getMsg2() {
        return this.msg2;
    }

    public final void setGiftId(String giftid) {
        this.giftId = giftid;
    }

    public final Date getEndTime() {
        return this.endTime;
    }

    public final void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public final String getGiftId() {
        return this.giftId;
    }

    public final void setIsOpen(String isopen) {
        this.isOpen = isopen;
    }

    public final String getFtype() {
        return this.ftype;
    }

    public final void setTypeId(String typeid) {
        this.typeId = typeid;
    }

    public final String getTypeId() {
        return this.typeId;
    }

    public final void setSendHead(String sendHead) {
        this.sendHead = sendHead;
    }

    public final String getIsOpen() {
        return this.isOpen;
    }

    public final void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public final int getId() {
        return this.id;
    }

    public final void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public final String getSendHead() {
        return this.sendHead;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final String getSendName() {
        return this.sendName;
    }

    public final String getSendTime() {
        return this.sendTime;
    }

    public final String getAction() {
        return this.action;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final String getImage() {
        return this.image;
    }

    /**
     * Any object that is not a GiftOrder, including null, gives false. Otherwise only the int ids
     * are compared, so an order with id 12 equals any other order with id 12, whatever its state
     * or title.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GiftOrder)) {
            return false;
        }
        GiftOrder go = (GiftOrder) o;
        return this.id == go.id;
    }

    /**
     * Returns the id itself as the hash, which keeps it consistent with equals. An order whose id
     * was never set hashes to 0, like every other such order.
     */
    @Override
    public int hashCode() {
        return this.id;
    }

    @Override
    public String toString() {
        return "GiftOrder [id=" + id + ", giftid=" + giftId + ", state=" + state + ", sendHead="
                + sendHead + ", sendName=" + sendName + ", sendTime=" + sendTime + ", action="
                + action + ", title=" + title + ", detail=" + detail + ", image=" + image
                + ", typeid=" + typeId + ", ftype=" + ftype + ", isopen=" + isOpen + ", endTime="
                + endTime + ", msg=" + msg + ", msg2=" + msg2 + ", price=" + price + ", count="
                + count + "]";
    }

    public final int getState() {
        return this.state;
    }

    /**
     * These fields are declared after the methods that use them. Java fields are in scope across
     * the whole class body, so the earlier accessors and toString can still read them.
     */
    private Date endTime;

    private String msg;

    private String msg2;

    private String price;

    private int count;

	/**
	 * Keeps the raw response text and reads code and info from it.
	 */
	public final void setJson(String json) {
		setData(json);
		fillFromJson(json);
	}
}
