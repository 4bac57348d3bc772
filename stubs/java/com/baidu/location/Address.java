/**
 * Stand-in for the Baidu location SDK's Address (the address part of a fix). Not the real SDK.
 */
package com.baidu.location;

public class Address {

    public final String address;

    public Address(String address) {
        this.address = address;
    }
}
