package com.gallavik.wllj.constants;

/**
 * Features a user can buy. MAP_VR unlocks the VR / street-view content.
 */
public enum FeatureEnum {
    MAP_VR
}
