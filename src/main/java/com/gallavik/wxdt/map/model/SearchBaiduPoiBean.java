/*
 * Gson target for the place-suggestion JSON. Field names match the JSON keys, and the nested
 * classes mirror each result and its location. Only getters are provided, since Gson fills the
 * private fields directly.
 */
package com.gallavik.wxdt.map.model;

import java.util.List;

/**
 * Gson model of the Baidu place-suggestion answer:
 * {"status":0,"message":"ok","result":[{"name","address","city","location":{"lat","lng"}}]}.
 * status 0 means OK.
 */
public class SearchBaiduPoiBean {
    /**
     * Boxed, so a missing status reads as null rather than 0.
     */
    private Integer status;
    /**
     * Null when the answer has no result array.
     */
    private List<ResultBean> result;

    public Integer getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String address;
        private String city;
        private LocationBean location;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public LocationBean getLocation() {
            return location;
        }
    }

    public static class LocationBean {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
