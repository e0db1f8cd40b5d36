package com.baidu.mapapi.search.route;

/** Stand-in of Baidu's WalkingRoutePlanOption: the two ends of a walk. */
public class WalkingRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public WalkingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
