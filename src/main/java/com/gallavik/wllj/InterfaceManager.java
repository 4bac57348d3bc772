package com.gallavik.wllj;

import android.app.Activity;

import com.gallavik.wllj.common.CommonApiService;
import com.gallavik.wllj.common.dto.CreateOrderDto;
import com.gallavik.wllj.common.dto.DeleteUserDto;
import com.gallavik.wllj.common.dto.OrderStatusDto;
import com.gallavik.wllj.common.vo.LoginVO;
import com.gallavik.wllj.common.vo.OrderVO;
import com.gallavik.wllj.common.vo.ProductVO;
import com.gallavik.wllj.common.vo.UserFeatureVO;
import com.gallavik.wllj.constants.PayTypeEnum;
import com.gallavik.wllj.event.DeleteUserEvent;
import com.gallavik.wllj.event.MergeFeatureEvent;
import com.gallavik.wllj.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Account and pay requests. Each runs in the background and posts its result on EventBus.
 */
public class InterfaceManager {
    private static CommonApiService service() {
        return HttpUtils.getInstance().getService(CommonApiService.class);
    }

    public static class LoginInterface {

        /** Deletes the logged-in account (password check on the server); posts DeleteUserEvent. */
        public static void layoutAccount(String password) {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<Object> response = service().deleteUser(new DeleteUserDto(password));
                if (response.success()) {
                    CacheUtils.exitLogin();
                    EventBus.getDefault().post(new DeleteUserEvent(true, response.getMsg()));
                } else {
                    EventBus.getDefault().post(new DeleteUserEvent(false, response.getMsg()));
                }
            });
        }

        /**
         * Gives the user the features of a paid order; on success the cached features are
         * refreshed before MergeFeatureEvent is posted.
         */
        public static void mergeFeatureFromOrder(String orderNo) {
            AppExecutors.runNetworkIO(() -> {
                CommonApiService service = service();
                DataResponse<Object> response = service.mergeFeatureFromOrder(new OrderStatusDto(orderNo));
                if (response.success()) {
                    DataResponse<List<UserFeatureVO>> features = service.userFeatures(new BaseDto());
                    if (features.success()) {
                        LoginVO loginVO = CacheUtils.getLoginData();
                        loginVO.setUserFeatures(features.getData());
                        CacheUtils.setLoginData(loginVO);
                    }
                    EventBus.getDefault().post(new MergeFeatureEvent(true, response.getMsg()));
                } else {
                    EventBus.getDefault().post(new MergeFeatureEvent(false, response.getMsg()));
                }
            });
        }

        /** Refreshes the cached login data from api/user/info. No event. */
        public static void resetLoginDate() {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<LoginVO> response = service().userInfo(new BaseDto());
                LoginVO fresh = response.getData();
                if (response.success() && fresh != null && CacheUtils.isLogin()) {
                    CacheUtils.setLoginData(fresh);
                }
            });
        }
    }

    public static class PayInterface {

        /** Posts the products as ArrayList&lt;ProductVO&gt;; an empty list on failure. */
        public static void getProductList() {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<List<ProductVO>> response = service().productList(new BaseDto());
                ArrayList<ProductVO> list = new ArrayList<>();
                if (response.success() && response.getData() != null) {
                    list.addAll(response.getData());
                }
                EventBus.getDefault().post(list);
            });
        }

        /**
         * Creates an order and hands it to PayDao, then posts PayEvent(true, orderNo) — or
         * PayEvent(false, msg). The last two arguments are not used (the app passes "").
         */
        public static void pay(Activity activity, ProductVO product, PayTypeEnum payType, String unused1, String unused2) {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<OrderVO> response = service().createOrder(new CreateOrderDto(product.getId(), payType));
                OrderVO order = response.getData();
                if (!response.success() || order == null) {
                    EventBus.getDefault().post(new PayEvent(false, null, response.getMsg()));
                    return;
                }
                AppExecutors.runOnUi(() -> {
                    PayDao.getInstance().startPay(payType, order);
                    EventBus.getDefault().post(new PayEvent(true, order.getOrderNo(), null));
                });
            });
        }
    }
}
