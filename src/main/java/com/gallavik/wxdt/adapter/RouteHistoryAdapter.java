/*
 * Shows saved routes as rows with a start name, an end name and a close button that hands the
 * row's RouteHistoryBean to a delete listener. Removing the item and refreshing are left to that
 * listener.
 */
package com.gallavik.wxdt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavik.wxdt.R;
import com.gallavik.wxdt.map.model.RouteHistoryBean;

import java.util.List;

public class RouteHistoryAdapter extends BaseListAdapter<RouteHistoryBean> {

    public interface OnRouteHistoryDeleteListener {
        void onRouteHistoryDelete(RouteHistoryBean routeHistoryBean);
    }

    private OnRouteHistoryDeleteListener onRouteHistoryDeleteListener;

    public void setOnRouteHistoryDeleteListener(OnRouteHistoryDeleteListener onRouteHistoryDeleteListener) {
        this.onRouteHistoryDeleteListener = onRouteHistoryDeleteListener;
    }

    public RouteHistoryAdapter(Context context, List<RouteHistoryBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; otherwise the row and its cached child
        // views are reused.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_route_history, parent, false);
        }
        TextView text_start = ViewHolder.get(convertView, R.id.text_start);
        TextView text_end = ViewHolder.get(convertView, R.id.text_end);
        ImageView btn_close = ViewHolder.get(convertView, R.id.btn_close);

        RouteHistoryBean routeHistoryBean = getList().get(position);
        text_start.setText(routeHistoryBean.getNameStart());
        text_end.setText(routeHistoryBean.getNameEnd());

        // Set again on each getView so a recycled row's button refers to the bean it now shows;
        // the listener is read at click time, so one set after binding still applies.
        btn_close.setOnClickListener(v -> {
            if (onRouteHistoryDeleteListener != null) {
                onRouteHistoryDeleteListener.onRouteHistoryDelete(routeHistoryBean);
            }
        });

        return convertView;
    }
}
