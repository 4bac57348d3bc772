package com.gallavik.wllj.common.dto;

import com.gallavik.wllj.BaseDto;

/**
 * Body of api/scenicspot/search. page is 0-based; "" / 0 / false / null mean "no filter"
 * (overseas null = any; hometown filters only when true).
 */
public class SearchScenicSpotDto extends BaseDto {
    private int page;
    private String keyword;
    private String source;
    private long startTime;
    private long endTime;
    private boolean hometown;
    private Boolean overseas;
    private String tag;

    public SearchScenicSpotDto(int page, String keyword, String source, long startTime, long endTime,
                               boolean hometown, Boolean overseas, String tag) {
        this.page = page;
        this.keyword = keyword;
        this.source = source;
        this.startTime = startTime;
        this.endTime = endTime;
        this.hometown = hometown;
        this.overseas = overseas;
        this.tag = tag;
    }
}
