/*
 * Groups the results for one user page: the User, lists of InterestCircle and
 * InterestCircleContent, huodong and wanquan lists, a pageCursor and a maxDynId. Fields mix public
 * ones that callers read directly with private ones behind accessors.
 */
package com.zallalin.wanwan.bean;

import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.InterestCircle;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.bean.interest.Wanquan;

import java.util.List;

public class UserPage {
    public List<HuodongList> huodongList;
    public HuodongList huodong;
    public List<Wanquan> wanquanList;
    public String pageCursor;
    private User user;
    private List<InterestCircle> circleList;
    private List<InterestCircleContent> dynList;
    private String maxDynId;

    public final List<InterestCircleContent> getDynList() {
        return this.dynList;
    }

    public final void setUser(User value) {
        this.user = value;
    }

    public final void setMaxDynId(String value) {
        this.maxDynId = value;
    }

    public final void setDynList(List<InterestCircleContent> value) {
        this.dynList = value;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setCircleList(List<InterestCircle> value) {
        this.circleList = value;
    }

    public final String getMaxDynId() {
        return this.maxDynId;
    }


    /**
     * Prints only dynList, circleList, user and maxDynId, and leaves the public fields out. The
     * user prints through User.toString.
     */
    @Override
    public String toString() {
        return "UserPage [dynlist=" + this.dynList + ", circleList=" + this.circleList + ", user=" + this.user + ", maxDynId=" + this.maxDynId + "]";
    }

	public String wanquanCount;

	/**
	 * Same field as setDynList, and setCircles writes circleList like setCircleList, so the last
	 * call wins.
	 */
	public final void setDyns(List<InterestCircleContent> dynList) {
		this.dynList = dynList;
	}

	public final void setCircles(List<InterestCircle> circleList) {
		this.circleList = circleList;
	}
}
