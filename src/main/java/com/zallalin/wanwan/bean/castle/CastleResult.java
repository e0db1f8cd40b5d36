/*
 * Wraps a response that carries a result code, message, tip and a list of CastleGift entries, on
 * top of the state inherited from BaseHttpResult.
 */
package com.zallalin.wanwan.bean.castle;

import com.zallalin.wanwan.api.BaseHttpResult;

import java.util.List;

public class CastleResult extends BaseHttpResult {

    private int resultCode;

    private String message;

    private String tip;

    private List<CastleGift> gifts;

    public final void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Stores the given list reference without copying it, so getGifts returns that same list, or
     * null if none was set.
     */
    public final void setGifts(List<CastleGift> lists) {
        this.gifts = lists;
    }

    public final int getResultCode() {
        return this.resultCode;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getTip() {
        return this.tip;
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }

    public final List<CastleGift> getGifts() {
        return this.gifts;
    }

	/**
	 * Keeps the raw response text and reads code and info from it.
	 */
	public final void setJson(String json) {
		setData(json);
		fillFromJson(json);
	}
}
