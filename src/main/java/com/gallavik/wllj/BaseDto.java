package com.gallavik.wllj;

/**
 * Base request body. Empty: the server knows the user from the "token" header.
 */
public class BaseDto {
}
