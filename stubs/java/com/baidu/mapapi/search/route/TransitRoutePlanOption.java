/** Stand-in for the Baidu search SDK's TransitRoutePlanOption (start, end and city of a bus route). Not the real SDK. */
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {

    PlanNode mFrom;
    PlanNode mTo;
    /** Kept as the SDK keeps it; the stand-in's plain route maths does not need it. */
    String mCityName;

    public TransitRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }

    public TransitRoutePlanOption city(String city) {
        mCityName = city;
        return this;
    }
}
