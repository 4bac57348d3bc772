package com.gallavik.wllj;

/**
 * An answer of the server with data: {"success":..,"code":..,"msg":"..","data":...}.
 */
public class DataResponse<T> extends ApiResponse {
    private T data;

    public T getData() {
        return data;
    }

    /**
     * A failed answer made on the client (network error, bad body), so synchronous calls never
     * return null.
     */
    static <T> DataResponse<T> fail(String msg) {
        DataResponse<T> response = new DataResponse<>();
        response.setSuccess(false);
        response.setMsg(msg);
        return response;
    }
}
