/*
 * Wraps the Baidu map SDK's POI search and reverse geocoder, plus an HTTP place search, and turns
 * each reply into a list of PoiBean handed to a listener. Each instance creates one PoiSearch and
 * one GeoCoder and shares them across its calls. Every SDK search first installs a new result
 * listener on the shared object and then starts the query, so a second call made before the first
 * reply arrives replaces the first call's listener. The HTTP search runs on a network executor and
 * posts every outcome back to the UI thread, while destroy releases both SDK objects.
 */
package com.gallavik.wxdt.interacter;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.gallavik.wllj.AppExecutors;
import com.gallavik.wllj.util.GsonUtil;
import com.gallavik.wllj.util.HttpUtil;
import com.gallavik.wxdt.listener.OnSearchResultListener;
import com.gallavik.wxdt.listener.onSearchActivityResultListener;
import com.gallavik.wxdt.map.model.PoiBean;
import com.gallavik.wxdt.map.model.SearchBaiduPoiBean;
import com.gallavik.wxdt.map.model.TypePoi;
import com.gallavik.wxdt.util.Constant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchAPI {

    private Context mContext;
    //百度搜索
    private PoiSearch mPoiSearchBaidu;
    /**
     * Shared by every searchLatLng overload; each call replaces its result listener.
     */
    private GeoCoder mGeoCoderBaidu;

    /**
     * Both SDK objects are created here, so searches can run right after construction without
     * further setup in this class.
     */
    public SearchAPI(Context context) {
        mContext = context;
        mPoiSearchBaidu = PoiSearch.newInstance();
        mGeoCoderBaidu = GeoCoder.newInstance();
    }

    /**
     * Releases the geocoder first, then the POI search; the instance's searches should not be
     * called afterwards.
     */
    public void destroy(){
        if(mGeoCoderBaidu != null){
            mGeoCoderBaidu.destroy();
        }
        if(mPoiSearchBaidu != null){
            mPoiSearchBaidu.destroy();
        }
    }

    /**
     * 附近搜索
     *
     * @param point    点坐标
     * @param keyword  关键字
     * @param pageNum  页码
     * @param listener 回掉
     */
    public void searchByNear(PoiBean point, String keyword, int pageNum, OnSearchResultListener listener) {
        // Delegates with an empty tag.
        searchByNear(point, keyword, pageNum, listener, "");
    }

    /**
     * Asks for places matching keyword within 20000 metres of point, nearest first, 20 per page,
     * with pageNum choosing the page; the reply is reported with the fixed tag "search".
     */
    public void searchByNear(PoiBean point, String keyword, int pageNum, OnSearchResultListener listener, String tag) {
        //设置搜索结果回调
        mPoiSearchBaidu.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null result or a null or empty POI list reports onNoData only, and
                // setSearchResult is not called.
                if (poiResult == null || poiResult.getAllPoi() == null || poiResult.getAllPoi().isEmpty()) {
                    listener.onNoData("search");
                    return;
                }
                List<PoiBean> dataList = new ArrayList<>();
                for (PoiInfo info : poiResult.getAllPoi()) {
                    PoiBean bean = new PoiBean();
                    bean.setCity(info.city);
                    bean.setUid(info.uid);
                    bean.setAddress(info.address);
                    bean.setName(info.name);
                    bean.setInfo(info.phoneNum);
                    // Without a location the bean's coordinates are left unset rather than filled
                    // with zeros here.
                    if (info.location != null) {
                        bean.setLatitude(info.location.latitude);
                        bean.setLongitude(info.location.longitude);
                    }
                    // Only these five SDK types are mapped; a POI of any other type gets no
                    // TypePoi.
                    if (info.type == PoiInfo.POITYPE.BUS_LINE) {
                        bean.setTypePoi(TypePoi.BUS_LINE);
                    } else if (info.type == PoiInfo.POITYPE.SUBWAY_LINE) {
                        bean.setTypePoi(TypePoi.SUBWAY_LINE);
                    } else if (info.type == PoiInfo.POITYPE.BUS_STATION) {
                        bean.setTypePoi(TypePoi.BUS_STATION);
                    } else if (info.type == PoiInfo.POITYPE.SUBWAY_STATION) {
                        bean.setTypePoi(TypePoi.SUBWAY_STATION);
                    } else if (info.type == PoiInfo.POITYPE.POINT) {
                        bean.setTypePoi(TypePoi.POINT);
                    }
                    dataList.add(bean);
                }
                // The list is handed over before onShowData, so the listener can already read it
                // when told to show data.
                listener.setSearchResult(dataList);
                listener.onShowData("search");
            }

            // Only nearby searches are issued through this listener, so detail and indoor replies
            // are ignored.
            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });

        //传入经纬度//传入关键字//搜索范围，单位是米//排序
        mPoiSearchBaidu.searchNearby((new PoiNearbySearchOption())
                .location(new LatLng(point.getLatitude(),point.getLongitude())).keyword(keyword).radius(20000)
                .sortType(PoiSortType.distance_from_near_to_far).pageNum(pageNum).pageCapacity(20)
        );
    }

    /**
     * 百度自带的搜索城市中的poi
     *
     * @param keyword
     * @param city
     * @param pageNum
     * @param listener
     */
    public void searchPoiInCity(String keyword, String city, int pageNum, final onSearchActivityResultListener listener) {
        // An exception thrown while installing the listener or starting the search reports
        // onNotData; exceptions raised later inside the callback are not caught by this block.
        try {
            // Replaces whatever listener searchByNear or an earlier call left on the shared
            // PoiSearch.
            mPoiSearchBaidu.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult poiResult) {
                    // Empty or missing results call onNotData; success calls onSearchResult with
                    // no tag, unlike the OnSearchResultListener paths.
                    if (poiResult == null || poiResult.getAllPoi() == null || poiResult.getAllPoi().isEmpty()) {
                        listener.onNotData();
                        return;
                    }
                    List<PoiBean> dataList = new ArrayList<>();
                    for (PoiInfo info : poiResult.getAllPoi()) {
                        PoiBean bean = new PoiBean();
                        bean.setCity(info.city);
                        bean.setUid(info.uid);
                        bean.setAddress(info.address);
                        bean.setName(info.name);
                        bean.setInfo(info.phoneNum);
                        if (info.location != null) {
                            bean.setLatitude(info.location.latitude);
                            bean.setLongitude(info.location.longitude);
                        }
                        if (info.type == PoiInfo.POITYPE.BUS_LINE) {
                            bean.setTypePoi(TypePoi.BUS_LINE);
                        } else if (info.type == PoiInfo.POITYPE.SUBWAY_LINE) {
                            bean.setTypePoi(TypePoi.SUBWAY_LINE);
                        } else if (info.type == PoiInfo.POITYPE.BUS_STATION) {
                            bean.setTypePoi(TypePoi.BUS_STATION);
                        } else if (info.type == PoiInfo.POITYPE.SUBWAY_STATION) {
                            bean.setTypePoi(TypePoi.SUBWAY_STATION);
                        } else if (info.type == PoiInfo.POITYPE.POINT) {
                            bean.setTypePoi(TypePoi.POINT);
                        }
                        dataList.add(bean);
                    }
                    listener.onSearchResult(dataList);
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

                }

                @Override
                public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                }
            });
            // Requests 20 results per page for keyword, with city as the preferred area.
            PoiCitySearchOption option = new PoiCitySearchOption()
                    .city(city)//城市
                    .keyword(keyword)
                    .pageNum(pageNum)//第几页
                    .pageCapacity(20)//一页多少条
                    .cityLimit(false);//不严格限定在当前城市
            mPoiSearchBaidu.searchInCity(option);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onNotData();
        }
    }

    /**
     * 调百度接口搜索poi
     *
     * @param keyword
     * @param listener
     */
    public void searchInBaiduApi(final String keyword, onSearchActivityResultListener listener) {
        // All work runs off the UI thread, and each branch posts its listener call through
        // runOnUi, so the listener is called only on the UI thread.
        AppExecutors.runNetworkIO(() -> {
            try {
                // 获取百度接口搜索到的数据
                String json = HttpUtil.getJson(Constant.getBaiduSearchUrl(keyword));
                // A status of 0 is treated as success; any other value, or a reply that parses to
                // null, reports onNotData.
                SearchBaiduPoiBean bean = GsonUtil.fromJson(json, SearchBaiduPoiBean.class);
                if (bean == null || bean.getStatus().intValue() != 0) {
                    AppExecutors.runOnUi(listener::onNotData);
                    return;
                }
                List<SearchBaiduPoiBean.ResultBean> results = bean.getResult();
                // A null result list reports onNotData, but an empty list falls through and
                // delivers an empty result, unlike the SDK searches.
                if (results == null) {
                    AppExecutors.runOnUi(listener::onNotData);
                    return;
                }
                List<PoiBean> dataList = new ArrayList<>();
                PoiBean mapInfo;
                SearchBaiduPoiBean.ResultBean item;
                for (int i = 0; i < results.size(); i++) {
                    mapInfo = new PoiBean();
                    item = results.get(i);
                    // Null entries are skipped, so the delivered list can be shorter than the
                    // reply; three entries with one null yield two beans.
                    if (item == null) {
                        continue;
                    }
                    mapInfo.setName(item.getName());
                    mapInfo.setAddress(item.getAddress());
                    if (item.getLocation() != null) {
                        mapInfo.setLatitude(item.getLocation().getLat());
                        mapInfo.setLongitude(item.getLocation().getLng());
                    }
                    mapInfo.setCity(item.getCity());
                    // Only beans built by this HTTP path are marked with setWorld(true); the SDK
                    // paths never set it.
                    mapInfo.setWorld(true);
                    dataList.add(mapInfo);
                }
                // dataList is not reassigned after creation, so the lambda can capture it.
                AppExecutors.runOnUi(() -> listener.onSearchResult(dataList));
            } catch (IOException | RuntimeException e) {
                // A failed request, or a reply that can't be read (such as one without a status),
                // reports no data.
                e.printStackTrace();
                AppExecutors.runOnUi(listener::onNotData);
            }
        });
    }

    /**
     * 经纬度获取地址
     *
     * @param lat
     * @param lon
     * @param sourceType
     * @param listener
     */
    public void searchLatLng(double lat, double lon, int sourceType, OnSearchResultListener listener) {
        // Defaults getNearPoi to false.
        searchLatLng(lat, lon, sourceType, false, listener);
    }

    public void searchLatLng(double lat, double lon, int sourceType, boolean getNearPoi, OnSearchResultListener listener) {
        // Defaults the tag to "search".
        searchLatLng(lat, lon, sourceType, getNearPoi, "search", listener);
    }

    /**
     * Converts the point to Baidu coordinates, then reverse geocodes it and reports the result
     * under tag.
     */
    public void searchLatLng(double lat, double lon, int sourceType, boolean getNearPoi, String tag, OnSearchResultListener listener) {
        LatLng latLng;

        // sourceType 1 is converted from the common coordinate type, 2 is used unchanged, and any
        // other value, 0 or 3 for example, is converted as GPS.
        CoordinateConverter converter = new CoordinateConverter();
        // 1: 国测局坐标转百度坐标
        if (1 == sourceType) {
            converter.from(CoordinateConverter.CoordType.COMMON);
            converter.coord(new LatLng(lat, lon));
            latLng = converter.convert();
        } else if (2 == sourceType) {
            // 2: 已是百度坐标
            latLng = new LatLng(lat, lon);
        } else {
            //GPS坐标转化百度地图坐标
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(new LatLng(lat, lon));
            latLng = converter.convert();
        }

        // Installed on the shared geocoder before reverseGeoCode starts, so this call's reply is
        // reported with this call's tag.
        mGeoCoderBaidu.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            // Only reverse lookups are issued here, so forward geocode results are ignored.
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // An error code, or a null or empty address, reports onNoData(tag). Otherwise
                // exactly one POINT bean is delivered, named by the semantic description.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR ||
                        reverseGeoCodeResult.getAddress() == null || reverseGeoCodeResult.getAddress().isEmpty()) {
                    listener.onNoData(tag);
                    return;
                }
                // Location and address detail are read without null checks, so this branch relies
                // on the SDK filling them whenever it returns an address.
                List<PoiBean> dataList = new ArrayList<>();
                PoiBean bean = new PoiBean();
                bean.setLatitude(reverseGeoCodeResult.getLocation().latitude);
                bean.setLongitude(reverseGeoCodeResult.getLocation().longitude);
                bean.setCity(reverseGeoCodeResult.getAddressDetail().city);
                bean.setName(reverseGeoCodeResult.getSematicDescription());
                bean.setAddress(reverseGeoCodeResult.getAddress());
                bean.setTypePoi(TypePoi.POINT);
                dataList.add(bean);
                // The single-item list is set before onShowData, matching the order used by
                // searchByNear.
                listener.setSearchResult(dataList);
                listener.onShowData(tag);
            }
        });
        //反地理编码搜索
        ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(latLng);
        // The lookup is asynchronous, and its outcome arrives through the listener installed
        // above.
        mGeoCoderBaidu.reverseGeoCode(option);
    }
}
