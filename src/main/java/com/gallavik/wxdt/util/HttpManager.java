/*
 * Singleton that sends GET requests with OkHttp and reports each outcome by posting the caller's
 * BaseMessageEvent on the default EventBus. doGet builds a fresh client with 40-second timeouts
 * and enqueues the request, so the callback runs off the calling thread. On success it fills
 * event.result and sets event.success before posting. After a network failure, a non-2xx response
 * or an error while reading the body, the same event is posted without those fields set by this
 * call, so subscribers have to check success.
 */
package com.gallavik.wxdt.util;

import com.google.gson.Gson;
import com.gallavik.wxdt.event.BaseMessageEvent;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HttpManager {

    /**
     * In seconds for the general client; UPLOAD_FILE_TIME_OUT below is in minutes.
     */
    private static final long TIME_OUT = 40;
    private static final long UPLOAD_FILE_TIME_OUT = 2;
    private Gson mGson = new Gson();

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that happen once.
     */
    private static class HttpClientHolder {
        private static HttpManager mHttpClient = new HttpManager();
    }

    private HttpManager() {
    }


    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置连接超时
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        //设置读取超时
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
        //设置写入超时
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        return builder.build();
    }

    private OkHttpClient getUploadFileOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置连接超时
        builder.connectTimeout(UPLOAD_FILE_TIME_OUT, TimeUnit.MINUTES);
        //设置读取超时
        builder.readTimeout(UPLOAD_FILE_TIME_OUT, TimeUnit.MINUTES);
        //设置写入超时
        builder.writeTimeout(UPLOAD_FILE_TIME_OUT, TimeUnit.MINUTES);
        return builder.build();
    }

    private Headers getHeaders() {
        return new Headers.Builder().build();
    }

    public static HttpManager getInstance() {
        return HttpClientHolder.mHttpClient;
    }


    public void doGet(String url, final BaseMessageEvent event) {
        Request request = new Request.Builder()
            .url(url)
            .headers(getHeaders())
            .build();

        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                onError();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Only 2xx responses fill result and set success; other codes still reach the
                    // post below with those fields unset.
                    if (response.isSuccessful()){
                        event.result = response.body().string();
                        event.success = true;
                    }
                    response.close();
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    onError();
                }
            }

            private void onError() {
                EventBus.getDefault().post(event);
            }
        });
    }

}
