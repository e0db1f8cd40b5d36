/*
 * Adds an int state and an int count to BaseHttpResult. Each is read and written unchanged and
 * reads 0 until set.
 */
package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.api.BaseHttpResult;

public class BarWannaState extends BaseHttpResult {

    private int state;

    private int count;

    public final void setState(int state) {
        this.state = state;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final int getState() {
        return this.state;
    }

    public final int getCount() {
        return this.count;
    }

}
