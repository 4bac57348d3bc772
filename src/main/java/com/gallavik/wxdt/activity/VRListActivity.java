/*
 * Lists panorama scenic spots from the server in pages, with pull-to-refresh, load-more and a
 * keyword search panel, reusing the street view list layout. requestData sends currentPage and the
 * saved keyword with a fixed source string. RequestListener replaces the list for page 0, or
 * appends and re-sorts for later pages, before moving currentPage forward. Searching, opening the
 * panel and closing it all reset currentPage to 0. A tapped item opens in VRWebActivity unless the
 * VIP check sends the user to the membership dialog.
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
import com.gallavik.wxdt.adapter.VRListAdapter;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.databinding.ActivityStreetViewListBinding;
import com.gallavik.wxdt.dialog.VipDialog;
import com.gallavik.wxdt.util.DataSortUtil;
import com.gallavik.wxdt.util.LoginJudge;
import com.gallavik.wxdt.util.rxjava.RetrofitUtils;
import com.gallavik.wxdt.util.rxjava.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VRListActivity extends BaseActivity<ActivityStreetViewListBinding>
        implements View.OnClickListener, VRListAdapter.OnItemClickListener {

    /**
     * No extras are passed, since the source and title are fixed in this class.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, VRListActivity.class);
        context.startActivity(intent);
    }

    private View mSearchLayout;
    private EditText mEtSearch;
    private ImageView mIvClear;
    private VRListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        // Shares the street view list layout and binding, so the same view ids and search panel
        // are used.
        return R.layout.activity_street_view_list;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        // Refresh sets page 0 so the reply replaces the list. Load-more keeps currentPage so the
        // reply is appended.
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
        recyclerview.setAdapter(mAdapter = new VRListAdapter(this));
        initSearchViews();

        // The first load asks for page 0 with an empty keyword.
        requestData();
    }

    private void initSearchViews() {
        mSearchLayout = findViewById(R.id.search_layout);
        findViewById(R.id.iv_search_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("VR 全景");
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
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * The last submitted search text, updated only in reloadData.
     */
    private String keyword = "";
    /**
     * The zero-based page to ask for next.
     */
    private int currentPage = 0;
    private boolean isRequesting;//是否正在请求数据

    private void requestData() {
        // One request at a time. Calls made while one is pending are dropped, and the flag is
        // cleared in onComplete, which runs after every request, failed or not.
        if (isRequesting) return;

        isRequesting = true;
        // Only page and keyword vary, and the source string is fixed. Overseas is passed as null
        // here, unlike the street view query.
        RetrofitUtils.requestData(this, true, RetrofitUtils.getRetrofit().getSearchScenicspots(new SearchScenicSpotDto(currentPage, keyword,
                "720yun", 0L, 0L, false, null, null)), new RequestListener());
    }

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
            // Page 0 replaces the list. Later pages are appended and the merged list is sorted
            // again. Example: with 10 items shown and 10 more arriving on page 1, all 20 are
            // sorted together.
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
            // Moves to the next page only after a non-empty reply.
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
     * An empty page 0 clears the list and shows a message that depends on whether a search keyword
     * is set. An empty later page keeps the list and only reports that there is no more data.
     * currentPage does not advance, so another load-more asks for the same page.
     */
    private void handleEmptyData() {
        if (currentPage == 0) {
            mAdapter.setList(null);
            if (!TextUtils.isEmpty(keyword)) {
                ToastUtils.show("没有搜索到结果");
            } else {
                ToastUtils.show("没有相关VR数据");
            }
            setContentVisibility(false);
        } else {
            ToastUtils.show("没有更多VR数据");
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
            case R.id.btn_search:
                // Blank search text is refused. Otherwise the keyboard closes and reloadData makes
                // the box text the keyword.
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

    private void reloadData() {
        currentPage = 0;
        keyword = mEtSearch.getText().toString();
        requestData();
    }

    /**
     * Opening the panel empties the list until a search is made. Closing it clears the box and
     * reloads page 0 with an empty keyword.
     */
    private void showSearch(boolean show) {
        viewBinding.RootLayout.setBackgroundResource(show ? R.color.layout_background : R.color.white);
        mSearchLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        viewBinding.tvSearchTip.setVisibility(show ? View.VISIBLE : View.GONE);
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
        // is true. Otherwise the item's url and title open in VRWebActivity.
        if (data.isVip() && CacheUtils.isPay()) {
            vipPay();
        } else {
            VRWebActivity.startMe(this, data.getUrl(), data.getTitle());
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the search panel first, which reloads the full list, before leaving the
        // screen.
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
