/*
 * One product of the list, filled by Gson, plus a selection flag that the client sets.
 */
package com.gallavik.wllj.common.vo;

import java.math.BigDecimal;
import java.util.List;

/**
 * A product of api/product/list.
 */
public class ProductVO {
    private String id;
    /**
     * BigDecimal keeps the decimal price exact.
     */
    private BigDecimal price;
    private List<ProductFeatureVO> productFeatures;
    /** Client-side selection flag, not part of the server's answer. */
    private transient boolean checked;

    /**
     * Passed to CreateOrderDto when this product is paid for.
     */
    public String getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }

    /**
     * checked is transient, so Gson skips it: it is false on every parsed product and is never
     * serialised.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
