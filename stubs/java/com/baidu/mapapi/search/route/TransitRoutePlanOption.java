/** Stand-in for the Baidu search SDK's TransitRoutePlanOption (start, end and city of a bus route). Not the real SDK. */
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {

    PlanNode mFrom;
    PlanNode mTo;

    public TransitRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }

    /** The stand-in's plain route maths needs no city. */
    public TransitRoutePlanOption city(String city) {
        return this;
    }
}
