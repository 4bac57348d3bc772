/*
 * Adds nothing to BaseMessageEvent, so only its type distinguishes it.
 */
package com.gallavik.wxdt.event;

public class PanoramaEvent extends BaseMessageEvent {
}
