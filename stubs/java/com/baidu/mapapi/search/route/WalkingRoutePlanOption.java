/** Stand-in for the Baidu search SDK's WalkingRoutePlanOption (start and end of a walking route). Not the real SDK. */
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {

    PlanNode mFrom;
    PlanNode mTo;

    public WalkingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }
}
