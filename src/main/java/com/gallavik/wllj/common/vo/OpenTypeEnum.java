package com.gallavik.wllj.common.vo;

/**
 * How a scenic spot is opened: Google panorama page or the Baidu viewer.
 */
public enum OpenTypeEnum {
    GOOGLE,
    BAIDU
}
