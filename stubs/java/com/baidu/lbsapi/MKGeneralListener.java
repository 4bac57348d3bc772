/**
 * Stand-in for the Baidu panorama SDK's MKGeneralListener (the key check's answer). Not the real SDK.
 */
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int state);
}
