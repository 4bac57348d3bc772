/**
 * Stand-in for the Baidu map SDK's CoordType (the coordinate system the SDK's interfaces use). Not the real SDK.
 */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
