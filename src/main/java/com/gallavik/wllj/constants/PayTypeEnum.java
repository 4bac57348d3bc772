/*
 * Pay channels: PayDao picks WeChat or Alipay by this value, and CreateOrderDto sends it.
 */
package com.gallavik.wllj.constants;

public enum PayTypeEnum {
    WXPAY_APP,
    ALIPAY_APP
}
