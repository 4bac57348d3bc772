/** Stand-in for the Baidu search SDK's BikingRoutePlanOption (start and end of a biking route). Not the real SDK. */
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {

    PlanNode mFrom;
    PlanNode mTo;

    public BikingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public BikingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }
}
