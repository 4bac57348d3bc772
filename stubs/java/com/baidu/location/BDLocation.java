/**
 * Stand-in for the Baidu location SDK's BDLocation (one location fix). Not the real SDK. Without a fix the
 * coordinates are Double.MIN_VALUE, as the SDK reports them, and the address fields are null.
 */
package com.baidu.location;

public class BDLocation {

    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    double altitude;
    float radius;
    String addrStr;
    String city;
    String adCode;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public Address getAddress() {
        return new Address(addrStr);
    }
}
