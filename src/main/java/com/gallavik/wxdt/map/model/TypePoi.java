package com.gallavik.wxdt.map.model;

/**
 * Kind of a search result: a plain point, a bus/subway station or a bus/subway line.
 */
public enum TypePoi {
    BUS_LINE, SUBWAY_LINE, BUS_STATION, SUBWAY_STATION, POINT
}
