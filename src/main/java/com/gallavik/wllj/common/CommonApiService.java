/*
 * Declares the server's POST endpoints as Retrofit methods, each sending a DTO serialised to JSON
 * by Gson. Every return type is DataResponse, so HttpUtils' SyncCallAdapterFactory runs each call
 * on the calling thread.
 */
package com.gallavik.wllj.common;

import com.gallavik.wllj.BaseDto;
import com.gallavik.wllj.DataResponse;
import com.gallavik.wllj.common.dto.CreateOrderDto;
import com.gallavik.wllj.common.dto.DeleteUserDto;
import com.gallavik.wllj.common.dto.OrderStatusDto;
import com.gallavik.wllj.common.vo.LoginVO;
import com.gallavik.wllj.common.vo.OrderVO;
import com.gallavik.wllj.common.vo.ProductVO;
import com.gallavik.wllj.common.vo.UserFeatureVO;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Synchronous API (see HttpUtils): each call blocks and returns the answer, or a failed
 * DataResponse; never throws, never null. Call off the main thread.
 */
public interface CommonApiService {

    @POST("api/order/status")
    DataResponse<OrderVO> orderStatus(@Body OrderStatusDto dto);

    /**
     * The body is an empty BaseDto; the user is known only from the token header that the
     * interceptor adds.
     */
    @POST("api/user/features")
    DataResponse<List<UserFeatureVO>> userFeatures(@Body BaseDto dto);

    @POST("api/user/info")
    DataResponse<LoginVO> userInfo(@Body BaseDto dto);

    @POST("api/user/delete")
    DataResponse<Object> deleteUser(@Body DeleteUserDto dto);

    /**
     * InterfaceManager calls userFeatures after this succeeds and stores the result in the cached
     * login data.
     */
    @POST("api/user/mergeFeatureFromOrder")
    DataResponse<Object> mergeFeatureFromOrder(@Body OrderStatusDto dto);

    @POST("api/product/list")
    DataResponse<List<ProductVO>> productList(@Body BaseDto dto);

    /**
     * The returned order's payParams are what PayDao.startPay passes to the pay SDK.
     */
    @POST("api/order/create")
    DataResponse<OrderVO> createOrder(@Body CreateOrderDto dto);
}
