package com.gallavik.wllj.constants;

import java.util.Locale;

/**
 * Keys of the server config map (api/common/configs); the key is the lower-case name.
 */
public enum SysConfigEnum {
    NEED_PAY,
    MAPVR_STREETVIEW_SERVER,
    MAPVR_EARCH_SERVER,
    MAPVR_EARCH_DOMAIN;

    public String getKey() {
        return name().toLowerCase(Locale.ROOT);
    }
}
