/**
 * Stand-in for the maker's ad SDK path constants (com.yingyongduoduo.ad.utils.IData). Not the real SDK.
 */
package com.yingyongduoduo.ad.utils;

import android.os.Environment;

public interface IData {
    /** App folder on external storage, e.g. the navigation SDK's root. */
    String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wxdt/";
}
