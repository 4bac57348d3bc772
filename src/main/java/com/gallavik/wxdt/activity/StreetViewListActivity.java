/*
 * Shows a paged, sorted list of scenic spots fetched from the server, with pull-to-refresh,
 * load-more and a keyword search panel. The int extra "type" sets the title and decides whether
 * the world tip shows. It also sets the overseas flag and source string sent with each query.
 * requestData builds the query from the shared keyword and currentPage fields. RequestListener
 * then either replaces the list for page 0 or appends and re-sorts, and then advances currentPage.
 * Opening or closing the search panel, and pressing search, all reset currentPage to 0 before the
 * next fetch, so each new query starts from the first page.
 */
package com.gallavik.wxdt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.DataResponse;
import com.gallavik.wllj.PagedList;
import com.gallavik.wllj.common.dto.SearchScenicSpotDto;
import com.gallavik.wllj.common.vo.ScenicSpot;
import com.gallavik.wllj.util.PublicUtil;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.adapter.StreetListAdapter;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.databinding.ActivityStreetViewListBinding;
import com.gallavik.wxdt.dialog.VipDialog;
import com.gallavik.wxdt.util.Constant;
import com.gallavik.wxdt.util.DataSortUtil;
import com.gallavik.wxdt.util.LoginJudge;
import com.gallavik.wxdt.util.rxjava.RetrofitUtils;
import com.gallavik.wxdt.util.rxjava.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StreetViewListActivity extends BaseActivity<ActivityStreetViewListBinding>
        implements View.OnClickListener, StreetListAdapter.OnItemClickListener {

    /**
     * Starts this screen with the given type. Only 1 and 2 get a title, and initView falls back to
     * 1 when the extra is missing.
     */
    public static void startMe(Context context, int type) {
        Intent intent = new Intent(context, StreetViewListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Read once in initView. Any value other than 1 is queried as overseas in requestData, though
     * only 1 and 2 get a title.
     */
    private int type;
    private View mSearchLayout;
    private EditText mEtSearch;
    private ImageView mIvClear;
    private StreetListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_street_view_list;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 1);
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (type == 1) {
            tvTitle.setText("3D 街景");
        } else if (type == 2) {
            tvTitle.setText("观世界");
        }
        viewBinding.tvWorldTip.setVisibility(type == 2 ? View.VISIBLE : View.GONE);//观世界 图标提示
        findViewById(R.id.iv_search).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        // Refresh resets currentPage to 0 so the reply replaces the list. Load-more keeps
        // currentPage so the next page is appended.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 0;
                requestData();
            }
        });
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // This activity is passed as the adapter's listener, so item taps arrive in onItemClick.
        recyclerview.setAdapter(mAdapter = new StreetListAdapter(this));
        initSearchViews();

        // The initial load asks for page 0 with an empty keyword.
        requestData();
    }

    private void initSearchViews() {
        mSearchLayout = findViewById(R.id.search_layout);
        findViewById(R.id.iv_search_back).setOnClickListener(this);
        mEtSearch = findViewById(R.id.et_search);
        mIvClear = findViewById(R.id.iv_clear);
        mIvClear.setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box has text.
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Holds the last submitted search text, not the live text in the box. It changes only in
     * reloadData.
     */
    private String keyword = "";
    /**
     * The zero-based page to ask for next. It rises by one after each non-empty reply.
     */
    private int currentPage = 0;
    private boolean isRequesting;//是否正在请求数据

    private void requestData() {
        // Only one request runs at a time. Calls made while one is pending are dropped, and the
        // flag is cleared in onComplete, which runs after every request, failed or not.
        if (isRequesting) return;

        isRequesting = true;
        boolean overseas;
        String source;//数据来源
        // Type 1 queries the non-overseas source. Every other type asks for overseas spots from
        // the other source.
        if (type == 1) {
            overseas = false;
            source = "baidu";
        } else {
            overseas = true;
            source = "google";
        }
        // Only page, keyword, source and overseas vary. The other arguments are fixed: two zero
        // longs, false and null.
        RetrofitUtils.requestData(this, true, RetrofitUtils.getRetrofit().getSearchScenicspots(new SearchScenicSpotDto(currentPage, keyword, source,
                0L, 0L, false, overseas, null)), new RequestListener());
    }

    /**
     * Callbacks for a search request. They act on this activity's fields, so a reply is handled by
     * the currentPage value at the moment it arrives.
     */
    class RequestListener extends com.gallavik.wxdt.util.rxjava.RequestListener<DataResponse<PagedList<ScenicSpot>>> {

        @Override
        public void onSuccess(DataResponse<PagedList<ScenicSpot>> resp) {
            isRequesting = false;// 请求结束
            PagedList<ScenicSpot> pagedList = resp.getData();
            if (pagedList == null || pagedList.getContent() == null || pagedList.getContent().isEmpty()) {
                handleEmptyData();
                return;
            }

            List<ScenicSpot> content = pagedList.getContent();
            // Page 0 replaces the adapter's list. Later pages are appended, and the whole merged
            // list is sorted again so order holds across pages.
            if (currentPage == 0) {
                DataSortUtil.sortList(content);
                mAdapter.setList(content);
                mRefreshLayout.finishRefresh();
            } else {
                List<ScenicSpot> list = mAdapter.getList();
                list.addAll(content);
                DataSortUtil.sortList(list);
                mAdapter.setList(list);
                mRefreshLayout.finishLoadMore();
            }
            setContentVisibility(true);
            // Example: after the first page loads, currentPage goes from 0 to 1, so the next
            // load-more asks for page 1.
            currentPage++;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            isRequesting = false;
            if (currentPage == 0) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    private void setContentVisibility(boolean show) {

    }

    /**
     * An empty reply on page 0 clears the list and shows a message that depends on whether a
     * keyword is set. On later pages the list is kept and only a no-more message shows.
     * currentPage is not advanced, so a later load-more asks for the same page again. Both
     * indicators are stopped, since either gesture could have started the request.
     */
    private void handleEmptyData() {
        if (currentPage == 0) {
            mAdapter.setList(null);
            if (!TextUtils.isEmpty(keyword)) {
                ToastUtils.show("没有搜索到街景");
            } else {
                ToastUtils.show("没有相关街景数据");
            }
            setContentVisibility(false);
        } else {
            ToastUtils.show("没有更多街景数据");
        }

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                showSearch(true);
                break;
            // An empty box is rejected with a toast. Otherwise the keyboard closes and reloadData
            // makes the box text the new keyword.
            case R.id.btn_search:
                if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
                    ToastUtils.show("请输入搜索关键字");
                    return;
                }
                PublicUtil.closeKeyboard(viewBinding.etSearch, context);
                reloadData();
                break;
            case R.id.iv_search_back:
                showSearch(false);
                break;
            case R.id.iv_clear:
                mEtSearch.setText("");
                break;
        }
    }

    /**
     * Starts a fresh page-0 query with the box text as keyword. If a request is still pending,
     * requestData drops this one.
     */
    private void reloadData() {
        currentPage = 0;
        keyword = mEtSearch.getText().toString();
        requestData();
    }

    /**
     * Opening the panel clears the list and waits for a search. Closing it clears the box and
     * reloads with an empty keyword, so the unfiltered list returns.
     */
    private void showSearch(boolean show) {
        viewBinding.RootLayout.setBackgroundResource(show ? R.color.layout_background : R.color.white);
        mSearchLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        viewBinding.tvSearchTip.setVisibility(show ? View.VISIBLE : View.GONE);
        // The world tip shows only for type 2 while the panel is hidden.
        viewBinding.tvWorldTip.setVisibility(type == 2 && !show ? View.VISIBLE : View.GONE);//观世界 图标
        if (show) {
            currentPage = 0;
            mAdapter.setList(new ArrayList<>());
        } else {
            currentPage = 0;
            mAdapter.setList(new ArrayList<>());
            PublicUtil.closeKeyboard(viewBinding.etSearch, context);
            mEtSearch.setText("");
            reloadData();
        }
    }

    private void vipPay() {
        LoginJudge.judge(this, () -> new VipDialog(this, 0).show());
    }

    @Override
    public void onItemClick(ScenicSpot data) {
        // A VIP item goes through a login check to the membership dialog when CacheUtils.isPay()
        // is true. Otherwise it opens straight in the street view.
        if (data.isVip() && CacheUtils.isPay()) {
            vipPay();
        } else {
            Constant.goToStreetView(context, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the search panel, which also reloads the full list. It leaves the
        // screen only when the panel is hidden.
        if (viewBinding.searchLayout.getVisibility() == View.VISIBLE) {
            showSearch(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
