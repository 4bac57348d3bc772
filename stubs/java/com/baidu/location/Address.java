/**
 * Stand-in for the Baidu location SDK's Address (the address part of a fix). Not the real SDK.
 */
package com.baidu.location;

public class Address {

    public final String address;
    public final String city;
    public final String adcode;

    public Address(String address, String city, String adcode) {
        this.address = address;
        this.city = city;
        this.adcode = adcode;
    }
}
