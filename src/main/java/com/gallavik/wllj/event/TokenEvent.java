package com.gallavik.wllj.event;

/**
 * Posted when the server answers code 401: the cached token is invalid or expired.
 */
public class TokenEvent {
}
