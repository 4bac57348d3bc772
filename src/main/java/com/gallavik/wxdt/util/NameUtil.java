package com.gallavik.wxdt.util;

/**
 * Display names for spots that have none: "街景1", "街景2", ... numbered per instance, so each new
 * list starts again at 1.
 */
public class NameUtil {
    private int count = 0;

    public String getName() {
        count++;
        return "街景" + count;
    }
}
