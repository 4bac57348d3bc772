package com.gallavik.wllj.common.dto;

import com.gallavik.wllj.BaseDto;

/**
 * Body {orderNo} of api/order/status and api/user/mergeFeatureFromOrder.
 */
public class OrderStatusDto extends BaseDto {
    private String orderNo;

    public OrderStatusDto(String orderNo) {
        this.orderNo = orderNo;
    }
}
