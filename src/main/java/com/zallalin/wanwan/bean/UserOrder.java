/*
 * Records one order as strings and two ints, with final accessors that store and return values
 * unchanged. Identity rests only on orderId: equals and hashCode ignore every other field. Two
 * objects with the same orderId therefore collapse to one entry in a HashSet or HashMap, even if
 * their prices or states differ. A second set of getters near the end returns the same fields
 * under other names, so both names report the same value.
 */
package com.zallalin.wanwan.bean;

public class UserOrder {
    private String orderId;
    private String sellerId;
    private String sellerName;
    private String sellerHead;
    private String sellerPhone;
    private String ticketId;
    private String goodsImage;
    private String goodsInfo;
    private String price;
    private String barName;
    private String goodsState;
    private String orderTime;
    private String stateTime;
    private String paymentTime;
    private String amount;
    private String inpay;
    /**
     * closeMinute and type are primitive ints, so an order that never had them set reports 0 for
     * both rather than null. The text fields default to null.
     */
    private int closeMinute;
    private int type;

    public final String getOrderTime() {
        return this.orderTime;
    }

    public final void setCloseMinute(int closeMinute) {
        this.closeMinute = closeMinute;
    }

    public final void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getSellerId() {
        return this.sellerId;
    }

    public final void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public final String getSellerName() {
        return this.sellerName;
    }

    public final void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public final String getSellerHead() {
        return sellerHead;
    }

    public final void setSellerHead(String sellerHead) {
        this.sellerHead = sellerHead;
    }

    /**
     * Any object that is not a UserOrder, including null, fails the instanceof test and gives
     * false. The comparison then calls equals on this order's orderId, so orderId must be set
     * before orders are compared. The other order's orderId may be null, which simply gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UserOrder)) {
            return false;
        }
        UserOrder or = (UserOrder) o;
        return this.orderId.equals(or.orderId);
    }

    public final String getGoodsImage() {
        return this.goodsImage;
    }

    public final void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public final String getTicketId() {
        return this.ticketId;
    }

    public final void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public final String getGoodsInfo() {
        return this.goodsInfo;
    }

    public final void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    /**
     * Matches equals by hashing only orderId, so equal orders share a hash; orderId must be
     * non-null here too. Changing orderId while the order sits in a hashed collection leaves it
     * filed under its old hash.
     */
    @Override
    public int hashCode() {
        return this.orderId.hashCode();
    }

    public final String getPrice() {
        return price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getSellerPhone() {
        return sellerPhone;
    }

    public final void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    public final String getGoodsState() {
        return this.goodsState;
    }

    public final void setGoodsState(String goodsState) {
        this.goodsState = goodsState;
    }

    public final String getPaymentTime() {
        return this.paymentTime;
    }

    public final void setPaymentTime(String payTime) {
        this.paymentTime = payTime;
    }

    public final String getStateTime() {
        return this.stateTime;
    }

    public final void setStateTime(String stateTime) {
        this.stateTime = stateTime;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getInpay() {
        return this.inpay;
    }

    public final void setInpay(String payingCoin) {
        this.inpay = payingCoin;
    }

    public final int getCloseMinute() {
        return this.closeMinute;
    }

    public final void setBarName(String name) {
        this.barName = name;
    }

    public final String getBarName() {
        return this.barName;
    }

    public final int getType() {
        return type;
    }

    /**
     * orderTime and commentStatus are not part of this string.
     */
    @Override
    public String toString() {
        return "UserOrder [id=" + orderId + ", sellerId=" + sellerId + ", sellerName=" + sellerName
                + ", sellerHead=" + sellerHead + ", sellerPhone=" + sellerPhone + ", ticketId="
                + ticketId + ", goodsImage=" + goodsImage + ", goodsInfo=" + goodsInfo + ", price="
                + price + ", barName=" + barName + ", goodsState=" + goodsState + ", stateTime="
                + stateTime + ", paymentTime=" + paymentTime + ", amount=" + amount + ", inpay="
                + inpay + ", closeMinute=" + closeMinute + ", type=" + type + "]";
    }

	private String commentStatus;

	/**
	 * These getters are aliases for existing fields: getUserAvatar returns sellerHead, getQuantity
	 * returns amount, getTotalPrice returns price, getCouponCode returns ticketId, and so on. A
	 * call such as setAmount("3") therefore shows up through both getAmount and getQuantity. There
	 * are no alias setters.
	 */
	public final String getUserAvatar() {
		return sellerHead;
	}

	public final String getProductImage() {
		return goodsImage;
	}

	public final String getUserName() {
		return sellerName;
	}

	public final String getProductName() {
		return goodsInfo;
	}

	public final String getStatusTime() {
		return stateTime;
	}

	public final String getQuantity() {
		return amount;
	}

	public final String getTotalPrice() {
		return price;
	}

	public final String getContact() {
		return sellerPhone;
	}

	public final String getUserId() {
		return sellerId;
	}

	public final String getStatus() {
		return goodsState;
	}

	public final String getPayStatus() {
		return inpay;
	}

	/**
	 * getRemainMinutes returns the same int as getCloseMinute, and getOrderType the same as
	 * getType.
	 */
	public final int getRemainMinutes() {
		return closeMinute;
	}

	public final int getOrderType() {
		return type;
	}

	public final String getCouponCode() {
		return ticketId;
	}

	public final String getCommentStatus() {
		return commentStatus;
	}
}
