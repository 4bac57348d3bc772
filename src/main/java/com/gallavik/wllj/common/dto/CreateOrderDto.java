/*
 * Body of order creation; Gson writes both fields, and the enum goes out by its constant name.
 */
package com.gallavik.wllj.common.dto;

import com.gallavik.wllj.BaseDto;
import com.gallavik.wllj.constants.PayTypeEnum;

/**
 * Body {productId, payType} of api/order/create.
 */
public class CreateOrderDto extends BaseDto {
    /**
     * InterfaceManager fills this from ProductVO.getId.
     */
    private String productId;
    private PayTypeEnum payType;

    public CreateOrderDto(String productId, PayTypeEnum payType) {
        this.productId = productId;
        this.payType = payType;
    }
}
