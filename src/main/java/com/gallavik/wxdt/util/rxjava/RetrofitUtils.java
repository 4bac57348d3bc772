/*
 * Wraps every API call in one pattern. An optional progress dialog is shown on the calling thread,
 * the Observable runs on the io scheduler, and its answer is delivered on the main thread. There
 * the dialog is dismissed, the server's success flag decides between the listener and a toast, and
 * the listener's onComplete closes the request.
 */
package com.gallavik.wxdt.util.rxjava;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.gallavik.wllj.ApiResponse;
import com.gallavik.wllj.DataResponse;
import com.gallavik.wllj.HttpUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the app's API requests: on io, results on the main thread, an optional progress dialog,
 * a toast for failures.
 */
public class RetrofitUtils {

    public static ApiService getRetrofit() {
        return HttpUtils.getInstance().getService(ApiService.class);
    }

    /**
     * The DataResponse wrapper satisfies request's ApiResponse bound, so this only narrows the
     * types for data-carrying answers.
     */
    public static <T> void requestData(Context context, boolean showProgress, Observable<DataResponse<T>> observable,
                                       RequestListener<DataResponse<T>> listener) {
        request(context, showProgress, observable, listener);
    }

    /**
     * onSuccess only when the answer's success flag is true, else a toast of its msg; a network
     * error toasts "网络异常，请稍后重试". onComplete runs after either. showProgress shows a
     * progress dialog when context is an Activity.
     */
    public static <T extends ApiResponse> void request(Context context, boolean showProgress, Observable<T> observable,
                                                       RequestListener<T> listener) {
        // Created before subscribing, so call this from the main thread. It is null when not
        // requested or when context is no live Activity, and dismiss accepts null.
        ProgressDialog dialog = showProgress ? showDialog(context) : null;
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T t) {
                        // onNext and onComplete both dismiss; the isShowing check makes the second
                        // call do nothing.
                        dismiss(dialog);
                        if (t.success()) {
                            listener.onSuccess(t);
                        } else {
                            ToastUtils.show(TextUtils.isEmpty(t.getMsg()) ? "请求失败，请稍后重试" : t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss(dialog);
                        ToastUtils.show("网络异常，请稍后重试");
                        // On failure Rx ends with onError instead of onComplete, so the listener's
                        // onComplete is called here too; onSuccess is not.
                        listener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        dismiss(dialog);
                        listener.onComplete();
                    }
                });
    }

    private static ProgressDialog showDialog(Context context) {
        // A finishing activity can no longer show a window, so no dialog is made.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        // Not cancelable, so the back key cannot hide it while the request runs.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity's window is already gone.
            }
        }
    }
}
