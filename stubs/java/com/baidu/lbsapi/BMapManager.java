/**
 * Stand-in for the Baidu panorama SDK's BMapManager (sets the panorama engine up). Not the real SDK: there is
 * no engine and no key check, so init only succeeds.
 */
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        return true;
    }
}
