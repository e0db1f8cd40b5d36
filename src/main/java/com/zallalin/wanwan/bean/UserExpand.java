/*
 * Holds extra user figures: level and diamonds as ints, and keyword, note, remark, detail, money
 * and three counts as strings. Each field is written by a setter. Reads go through getDetail,
 * getDiamonds and two getters for money.
 */
package com.zallalin.wanwan.bean;

public class UserExpand {
    int level;
    String keyword;
    String note;
    String remark;
    String detail;


    public final String getDetail() {
        return this.detail;
    }

    public final void setLevel(int value) {
        this.level = value;
    }

    public final void setKeyword(String value) {
        this.keyword = value;
    }

    public final void setNote(String value) {
        this.note = value;
    }

    public final void setRemark(String value) {
        this.remark = value;
    }

    public final void setDetail(String value) {
        this.detail = value;
    }

	String money;

	String canyuCount;

	String fensiCount;

	String guanzhuCount;

	/**
	 * An int, so it reads 0, not null, before setDiamonds runs.
	 */
	int diamonds;

	public final void setMoney(String money) {
		this.money = money;
	}

	/**
	 * Both getBalance and getData return the unparsed money string, which is null until setMoney
	 * runs.
	 */
	public final String getBalance() {
		return money;
	}

	public final String getData() {
		return money;
	}

	public final void setCanyuCount(String canyuCount) {
		this.canyuCount = canyuCount;
	}

	public final void setFensiCount(String fensiCount) {
		this.fensiCount = fensiCount;
	}

	public final void setGuanzhuCount(String guanzhuCount) {
		this.guanzhuCount = guanzhuCount;
	}

	public final void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}

	public final int getDiamonds() {
		return diamonds;
	}
}
