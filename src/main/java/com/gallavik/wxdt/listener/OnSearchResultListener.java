package com.gallavik.wxdt.listener;

import com.gallavik.wxdt.map.model.PoiBean;

import java.util.List;

/**
 * Answers of SearchAPI's nearby search and reverse geocoding. The tag names the request.
 * setSearchResult comes before onShowData.
 */
public interface OnSearchResultListener {
    void onNoData(String tag);

    void setSearchResult(List<PoiBean> list);

    void onShowData(String tag);
}
