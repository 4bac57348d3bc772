/*
 * Sells VIP products: it loads a product list, shows it in a three-column grid with a per-day
 * price hint, and once the agreement is accepted lets the user pick a payment type and start
 * payment through PayInterface, with the WeChat API handed to PayDao. Results come back through
 * EventBus subscribers on the main thread: product lists reach VipBus, account changes reach
 * loginEvent, the payment start reaches payEvent and final outcomes reach payResultEvent. A
 * successful payment start launches a background thread that polls the order status, refreshes the
 * cached user features when the order is paid and posts a PayResultEvent. The shouldLoading flag
 * is shared between that thread and onDestroy.
 */
package com.gallavik.wxdt.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.gallavik.wllj.BaseDto;
import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.DataResponse;
import com.gallavik.wllj.HttpUtils;
import com.gallavik.wllj.InterfaceManager.LoginInterface;
import com.gallavik.wllj.InterfaceManager.PayInterface;
import com.gallavik.wllj.Linq;
import com.gallavik.wllj.PayDao;
import com.gallavik.wllj.TimeUnitEnum;
import com.gallavik.wllj.common.CommonApiService;
import com.gallavik.wllj.common.dto.OrderStatusDto;
import com.gallavik.wllj.common.vo.LoginVO;
import com.gallavik.wllj.common.vo.OrderVO;
import com.gallavik.wllj.common.vo.ProductFeatureVO;
import com.gallavik.wllj.common.vo.ProductVO;
import com.gallavik.wllj.common.vo.UserFeatureVO;
import com.gallavik.wllj.constants.FeatureEnum;
import com.gallavik.wllj.constants.PayTypeEnum;
import com.gallavik.wllj.event.PayEvent;
import com.gallavik.wllj.event.PayResultEvent;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.adapter.ProductAdapter;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.databinding.ActivityPayBinding;
import com.gallavik.wxdt.dialog.DialogPayType;
import com.gallavik.wxdt.dialog.DialogTextViewBuilder;
import com.gallavik.wxdt.dialog.DialogVipAgreementConfirm;
import com.gallavik.wxdt.dialog.MergeFeatureDialog;
import com.gallavik.wxdt.event.AccountEvent;
import com.gallavik.wxdt.util.StatusBarUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述: 购买VIP页面
 */
public class PayActivity extends BaseActivity<ActivityPayBinding> implements View.OnClickListener, IWXAPIEventHandler {

    /**
     * Holds the product list and the single checked product; the pay dialogs and payVip read the
     * checked product from it.
     */
    private ProductAdapter productAdapter;
    /**
     * Created in initWechatPay and passed to PayDao in payVip before each payment call.
     */
    private IWXAPI api;
    /**
     * True while the order-status polling thread should keep looping. Set before the thread starts
     * and cleared on PAID, REFUNDED or CLOSED, or when the page is destroyed.
     */
    private AtomicBoolean shouldLoading = new AtomicBoolean();

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }

    @Override
    protected void setStatusColor() {
        StatusBarUtil.setStatusBar(this, getResources().getColor(R.color.pay_status_color));
    }

    @Override
    public void setTitleBold() {

    }

    @Override
    protected void initView() {
        // Registered before getRootVipList runs so VipBus can receive product lists; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        viewBinding.btMergeFeature.setOnClickListener(this);
        viewBinding.btMergeFeature.setVisibility(View.GONE);
        viewBinding.tvPay.setOnClickListener(this);
        viewBinding.ivReturn.setOnClickListener(this);
        viewBinding.tvProtocol.setOnClickListener(view -> {
            UserAgreementActivity.startIntent(context, UserAgreementActivity.VIP_AGREEMENT);
        });
        initWechatPay();
        initRecyclerView();
        getRootVipList();
        // The unlock label and the already-VIP notice both depend on whether the cached login data
        // allows the MAP_VR feature.
        boolean canUse = CacheUtils.canUse(FeatureEnum.MAP_VR);
        viewBinding.tvVipMark.setText(canUse ? "已解锁" :"未解锁");
        if (canUse) {
            new DialogTextViewBuilder.Builder(context, "温馨提示",
                    "当前已是VIP，请谨慎购买。",
                    "我知道了")
                    .build(false);
        }
    }

    /**
     * 初始化微信支付
     */
    private void initWechatPay() {
        // The app id comes from the cached login config under wxappId, defaulting to an empty
        // string; handleIntent routes the launching intent to onReq and onResp, which do nothing
        // here.
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        api.handleIntent(getIntent(), this);
        api.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }

    /**
     * 检查支付方式状态
     */
    private void initCheckState() {
        boolean wxppId = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        if (!wxppId) {
            isWxInstall();
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        productAdapter = new ProductAdapter(this);
        productAdapter.setOnProductItemListener(new ProductAdapter.OnProductItemListener() {
            @Override
            public void onItem(ProductVO vo) {
                // Products without a price leave the per-day hint as it was.
                if (vo.getPrice() != null) {
                    processPriceAverage(vo);
                }
            }
        });
        viewBinding.recycler.setAdapter(productAdapter);
        viewBinding.recycler.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * 加载价格平均
     *
     * @param vo
     */
    private void processPriceAverage(ProductVO vo) {
        if (vo != null && vo.getPrice() != null) {
            // Maps each product feature to a per-day price string and keeps only the first, so a
            // product with several features shows the first feature's value, formatted with two
            // decimals.
            String priceDay = Linq.of(vo.getProductFeatures())
                    .map(new Linq.Function<ProductFeatureVO, String>() {
                        @Override
                        public String execute(ProductFeatureVO it) {
                            String average = "0.01";
                            if (it.isLimitAmount()) {
                                // Amount-limited features count 30 days per unit: price 30 with
                                // amount 10 gives 30 / 300 = 0.10.
                                average = new DecimalFormat("0.00").format((vo.getPrice().doubleValue() / (it.getAmount() * 30)));
                            } else if (it.isLimitExpireTime()) {
                                TimeUnitEnum timeUnitEnum = it.getExpireUnit();
                                int day = 0;
                                // Time units convert to days as DAY 1, MONTH 30 and YEAR 365; e.g.
                                // MONTH with length 3 and price 90 gives 90 days and 1.00 per day.
                                switch (timeUnitEnum) {
                                    case DAY:
                                        day = it.getExpireLength();
                                        break;
                                    case MONTH:
                                        day = 30 * it.getExpireLength();
                                        break;
                                    case YEAR:
                                        day = 365 * it.getExpireLength();
                                        break;
                                    default:
                                        break;
                                }
                                average = new DecimalFormat("0.00").format(vo.getPrice().doubleValue() / day);
                            } else if (it.isLimitAmount() || it.isLimitExpireTime()) {
                                average = "0.01";
                            } else {
                                // Features with neither limit are spread over 20 years of 365
                                // days: price 146 / 7300 gives 0.02.
                                average = new DecimalFormat("0.00").format(vo.getPrice().doubleValue() / (365 * 20));
                            }
                            return average;
                        }
                    })
                    .first();
            viewBinding.tvPriceAverage.setText("* 平均每天最多 " + priceDay + "元");
        }
    }

    /**
     * 判断微信是否安装
     *
     * @return
     */
    public boolean isWxInstall() {
        // Builds a separate API instance with the same cached app id only to ask whether WeChat is
        // installed.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        return wxapi.isWXAppInstalled();
    }

    /**
     * 判断支付宝是否安装
     *
     * @return
     */
    public boolean isAlipayInstall() {
        // Alipay counts as installed when some activity resolves a VIEW intent for this alipays
        // scheme URI.
        String url = "alipays://platformapi/startApp";
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    /**
     * 请求服务器的购买会员列表
     */
    private void getRootVipList() {
        // The progress shown here stays up until VipBus or loginEvent hides it.
        showProgress();
        PayInterface.getProductList();
    }


    /**
     * 登录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AccountEvent event) {
        hideProgress();
        // After an account change the product list is requested again when logged in; otherwise a
        // toast is shown and the page closes.
        if (CacheUtils.isLogin()) {
            PayInterface.getProductList();
        } else {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(ArrayList<ProductVO> datas) {
        if (datas != null && datas.size() > 0) {
            // Preselects the middle item: size / 2 picks index 1 of 3 or index 2 of 4; the price
            // hint is computed before the list is handed to the adapter.
            productAdapter.setCheckedProduct(datas.get(datas.size() / 2));
            ProductVO checkedProduct = productAdapter.getCheckedProduct();
            checkedProduct.setChecked(true);
            processPriceAverage(checkedProduct);
            setData(datas);
        } else {
            // isFinishing keeps the retry dialog off a closing page; its button calls
            // getRootVipList again.
            if (!isFinishing())
            showGetDataFail();
        }
        hideProgress();
    }

    private void setData(List<ProductVO> productVOS) {
        if (productAdapter != null) {
            productAdapter.setDatas(productVOS);
        }
    }

    private void showGetDataFail() {
        new DialogTextViewBuilder.Builder(context, "提示",
                "初始化数据失败，请重试！",
                "重试")
                .listener(new DialogTextViewBuilder.ListenerRealize(){
                    @Override
                    public void oneClick() {
                        super.oneClick();
                        getRootVipList();
                    }
                })
                .build(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btMergeFeature:
                // Restoring membership through the merge dialog closes the page on success; this
                // button is hidden in initView.
                new MergeFeatureDialog(this).setLoginListener(() -> {
                    Toast.makeText(context, "恢复会员成功", Toast.LENGTH_SHORT).show();
                    finish();
                }).show();
                break;
            case R.id.ivReturn:
                finish();
                break;
            case R.id.tvPay:
                // Payment requires the agreement checkbox: when it is unchecked, confirming the
                // agreement dialog ticks it and then opens the same pay-type dialog as the checked
                // branch.
                if (!viewBinding.checkbox.isChecked()) {
                    new DialogVipAgreementConfirm(context)
                            .setOnConfirmClickListener(v2 -> {
                                viewBinding.checkbox.setChecked(true);
                                ProductVO checkedProduct = productAdapter.getCheckedProduct();
                                // stripTrailingZeros removes trailing zeros for display, e.g.
                                // 19.90 becomes 19.9; the chosen pay type comes back through
                                // payVip.
                                String price = String.valueOf(checkedProduct.getPrice().stripTrailingZeros());
                                new DialogPayType(context,
                                        productAdapter.getProductFeatureStr(checkedProduct),
                                        price, this::payVip)
                                        .show();
                            }).show();
                } else {
                    ProductVO checkedProduct = productAdapter.getCheckedProduct();
                    String price = String.valueOf(checkedProduct.getPrice().stripTrailingZeros());
                    new DialogPayType(context,
                            productAdapter.getProductFeatureStr(checkedProduct),
                            price, this::payVip)
                            .show();
                }
                break;
        }
    }

    /**
     * 购买
     *
     * @param pte
     */
    private void payVip(PayTypeEnum pte) {
        // Offline attempts stop here, before PayDao is touched.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // PayDao is a singleton, so it keeps this activity and the WeChat API until onDestroy
        // clears the activity; both are set before PayInterface.pay runs.
        PayDao.getInstance().setActivity(this).setApi(api);
        ProductVO checkedProduct = productAdapter.getCheckedProduct();
        if (productAdapter != null && checkedProduct != null) {
            PayInterface.pay(this, checkedProduct, pte, "", "");
        } else {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {

    }

    @Override
    public void onDestroy() {
        // Clears the PayDao activity reference and ends the status polling before teardown.
        PayDao.getInstance().setActivity(null);
        shouldLoading.set(false);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Confirming resets the login date through LoginInterface, returns RESULT_OK to a caller that
     * started this page for a result, and closes the page.
     */
    private void showPaySuccessDialog() {
        new DialogTextViewBuilder.Builder(context, "提示",
                "恭喜您成为VIP会员！",
                "确定")
                .isCancelable()
                .listener(new DialogTextViewBuilder.ListenerRealize() {
                    @Override
                    public void oneClick() {
                        super.oneClick();
                        LoginInterface.resetLoginDate();
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .build(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        // A successful payment start carries the order number that getOrderStatus polls; a failure
        // only shows its message.
        if (event.isSucceed()) {
            getOrderStatus(event.getOrderNo());
        } else {
            Toast.makeText(this, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent event) {
        // Ends the progress shown by getOrderStatus; a null event is treated as a data sync
        // failure.
        hideProgress();
        if (event != null) {
            if (event.isSuccess()) {
                showPaySuccessDialog();
            } else {
                Toast.makeText(this, "" + event.getResult(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "数据同步失败，请重新登录或联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 循环请求是否已经支付
     *
     * @param orderNo
     */
    private void getOrderStatus(String orderNo) {
        // The progress stays visible for the whole poll, until payResultEvent hides it.
        showProgress();
        // Set on the calling thread before the thread starts, so the loop's first check already
        // sees true.
        shouldLoading.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonApiService service = HttpUtils.getInstance().getService(CommonApiService.class);
                while (shouldLoading.get()) {
                    OrderVO data;
                    // The request runs synchronously inside the loop on this worker thread.
                    DataResponse<OrderVO> response = service.orderStatus(new OrderStatusDto(orderNo));
                    data = response.getData();
                    if (response.success()) {
                        // Only PENDING keeps the loop going; PAID, REFUNDED and CLOSED clear the
                        // flag and post one PayResultEvent, which the MAIN-mode subscriber
                        // receives on the UI thread.
                        switch (data.getPayStatus()) {
                            case PENDING:
                                try {
                                    // Waits 3000 ms between polls; an interrupt only prints the
                                    // stack trace and the loop continues.
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case PAID:
                                shouldLoading.set(false);
                                // After payment the user's current features are fetched and
                                // written back into the cached LoginVO before success is reported.
                                DataResponse<List<UserFeatureVO>> userFeaturesResponse = service.userFeatures(new BaseDto());
                                if (userFeaturesResponse.success()) {
                                    LoginVO loginVO = CacheUtils.getLoginData();
                                    loginVO.setUserFeatures(userFeaturesResponse.getData());
                                    CacheUtils.setLoginData(loginVO);
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                                } else {
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                                }
                                break;
                            case REFUNDED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                            case CLOSED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                        }
                    } else {
                        // A failed status request is sent again after the same interval.
                        SystemClock.sleep(3000);
                    }
                }
            }
        }).start();
    }


}
