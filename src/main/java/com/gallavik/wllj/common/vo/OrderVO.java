package com.gallavik.wllj.common.vo;

import java.util.Map;

/**
 * An order: answer of api/order/create and api/order/status.
 */
public class OrderVO {
    private String orderNo;
    private PayStatusEnum payStatus;
    /** Parameters for the pay SDK (WeChat: appid, partnerid, prepayid, noncestr, timestamp, package, sign; Alipay: orderInfo). */
    private Map<String, String> payParams;

    public String getOrderNo() {
        return orderNo;
    }

    public PayStatusEnum getPayStatus() {
        return payStatus;
    }

    public Map<String, String> getPayParams() {
        return payParams;
    }
}
