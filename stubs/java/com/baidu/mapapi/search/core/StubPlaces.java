/**
 * Stand-in data for the Baidu SDK stand-ins (location, search, panorama): the places of
 * stubdata/places.json on the class path, read once. Not part of the real SDK.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StubPlaces {

    /** One entry of places.json. Coordinates are BD09LL. */
    public static class Place {
        public String name;
        public String address;
        public String city;
        public String adcode;
        public double lat;
        public double lng;
        public String type;
        public String panoId;
        public String phone;

        public LatLng latLng() {
            return new LatLng(lat, lng);
        }

        public double distanceTo(LatLng point) {
            return DistanceUtil.getDistance(latLng(), point);
        }

        public boolean hasPano() {
            return panoId != null && !panoId.isEmpty();
        }
    }

    private static List<Place> places;

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = null;
            try (InputStream in = StubPlaces.class.getResourceAsStream("/stubdata/places.json")) {
                if (in != null) {
                    list = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                            new TypeToken<List<Place>>() {
                            }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            places = Collections.unmodifiableList(list != null ? list : new ArrayList<>());
        }
        return places;
    }

    /**
     * The nearest plain place (type POINT, not a station or line) within maxMetres of point, only those with
     * a panorama when panoOnly; null when there is none.
     */
    public static Place nearest(LatLng point, double maxMetres, boolean panoOnly) {
        Place best = null;
        double bestDistance = maxMetres;
        for (Place place : all()) {
            if (!"POINT".equals(place.type) || (panoOnly && !place.hasPano())) continue;
            double d = place.distanceTo(point);
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** A stable uid for a place: its position in the file. */
    public static String uid(Place place) {
        return String.format("%024x", all().indexOf(place) + 1);
    }
}
