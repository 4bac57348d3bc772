/*
 * Lets the user search places by keyword, either inside the cached city with paged results or in a
 * world mode that returns a single unpaged answer, and keeps a keyword history. The activity
 * registers itself as every listener, so clicks, key actions, text edits, load-more requests and
 * search callbacks all come back to this class. A search goes from search() to SearchAPI, which
 * answers through onSearchResult or onNotData, and those fill or empty the result list. The shared
 * mPage decides whether results replace or extend the list. A chosen place is either opened for
 * viewing or returned to the caller, depending on the launch type.
 */
package com.gallavik.wxdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.gallavik.wllj.util.PublicUtil;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.adapter.SearchHistoryAdapter;
import com.gallavik.wxdt.adapter.SearchResultAdapter;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.base.MyApplication;
import com.gallavik.wxdt.databinding.ActivitySearchBinding;
import com.gallavik.wxdt.dialog.DialogNaviSelect;
import com.gallavik.wxdt.dialog.DialogTextViewBuilder;
import com.gallavik.wxdt.interacter.CacheConfig;
import com.gallavik.wxdt.interacter.SearchAPI;
import com.gallavik.wxdt.listener.onSearchActivityResultListener;
import com.gallavik.wxdt.map.model.PoiBean;
import com.gallavik.wxdt.util.rxjava.ToastUtils;
import com.gallavik.wxdt.wiget.LoadMoreListView;

import java.util.List;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> implements TextView.OnEditorActionListener, AdapterView.OnItemClickListener, TextWatcher, SearchResultAdapter.OnSelectPoiListener, View.OnClickListener, LoadMoreListView.OnLoadMoreListener, SearchHistoryAdapter.OnSearchHistoryDeleteListener, onSearchActivityResultListener {

    /**
     * Launch mode from the "type" extra: 0 opens a chosen place for viewing, and any other value
     * returns it to the caller as the activity result.
     */
    private int type;

    private SearchResultAdapter mResultAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Created in initView, and search() uses it, so initView must run before any search.
     */
    private SearchAPI searchAPI;

    //是否全球查询
    private boolean isSearchWorld = false;

    /**
     * Zero-based page of the city search. Each new search resets it to 0 and onLoadMore raises it.
     * It is read again when results arrive to choose between replacing and appending.
     */
    private int mPage = 0;


    @Override
    protected void initView() {
        searchAPI = new SearchAPI(context);
        viewBinding.ivReturn.setOnClickListener(this);
        viewBinding.tvSearch.setOnClickListener(this);
        viewBinding.tvClearAll.setOnClickListener(this);
        viewBinding.ivDeleteAll.setOnClickListener(this);
        viewBinding.tvChange.setOnClickListener(this);
        viewBinding.ivClear.setOnClickListener(this);
        viewBinding.editSearch.setOnEditorActionListener(this);
        viewBinding.editSearch.addTextChangedListener(this);
        viewBinding.listResult.setOnLoadMoreListener(this);
        viewBinding.listResult.setOnItemClickListener(this);
        viewBinding.listHistory.setOnItemClickListener(this);
        // Runs last so that every listener is set before an initial keyword search can deliver
        // results.
        initData();
    }

    private void initData() {
        type = getIntent().getIntExtra("type", 0);
        String keyword = getIntent().getStringExtra("keyword");
        viewBinding.editSearch.setHint(type == 0 ? "搜索国内地址" : "搜索地址名称");
        if (keyword != null && !keyword.isEmpty()) {
            viewBinding.editSearch.setText(keyword);
            viewBinding.editSearch.setSelection(keyword.length());
            // A non-empty "keyword" extra starts a search at once, as if the user had typed it.
            search(keyword);
        }
        getHistoryKeyword();
    }

    private void search(String keyword) {
        search(keyword, false);
    }

    /**
     * canLoad is true only for a load-more call, which keeps the mPage that onLoadMore raised. Any
     * other call starts again from page 0.
     */
    private void search(String keyword, boolean canLoad) {
        // The page reset comes before the empty check, so even an empty keyword resets paging.
        if (!canLoad) mPage = 0;
        if (keyword.isEmpty()) {
            ToastUtils.show("请输入关键字");
            return;
        }
        // In world mode this one fixed keyword never reaches the API and gets the same no-data
        // handling as an empty answer.
        if (isSearchWorld && keyword.equals("钓鱼岛")) {
            onNoData();
            return;
        }
        if (isSearchWorld) {
            // The world query takes no page argument, so load-more never advances it.
            searchAPI.searchInBaiduApi(keyword, this);
        } else {
            // Domestic results are limited to the city held in CacheConfig.
            String city = CacheConfig.getCity();
            searchAPI.searchPoiInCity(keyword, city, mPage, this);
        }
        // Every keyword that passes the checks above is stored in history when the request is
        // sent, before any result is known.
        CacheConfig.addSearchHistoryKeyword(keyword);
    }

    @Override
    public void onSearchResult(List<PoiBean> list) {
        setSearchResult(list);
    }

    @Override
    public void onNotData() {
        onNoData();
    }

    @Override
    public void onLoadMore() {
        // Raised before searching so the request asks for the following page and setSearchResult
        // appends. For example, the first load-more goes from page 0 to page 1.
        mPage++;
        search(viewBinding.editSearch.getText().toString().trim(), true);
    }

    /**
     * Shows results and sets paging from the page size. For example, 20 items keep load-more on,
     * while 19 mark the last page and turn it off. The world suggestion has no pages, so its
     * answer is always the last page.
     */
    private void setSearchResult(List<PoiBean> list) {
        viewBinding.llContent.setVisibility(View.VISIBLE);
        viewBinding.llEmpty.setVisibility(View.GONE);
        viewBinding.tvTip.setText("搜索结果");
        // Checks the untrimmed field. If the field was emptied while the request ran, the received
        // list itself is cleared, so no stale rows appear.
        if (viewBinding.editSearch.getText().toString().isEmpty()) {
            list.clear();
        }
        //每页最多20条数据
        if (list.size() < 20 || isSearchWorld) {
            viewBinding.listResult.setCanLoad(false);
        } else {
            viewBinding.listResult.setCanLoad(true);
        }
        // The first result builds the adapter with the launch mode, and later results reuse it.
        if (mResultAdapter == null) {
            mResultAdapter = new SearchResultAdapter(this, list, type == 0 ? true : false);
            mResultAdapter.setOnSelectPoiListener(this);
            viewBinding.listResult.setAdapter(mResultAdapter);
        } else {
            // Page 0 replaces the rows and scrolls back to the top, while a later page appends
            // below the existing rows.
            if (mPage == 0) {
                mResultAdapter.setList(list);
                mResultAdapter.notifyDataSetChanged();
                viewBinding.listResult.setSelection(0);
            } else if (mPage > 0) {
                mResultAdapter.addList(list);
                mResultAdapter.notifyDataSetChanged();
            }
        }
        // The history panel hides only once the adapter has rows, so an empty answer leaves the
        // history visible.
        if (mResultAdapter.getCount() > 0) {
            showSearchResultView();
        }
    }

    /**
     * 显示搜索结果视图
     */
    private void showSearchResultView() {
        viewBinding.llHistoryContainer.setVisibility(View.GONE);
    }

    private void onNoData() {
        // On the first page, an empty answer swaps the results for the empty view. On a later page
        // it only reports the end and keeps the loaded rows.
        if (mPage == 0) {
            ToastUtils.show("未搜索到相关信息，换个关键词试试");
            viewBinding.llContent.setVisibility(View.GONE);
            viewBinding.llEmpty.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show("没有更多内容了");
        }
        // Load-more turns off in both cases. A later search turns it back on only when a full page
        // arrives.
        viewBinding.listResult.setCanLoad(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this handler, and the parent's id tells which one was tapped.
        if (R.id.list_result == parent.getId()) {
            // The position is checked against the adapter count before the lookup, and the keyword
            // is saved to history either way.
            if (position < mResultAdapter.getCount())
                itemClick(mResultAdapter.getList().get(position));
            CacheConfig.addSearchHistoryKeyword(viewBinding.editSearch.getText().toString().trim());
        } else if (R.id.list_history == parent.getId()) {
            // Items of the history adapter are read as strings. Tapping one fills the field and
            // starts a fresh search from page 0.
            String keyword = (String) viewBinding.listHistory.getAdapter().getItem(position);
            if (keyword != null && !keyword.isEmpty()) {
                viewBinding.editSearch.setText(keyword);
                viewBinding.editSearch.setSelection(keyword.length());
                search(keyword);
            }
        }
        // The keyboard closes after any tap on either list.
        PublicUtil.closeKeyboard(viewBinding.editSearch, this);
    }

    private void itemClick(PoiBean poiBean) {
        if (type == 0) {
            //0为查看，1为选点
            PoiStreetViewActivity.startIntent(this, poiBean,isSearchWorld);
        } else {
            // In pick mode the place goes back under the "poi" extra with RESULT_OK, and the
            // activity closes.
            Intent intent = new Intent();
            intent.putExtra("poi", poiBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Opens directions to the place. World mode offers a navigation choice dialog, and domestic
     * mode opens the route screen starting from the stored current location.
     */
    private void route(PoiBean poiBean) {
        PublicUtil.closeKeyboard(viewBinding.editSearch, this);
        if (isSearchWorld) {
            new DialogNaviSelect(context).setPoiBean(poiBean).show();
        } else
            RouteActivity.startIntent(context, MyApplication.MY_LOCATION, poiBean, null, false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so a field holding only spaces keeps the clear button hidden.
        String keyWord = viewBinding.editSearch.getText().toString().trim();
        viewBinding.ivClear.setVisibility(keyWord.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRoute(PoiBean poiBean) {
        LogUtils.e("setPoiEnd");
        if (poiBean.getName() != null && poiBean.getName().equals("钓鱼岛"))
            itemClick(poiBean);
        else route(poiBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivReturn:
                finish();
                break;
            case R.id.tvChange:
                // The button's own label holds the mode, and the flag follows it. Switching does
                // not rerun the current search, so the new mode applies from the next one.
                if (viewBinding.tvChange.getText().toString().equals("国内")) {
                    viewBinding.tvChange.setText("全球");
                    isSearchWorld = true;
                } else {
                    viewBinding.tvChange.setText("国内");
                    isSearchWorld = false;
                }
                break;
            case R.id.tvSearch:
                // The keyboard closes before the search starts.
                PublicUtil.closeKeyboard(viewBinding.editSearch, context);
                search(viewBinding.editSearch.getText().toString().trim());
                break;
            case R.id.tvClearAll:
            case R.id.ivDeleteAll:
                // Both clear controls share one confirmation. Only the confirm button clears the
                // stored history and reloads the list, and cancel does nothing.
                new DialogTextViewBuilder.Builder(context, "删除提示",
                        "确定要清空历史记录吗？", "确定")
                        .twoButton("取消")
                        .listener(new DialogTextViewBuilder.DialogOnClickListener() {
                            @Override
                            public void oneClick() {
                                CacheConfig.setSearchHistoryKeyword(null);
                                getHistoryKeyword();
                            }

                            @Override
                            public void twoClick() {

                            }
                        }).build(false);
                break;
            case R.id.ivClear:
                // Emptying the field fires afterTextChanged, which hides this button again.
                viewBinding.editSearch.setText("");
                break;
        }
    }

    /**
     * Reloads the history list from CacheConfig. A null or empty list, or one whose first entry is
     * null or empty, counts as no history, and the adapter then gets null. The adapter is built on
     * the first call and only refilled afterwards.
     */
    private void getHistoryKeyword() {
        List<String> stringList = CacheConfig.getSearchHistoryKeyword();
        if (stringList != null && !stringList.isEmpty() && stringList.get(0) != null && !stringList.get(0).isEmpty()) {
            if (searchHistoryAdapter == null) {
                searchHistoryAdapter = new SearchHistoryAdapter(this, stringList);
                searchHistoryAdapter.setOnSearchHistoryDeleteListener(this);
                viewBinding.listHistory.setAdapter(searchHistoryAdapter);
            } else {
                searchHistoryAdapter.setList(stringList, true);
                searchHistoryAdapter.notifyDataSetChanged();
            }
        } else {
            if (searchHistoryAdapter == null) {
                searchHistoryAdapter = new SearchHistoryAdapter(this, null);
                viewBinding.listHistory.setAdapter(searchHistoryAdapter);
            } else {
                searchHistoryAdapter.setList(null, true);
                searchHistoryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSearchHistoryDelete(String name) {
        CacheConfig.deleteSearchHistoryKeyword(name);
        getHistoryKeyword();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the IME search action and an Enter key event. The event can be null for IME
        // actions, hence the check. Returning true consumes the action; an Enter key searches on
        // its key-down only.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
            PublicUtil.closeKeyboard(viewBinding.editSearch, this);
            String keyWord = viewBinding.editSearch.getText().toString().trim();
            search(keyWord);
            return true;
        }
        return false;
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
