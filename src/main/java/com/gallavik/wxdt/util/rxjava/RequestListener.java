package com.gallavik.wxdt.util.rxjava;

/**
 * Callbacks of RetrofitUtils.requestData / request, on the main thread. onSuccess only when the
 * server reports success; onComplete after every request, failed or not.
 */
public abstract class RequestListener<T> {

    public abstract void onSuccess(T t);

    public void onComplete() {
    }
}
