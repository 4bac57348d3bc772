package com.gallavik.wllj;

import android.app.Application;

/**
 * Base application of the network library. The app's MyApplication extends it and initialises
 * SharePreferenceUtils, CacheUtils and ToastUtils itself, so nothing is needed here.
 */
public class NetApplication extends Application {
}
