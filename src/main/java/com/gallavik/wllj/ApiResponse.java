package com.gallavik.wllj;

/**
 * An answer of the server without data: {"success":true|false,"code":0|n,"msg":"..."}.
 */
public class ApiResponse {
    private boolean success;
    /** 0 when fine; 401 means the token is invalid or expired. */
    private int code;
    private String msg;

    public boolean success() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    void setSuccess(boolean success) {
        this.success = success;
    }

    void setMsg(String msg) {
        this.msg = msg;
    }
}
