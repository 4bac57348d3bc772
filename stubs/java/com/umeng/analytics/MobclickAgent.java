/** Stand-in for Umeng's MobclickAgent (see UMConfigure): keeps the page collection mode, sends nothing. */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {AUTO}

    static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
