/*
 * Groups several event types, all BaseMessageEvent subclasses that add no fields, so receivers
 * tell them apart only by class.
 */
package com.gallavik.wxdt.event;

/**
 * The outer class has no members of its own and serves as a namespace for the nested types.
 */
public class StreetMessageEvent {

    public static class BaiduLocationMessageEvent extends BaseMessageEvent {
    }

    public static class StreetViewListMessageEvent extends BaseMessageEvent {
    }

    public static class PanoramaListMessageEvent extends BaseMessageEvent {
    }

    public static class SearchDomesticListMessageEvent extends BaseMessageEvent {
    }

    public static class SearchOverseasListMessageEvent extends BaseMessageEvent {
    }
}
