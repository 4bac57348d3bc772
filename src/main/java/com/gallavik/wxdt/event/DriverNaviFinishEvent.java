/*
 * Marker event with no fields; its class alone is the message.
 */
package com.gallavik.wxdt.event;

public class DriverNaviFinishEvent {
}
