package com.gallavik.wxdt.util;

import com.gallavik.wllj.common.vo.ScenicSpot;

import java.util.Collections;
import java.util.List;

public class DataSortUtil {

    /**
     * Sorts in place: spots that are not VIP come first, and each group keeps its order.
     */
    public static void sortList(List<ScenicSpot> scenicSpotList){
        Collections.sort(scenicSpotList, (o1, o2) -> {
            if (o1.isVip() != o2.isVip()){
                return o1.isVip() ? 1 : -1;
            }
            return 0;
        });
    }
}
