/*
 * Mutable result built with chained setters that each return this, e.g. new
 * PayResultEvent().setSuccess(true).setResult(text); fields never set stay false and null.
 */
package com.gallavik.wllj.event;

/**
 * Final result of a payment (paid, refunded, closed, ...).
 */
public class PayResultEvent {
    private boolean success;
    private String result;

    public PayResultEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public PayResultEvent setResult(String result) {
        this.result = result;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }
}
