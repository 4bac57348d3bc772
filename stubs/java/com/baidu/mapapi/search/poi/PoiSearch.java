/**
 * Stand-in for the Baidu search SDK's PoiSearch (Baidu's place search servers). Not the real SDK: it
 * answers from the places of stubdata/places.json. A place matches when the keyword is in its name or
 * address. searchInCity lists the places of the given city first, then the others (only the city's when
 * cityLimit is true); searchNearby lists those within the radius, nearest first. Pages are 0-based. The
 * answer reaches the listener set at that time on the main thread, as the SDK delivers it; a page with no
 * places has a null getAllPoi().
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.StubPlaces;
import com.baidu.mapapi.search.core.StubPlaces.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<Place> inCity = new ArrayList<>();
        List<Place> others = new ArrayList<>();
        for (Place place : StubPlaces.all()) {
            if (!matches(place, option.keyword)) continue;
            if (sameCity(place.city, option.city)) {
                inCity.add(place);
            } else if (!option.cityLimit) {
                others.add(place);
            }
        }
        inCity.addAll(others);
        answer(page(inCity, option.pageNum, option.pageCapacity));
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<Place> near = new ArrayList<>();
        for (Place place : StubPlaces.all()) {
            if (matches(place, option.keyword) && place.distanceTo(option.location) <= option.radius) {
                near.add(place);
            }
        }
        Collections.sort(near, Comparator.comparingDouble(p -> p.distanceTo(option.location)));
        answer(page(near, option.pageNum, option.pageCapacity));
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private void answer(List<PoiInfo> pois) {
        PoiResult result = new PoiResult(pois);
        handler.post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
    }

    private static boolean matches(Place place, String keyword) {
        if (keyword == null || keyword.isEmpty()) return true;
        return contains(place.name, keyword) || contains(place.address, keyword);
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    /** "北京" and "北京市" name the same city. */
    private static boolean sameCity(String a, String b) {
        if (a == null || b == null || a.isEmpty() || b.isEmpty()) return false;
        return a.contains(b) || b.contains(a);
    }

    private static List<PoiInfo> page(List<Place> places, int pageNum, int pageCapacity) {
        int from = pageNum * pageCapacity;
        if (pageNum < 0 || pageCapacity <= 0 || from >= places.size()) return null;
        List<PoiInfo> pois = new ArrayList<>();
        for (Place place : places.subList(from, Math.min(places.size(), from + pageCapacity))) {
            pois.add(toInfo(place));
        }
        return pois;
    }

    private static PoiInfo toInfo(Place place) {
        PoiInfo info = new PoiInfo();
        info.name = place.name;
        info.uid = StubPlaces.uid(place);
        info.address = place.address;
        info.city = place.city;
        info.phoneNum = place.phone;
        info.location = place.latLng();
        info.type = PoiInfo.POITYPE.valueOf(place.type != null ? place.type : "POINT");
        return info;
    }
}
