package com.umeng.analytics;

/** Stand-in for Umeng's MobclickAgent (see UMConfigure): keeps the page collection mode, sends nothing. */
public class MobclickAgent {
    public enum PageMode {AUTO, MANUAL}

    static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
