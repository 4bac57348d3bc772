package com.gallavik.wllj.common.vo;

/**
 * Pay status of an order. Only the server changes it.
 */
public enum PayStatusEnum {
    PENDING,
    PAID,
    REFUNDED,
    CLOSED
}
