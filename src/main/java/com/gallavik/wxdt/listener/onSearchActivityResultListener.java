package com.gallavik.wxdt.listener;

import com.gallavik.wxdt.map.model.PoiBean;

import java.util.List;

/**
 * Answers of SearchAPI's city search and web search, implemented by SearchActivity.
 */
public interface onSearchActivityResultListener {
    void onSearchResult(List<PoiBean> list);

    void onNotData();
}
