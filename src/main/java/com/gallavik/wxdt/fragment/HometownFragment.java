/*
 * Lists scenic spots in a two-column grid, fetched page by page from a search endpoint, with
 * pull-to-refresh, load-more and a keyword search bar. All requests go through requestData, which
 * reads the shared currentPage and keyword fields, and the inner RequestListener writes the
 * results back into the adapter. A successful non-empty page replaces the list when currentPage is
 * 0 and appends otherwise, then advances currentPage. Refresh, search submit and toggling the
 * search bar reset currentPage to 0. Tapping an item either shows a VIP dialog or opens the street
 * view screen.
 */
package com.gallavik.wxdt.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.gallavik.wxdt.activity.BaiduStreetActivity;
import com.gallavik.wxdt.adapter.HomeTownAdapter;
import com.gallavik.wxdt.base.BaseFragment;
import com.gallavik.wxdt.databinding.FragmentHometownBinding;
import com.gallavik.wxdt.dialog.VipDialog;
import com.gallavik.wxdt.util.rxjava.RetrofitUtils;
import com.gallavik.wxdt.util.rxjava.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HometownFragment extends BaseFragment<FragmentHometownBinding> implements View.OnClickListener, HomeTownAdapter.OnItemClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private HomeTownAdapter mAdapter;
    /**
     * Number of the next page to request. It starts at 0, goes back to 0 on refresh, search or
     * search toggle, and rises only after a non-empty page arrives.
     */
    private int currentPage = 0;
    /**
     * Search term sent with every request. It is an empty string until a search is submitted and
     * changes only in reloadData.
     */
    private String keyword = "";
    /**
     * Guard that lets only one request run at a time; both listener callbacks reset it.
     */
    private boolean isRequesting;

    @Override
    protected void initViewObservable() {
        initViews();
    }

    /**
     * Wires refresh and load-more, the grid and the search bar, then fires the first request for
     * page 0 with an empty keyword.
     */
    private void initViews() {
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends currentPage unchanged, because the last successful page has
                // already advanced it.
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes the response replace the list instead of appending to it.
                currentPage = 0;
                requestData();
            }
        });

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mAdapter = new HomeTownAdapter(this);
        recyclerView.setAdapter(mAdapter);
        initSearchViews();
        requestData();
    }

    private void initSearchViews() {
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.ivClear.setOnClickListener(this);
        viewBinding.ivSearch.setOnClickListener(this);
        viewBinding.ivSearchBack.setOnClickListener(this);
        viewBinding.btnSearch.setOnClickListener(this);
        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text.
                viewBinding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void requestData() {
        // Drops a call while one is in flight; the flag is cleared in onComplete, after every
        // request, failed or not.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        // Only the page and keyword vary between requests; every other argument is fixed.
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto(currentPage, keyword, "", 0L, 0L, true, false, null);
        // The listener is an inner class, so its callbacks update this fragment's adapter and page
        // counter.
        RetrofitUtils.requestData(context, true, RetrofitUtils.getRetrofit().getSearchScenicspots(searchScenicSpotDto), new RequestListener());
    }

    class RequestListener extends com.gallavik.wxdt.util.rxjava.RequestListener<DataResponse<PagedList<ScenicSpot>>> {
        @Override
        public void onSuccess(DataResponse<PagedList<ScenicSpot>> data) {
            isRequesting = false;
            PagedList<ScenicSpot> pagedList = data.getData();
            // A null page, null content and empty content are all handled as an empty result.
            if (pagedList == null || pagedList.getContent() == null || pagedList.getContent().isEmpty()) {
                handleEmptyData();
                return;
            }
            List<ScenicSpot> scenicspots = pagedList.getContent();
            // Page 0 replaces the list and later pages append. For example, after two successful
            // loads currentPage is 2, so the next load-more asks for page 2 and adds it to the
            // end.
            if (currentPage == 0) {
                mAdapter.setList(scenicspots);
                mRefreshLayout.finishRefresh();
            } else {
                mAdapter.addList(scenicspots);
                mRefreshLayout.finishLoadMore();
            }
            // Incremented only after the list is updated, so the next load-more asks for the
            // following page.
            currentPage++;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            isRequesting = false;
            // Picks which indicator to close from currentPage as it stands when the request
            // completes.
            if (currentPage == 0) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    private void handleEmptyData() {
        // An empty first page clears the list, and the toast text depends on whether a keyword is
        // set. An empty later page keeps the list already shown.
        if (currentPage == 0) {
            mAdapter.setList(null);
            if (!TextUtils.isEmpty(keyword)) {
                ToastUtils.show("没有搜索到街景");
            } else {
                ToastUtils.show("没有相关街景数据");
            }
        } else {
            ToastUtils.show("没有更多街景数据");
        }
        // Both indicators are closed because this path returns before onSuccess reaches its own
        // branch.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Empty search text only shows a toast; no request is sent and the stored keyword
                // is kept.
                if (TextUtils.isEmpty(viewBinding.etSearch.getText().toString())) {
                    ToastUtils.show("请输入搜索关键字"); // 搜索无内容时的处理
                    return;
                }
                PublicUtil.closeKeyboard(viewBinding.etSearch, context);
                reloadData();
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_clear:
                viewBinding.etSearch.setText("");
                break;
            case R.id.iv_search:
                showSearch(true);
                break;
            case R.id.iv_search_back:
                showSearch(false);
                break;
        }
    }

    private void reloadData() {
        currentPage = 0;
        // The keyword is read from the field only here, so typing without pressing search does not
        // change what is requested.
        keyword = viewBinding.etSearch.getText().toString();
        requestData();
    }

    /**
     * Both branches reset the page and empty the list. Showing the bar sends no request, so the
     * list stays empty until a search is submitted. Hiding it clears the text, so reloadData asks
     * for page 0 with an empty keyword.
     */
    private void showSearch(boolean show) {
        viewBinding.RootLayout.setBackgroundResource(show ? R.color.layout_background : R.color.white);
        viewBinding.searchLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        viewBinding.tvSearchTip.setVisibility(show ? View.VISIBLE : View.GONE);
        viewBinding.tvTip.setVisibility(!show ? View.VISIBLE : View.GONE);

        if (show) {
            currentPage = 0;
            mAdapter.setList(new ArrayList<>());
        } else {
            currentPage = 0;
            mAdapter.setList(new ArrayList<>());
            PublicUtil.closeKeyboard(viewBinding.etSearch, context);
            viewBinding.etSearch.setText("");
            // Clear search result
            reloadData();
        }
    }


    @Override
    public void onItemClick(ScenicSpot scenicSpot) {
        // The VIP dialog appears only when the spot is marked VIP and CacheUtils.isPay() is true.
        // Otherwise the spot's url and title open BaiduStreetActivity.
        if (scenicSpot.isVip() && CacheUtils.isPay()) {
            new VipDialog(context, 0).show();
        } else {
            BaiduStreetActivity.startMe(context,scenicSpot.getUrl(), scenicSpot.getTitle(),false);
        }
    }

    public interface BackPressedListener{
        void onBack();
    }

    /**
     * While the search bar is visible, back closes the search instead of calling the listener.
     */
    public void onBackPressed(BackPressedListener backPressedListener) {
        if (viewBinding.searchLayout.getVisibility() == View.VISIBLE) {
            showSearch(false);
            return;
        }
        backPressedListener.onBack();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_hometown;
    }
}
