/**
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult (point to address). Not the real SDK.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Keeps only address, location, semantic description and city, where the Baidu SDK's result also
 * gives nearby places and province, district and street.
 */
public class ReverseGeoCodeResult extends SearchResult {

    private String address;
    private LatLng location;
    private String sematicDescription;
    private final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult() {
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    /** The SDK's own spelling. */
    public String getSematicDescription() {
        return sematicDescription;
    }

    public static class AddressComponent {
        public String city;
    }

    static ReverseGeoCodeResult found(LatLng location, String address, String city, String description) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = location;
        result.address = address;
        result.addressDetail.city = city;
        result.sematicDescription = description;
        return result;
    }

    static ReverseGeoCodeResult notFound(LatLng location) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = location;
        result.error = ERRORNO.RESULT_NOT_FOUND;
        return result;
    }
}
