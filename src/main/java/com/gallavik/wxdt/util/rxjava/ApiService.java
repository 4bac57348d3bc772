/*
 * Declares the server endpoints as Retrofit POST calls. Each sends its DTO as the request body and
 * answers one RxJava Observable. The paths are relative to the base URL of the Retrofit instance
 * that HttpUtils builds.
 */
package com.gallavik.wxdt.util.rxjava;

import com.gallavik.wllj.ApiResponse;
import com.gallavik.wllj.BaseDto;
import com.gallavik.wllj.DataResponse;
import com.gallavik.wllj.PagedList;
import com.gallavik.wllj.common.dto.RegisterUserDto;
import com.gallavik.wllj.common.dto.SearchScenicSpotDto;
import com.gallavik.wllj.common.vo.LoginVO;
import com.gallavik.wllj.common.vo.ScenicSpot;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's server API used through RetrofitUtils.requestData / request.
 */
public interface ApiService {

    @POST("api/user/login")
    Observable<DataResponse<LoginVO>> login(@Body RegisterUserDto dto);

    /**
     * register answers a bare ApiResponse, whose success flag and msg are all RetrofitUtils reads.
     */
    @POST("api/user/register")
    Observable<ApiResponse> register(@Body RegisterUserDto dto);

    @POST("api/common/configs")
    Observable<DataResponse<Map<String, String>>> configs(@Body BaseDto dto);

    @POST("api/scenicspot/search")
    Observable<DataResponse<PagedList<ScenicSpot>>> getSearchScenicspots(@Body SearchScenicSpotDto dto);
}
