/*
 * Lists the routes stored by CacheConfig, newest first, and reloads them when created, after each
 * delete and whenever the fragment is shown again. A tap rebuilds start and end places from the
 * stored names and coordinates and passes them to RouteActivity.reset. A delete removes the entry
 * from storage, then reloads.
 */
package com.gallavik.wxdt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gallavik.wxdt.R;
import com.gallavik.wxdt.activity.RouteActivity;
import com.gallavik.wxdt.adapter.RouteHistoryAdapter;
import com.gallavik.wxdt.interacter.CacheConfig;
import com.gallavik.wxdt.map.model.PoiBean;
import com.gallavik.wxdt.map.model.RouteHistoryBean;

import java.util.List;

/**
 * The saved routes. A tap plans that route again in RouteActivity; the close button deletes it.
 */
public class RouteHistoryFragment extends Fragment {

    private RouteHistoryAdapter mAdapter;

    public static RouteHistoryFragment newInstance() {
        return new RouteHistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route_history, container, false);
        ListView listView = view.findViewById(R.id.list_route_history);
        listView.setEmptyView(view.findViewById(R.id.text_route_history_empty));

        // Starts with no list; loadHistory fills it before the view is returned.
        mAdapter = new RouteHistoryAdapter(getContext(), null);
        // A failed delete is only logged; the list is reloaded either way so that it shows what
        // storage holds.
        mAdapter.setOnRouteHistoryDeleteListener(bean -> {
            try {
                CacheConfig.deleteRouteHistory(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadHistory();
        });
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener((parent, v, position, id) -> {
            // position indexes the adapter's current list, which is the one loadHistory last set.
            RouteHistoryBean bean = mAdapter.getList().get(position);

            // A history entry keeps only the name and coordinates, so the other PoiBean fields
            // stay unset.
            PoiBean start = new PoiBean();
            start.setName(bean.getNameStart());
            start.setLatitude(bean.getLatStart());
            start.setLongitude(bean.getLngStart());

            PoiBean end = new PoiBean();
            end.setName(bean.getNameEnd());
            end.setLatitude(bean.getLatEnd());
            end.setLongitude(bean.getLngEnd());

            // Outside RouteActivity a tap does nothing.
            if (getActivity() instanceof RouteActivity) {
                ((RouteActivity) getActivity()).reset(start, end);
            }
        });

        loadHistory();
        return view;
    }

    /** Routes added while hidden show when the list is shown again. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // mAdapter is null before onCreateView, so a show that comes before the view exists skips
        // the reload.
        if (!hidden && mAdapter != null) {
            loadHistory();
        }
    }

    private void loadHistory() {
        // If reading fails, the adapter is given null. getRouteHistory itself returns an empty
        // list when nothing is stored.
        List<RouteHistoryBean> datas = null;
        try {
            datas = CacheConfig.getRouteHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter.setList(datas, true);
        mAdapter.notifyDataSetChanged();
    }
}
