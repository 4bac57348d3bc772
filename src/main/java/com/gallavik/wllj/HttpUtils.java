/*
 * Builds one OkHttp client and, on demand, a Retrofit instance, then hands out service proxies
 * from it. getInstance creates the single HttpUtils lazily. getService asks retrofit() for the
 * current Retrofit, which resolves the base URL on every call and rebuilds only when it differs
 * from the last one. Every request passes through TokenInterceptor, which adds the token from
 * CacheUtils before sending and checks the answer for code 401 afterwards. Methods returning
 * DataResponse are run by SyncCallAdapterFactory on the calling thread; other return types fall
 * through to the RxJava2 factory.
 */
package com.gallavik.wllj;

import android.text.TextUtils;

import com.gallavik.wllj.event.TokenEvent;
import com.gallavik.wllj.util.GsonUtil;
import com.gallavik.wllj.util.PublicUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services of the app's server. Base URL: system property "wxdt.api", else the
 * manifest meta-data API_BASE_URL. Every request carries header "token" when logged in; an
 * answer with code 401 posts a TokenEvent. Services may return RxJava2 types or, for a
 * blocking call, DataResponse itself.
 */
public class HttpUtils {
    /**
     * Message of the failed DataResponse built when executing a call throws, for example when
     * there is no connection or it times out.
     */
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";
    /**
     * Created on the first getInstance; because the getter is synchronized, threads racing on
     * first use still get one instance.
     */
    private static HttpUtils instance;

    /**
     * Shared by every Retrofit built, so the timeouts and the interceptor stay the same when the
     * base URL changes.
     */
    private final OkHttpClient client;
    /**
     * The last built Retrofit, paired with the normalised URL in baseUrl that it was built for.
     */
    private Retrofit retrofit;
    private String baseUrl;

    private HttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
    }

    /**
     * Lazy creation; the lock makes the null check and the assignment one step.
     */
    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /**
     * Each call makes a new proxy from the current Retrofit, so a URL change reaches services
     * fetched afterwards, while a proxy already held keeps its old base URL.
     */
    public <S> S getService(Class<S> service) {
        return retrofit().create(service);
    }

    /** Built again when the base URL setting changes. */
    private synchronized Retrofit retrofit() {
        // The system property wins over the manifest meta-data, which is read through the context
        // that CacheUtils.init stored.
        String url = System.getProperty("wxdt.api", PublicUtil.metadata(CacheUtils.getContext(), "API_BASE_URL"));
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("API base URL not set (meta-data API_BASE_URL or -Dwxdt.api)");
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            // The sync factory is added before RxJava2, so it claims DataResponse return types;
            // for any other type it returns null and Retrofit tries the next factory.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new SyncCallAdapterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /** Adds the token header; posts TokenEvent when the answer's JSON code is 401. */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // getLoginData never returns null, so only an empty token needs checking; when logged
            // out, no header is sent.
            String token = CacheUtils.getLoginData().getToken();
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("token", token).build();
            }
            Response response = chain.proceed(request);
            // peekBody reads at most 1024 * 1024 = 1,048,576 bytes without consuming the body, so
            // the converter still reads the whole answer. The 401 comes from the JSON code field,
            // not from the HTTP status.
            ApiResponse answer = GsonUtil.fromJson(response.peekBody(1024 * 1024).string(), ApiResponse.class);
            if (answer != null && answer.getCode() == 401) {
                // Posted on the OkHttp thread running the call; the response is still returned
                // unchanged.
                EventBus.getDefault().post(new TokenEvent());
            }
            return response;
        }
    }

    /**
     * For service methods returning DataResponse: runs the call on the calling thread and returns
     * the body, or a failed DataResponse with a message on any error.
     */
    private static class SyncCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit this factory does not handle the type.
            if (getRawType(returnType) != DataResponse.class) {
                return null;
            }
            return new CallAdapter<DataResponse<?>, DataResponse<?>>() {
                @Override
                public Type responseType() {
                    // The full DataResponse<T> type goes to the Gson converter, so data is parsed
                    // into T along with success, code and msg.
                    return returnType;
                }

                @Override
                public DataResponse<?> adapt(Call<DataResponse<?>> call) {
                    try {
                        // execute blocks the caller until the answer arrives or the timeouts above
                        // run out.
                        retrofit2.Response<DataResponse<?>> response = call.execute();
                        DataResponse<?> body = response.body();
                        if (response.isSuccessful() && body != null) {
                            return body;
                        }
                        // A non-2xx status or an empty body ends here; for example, HTTP 500 gives
                        // a failed answer whose message contains 500.
                        return DataResponse.fail("服务器异常(" + response.code() + ")");
                    } catch (Exception e) {
                        // Any exception, such as an IO or conversion error, gives the same failed
                        // answer, so callers always get a non-null DataResponse.
                        return DataResponse.fail(NETWORK_ERROR);
                    }
                }
            };
        }
    }
}
