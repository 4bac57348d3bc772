/*
 * Shared payload for message events: a success flag, a result string and a DataResponse.
 */
package com.gallavik.wxdt.event;

import com.gallavik.wllj.DataResponse;

public class BaseMessageEvent {
    public boolean success;
    public String result;
    public DataResponse response;
}
