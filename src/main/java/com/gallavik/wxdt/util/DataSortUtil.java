package com.gallavik.wxdt.util;

import com.gallavik.wllj.common.vo.ScenicSpot;

import java.util.Collections;
import java.util.List;

public class DataSortUtil {

    /**
     * Sorts in place; the comparator reads only the first argument's VIP flag.
     */
    public static void sortList(List<ScenicSpot> scenicSpotList){
        Collections.sort(scenicSpotList, (o1, o2) -> {
            if (!o1.isVip()){
                return -1;
            }
            return 0;
        });
    }
}
