/**
 * Stand-in for the Baidu map SDK's BaiduMap (the map a MapView shows). Not the real SDK: it keeps the map
 * type, the camera status, the overlays, the my-location data and a few switches, and its MapView draws
 * them plainly. A camera change is applied at once and reported to the status listener on the calling thread.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    // 天安门, the SDK's own starting point.
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private MyLocationData myLocationData;
    private boolean myLocationEnabled;
    private boolean indoorEnabled;
    private OnMapStatusChangeListener statusListener;
    private OnMapClickListener clickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int type) {
        mapType = type;
        view.postInvalidate();
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setIndoorEnable(boolean enabled) {
        indoorEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.postInvalidate();
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus old = status;
        status = update.applyTo(old, MIN_ZOOM, MAX_ZOOM);
        view.postInvalidate();
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(old);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(this, options);
        overlays.add(overlay);
        view.postInvalidate();
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.postInvalidate();
    }

    public void clear() {
        overlays.clear();
        view.postInvalidate();
    }

    /** A tap on the map view lands on the current target. */
    void performMapClick() {
        if (clickListener != null) {
            clickListener.onMapClick(status.target);
        }
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }
}
