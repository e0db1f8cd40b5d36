/*
 * Stores the name, id and icon of one coin option plus an enabled flag, with final accessors that
 * pass values through unchanged.
 */
package com.zallalin.wanwan.bean;

public class GiftCoin {
    String coinName;
    String coinId;
    String coinIcon;
    boolean enabled;

    public final String getCoinName() {
        return coinName;
    }

    public final void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final String getCoinId() {
        return coinId;
    }

    public final void setCoinId(String coinId) {
        this.coinId = coinId;
    }

    public final String getCoinIcon() {
        return coinIcon;
    }

    public final void setCoinIcon(String coinIcon) {
        this.coinIcon = coinIcon;
    }

    /**
     * The boolean getter is named getEnabled rather than isEnabled, and still pairs with
     * setEnabled as the enabled property.
     */
    public final boolean getEnabled() {
        return this.enabled;
    }
}
