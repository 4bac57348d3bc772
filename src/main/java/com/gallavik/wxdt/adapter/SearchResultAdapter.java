/*
 * Fills each row of a search-result list from the PoiBean at that position: the name, a second
 * line built by addRouteView, a distance label and a route button. Distance is measured from
 * mNearby when it is non-null, otherwise from MyApplication.MY_LOCATION. Bus and subway lines
 * never get a distance or a route button. Route clicks go to the OnSelectPoiListener given through
 * setOnSelectPoiListener.
 */
package com.gallavik.wxdt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.gallavik.wllj.util.PublicUtil;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.MyApplication;
import com.gallavik.wxdt.map.model.PoiBean;
import com.gallavik.wxdt.map.model.TypePoi;
import com.gallavik.wxdt.wiget.WarpLinearLayout;

import java.util.List;

public class SearchResultAdapter extends BaseListAdapter<PoiBean> {
    /**
     * Reference point for distances; while it is null, getView falls back to the device location
     * in MyApplication.MY_LOCATION.
     */
    private PoiBean mNearby;
    /**
     * Fixed at construction; decides whether non-line POIs show the route button at all.
     */
    private boolean isShowRoute;

    public interface OnSelectPoiListener {
        void onRoute(PoiBean poi);
    }

    /**
     * May be null, in which case route clicks do nothing.
     */
    private OnSelectPoiListener onSelectPoiListener;

    public void setOnSelectPoiListener(OnSelectPoiListener onSelectPoiListener) {
        this.onSelectPoiListener = onSelectPoiListener;
    }

    public SearchResultAdapter(Context context, List<PoiBean> dataSource, boolean isShowRoute) {
        super(context, dataSource);
        this.isShowRoute = isShowRoute;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in full below, so every view state is set again on each bind.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_result, parent, false);
        }
        WarpLinearLayout oneLineContainer = ViewHolder.get(convertView, R.id.oneLineContainer);
        TextView tvName = ViewHolder.get(convertView, R.id.text_name);
        TextView tvDistance = ViewHolder.get(convertView, R.id.text_info);
        LinearLayout llRoute = ViewHolder.get(convertView, R.id.llRoute);
        PoiBean poi = getList().get(position);
        tvName.setText(poi.getName());
        // Rebuilds the second-line container from scratch for this POI, so a recycled row keeps
        // none of the previous POI's views.
        addRouteView(context, oneLineContainer, poi);
        if (mNearby != null && (poi.getTypePoi() != TypePoi.BUS_LINE && poi.getTypePoi() != TypePoi.SUBWAY_LINE)) {
            int dis = (int) DistanceUtil.getDistance(new LatLng(mNearby.getLatitude(), mNearby.getLongitude()), new LatLng(poi.getLatitude(), poi.getLongitude()));
            tvDistance.setVisibility(View.VISIBLE);
            // Example: dis 850 gives "[850米]", and dis 2750 gives "[2公里]" because 2750 / 1000
            // truncates to 2. A distance under 1 m casts to 0 and hides the label.
            if (1000 > dis && dis > 0) {
                tvDistance.setText("[" + dis + "米]");
            } else if (1000 <= dis) {
                tvDistance.setText("[" + (dis / 1000) + "公里]");
            } else {
                tvDistance.setVisibility(View.GONE);
            }
        } else if (MyApplication.MY_LOCATION != null && (poi.getTypePoi() != TypePoi.BUS_LINE && poi.getTypePoi() != TypePoi.SUBWAY_LINE)) {
            // Same thresholds as the mNearby branch, but the text has no surrounding brackets.
            int dis = (int) DistanceUtil.getDistance(new LatLng(MyApplication.MY_LOCATION.getLatitude(), MyApplication.MY_LOCATION.getLongitude()),
                    new LatLng(poi.getLatitude(), poi.getLongitude()));
            tvDistance.setVisibility(View.VISIBLE);
            if (1000 > dis && dis > 0) {
                tvDistance.setText(dis + "米");
            } else if (1000 <= dis) {
                tvDistance.setText((dis / 1000) + "公里");
            } else {
                tvDistance.setVisibility(View.GONE);
            }
        } else {
            // Hidden when there is no reference point or the POI is a bus or subway line.
            tvDistance.setVisibility(View.GONE);
        }

        if (poi.getTypePoi() != TypePoi.BUS_LINE && poi.getTypePoi() != TypePoi.SUBWAY_LINE) {
            // Set again on every bind so the lambda captures this row's current poi, not one from
            // an earlier use of the view.
            llRoute.setOnClickListener(v -> {
                if (onSelectPoiListener != null)
                    onSelectPoiListener.onRoute(poi);
            });
            if (isShowRoute) {
                llRoute.setVisibility(View.VISIBLE);
            } else {
                llRoute.setVisibility(View.GONE);
            }
        } else {
            // Line POIs never offer a route.
            llRoute.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Puts either one chip per line name (stations) or a single address line (everything else)
     * into container.
     */
    private void addRouteView(Context context, ViewGroup container, PoiBean poiBean) {
        if (poiBean == null) {
            return;
        }
        TypePoi typePoi = poiBean.getTypePoi();
        container.removeAllViews();
        if (typePoi == TypePoi.BUS_STATION || typePoi == TypePoi.SUBWAY_STATION) {
            // For stations the address holds line names separated by ';'. "A;B" yields two chips,
            // and an empty address yields one empty chip.
            String[] lines = poiBean.getAddress().split(";");
            for (int i = 0; i < lines.length; i++) {
                TextView lineView = new TextView(context);
                lineView.setPadding(PublicUtil.dip2Px(context, 4), PublicUtil.dip2Px(context, 2), PublicUtil.dip2Px(context, 4), PublicUtil.dip2Px(context, 2));
                lineView.setText(lines[i]);
                lineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                lineView.setMaxLines(1);
                lineView.setGravity(Gravity.CENTER);
                lineView.setTextColor(context.getResources().getColor(R.color.white));
                lineView.setBackground(context.getResources().getDrawable(R.drawable.oval_theme));
                container.addView(lineView);
            }

        } else {
            // Other types show the whole address in gray on one line, cut off with an ellipsis at
            // the end.
            TextView addressView = new TextView(context);
            addressView.setText(poiBean.getAddress());
            addressView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            addressView.setTextColor(context.getResources().getColor(R.color.gray_text));
            addressView.setEllipsize(TextUtils.TruncateAt.END);
            addressView.setLines(1);
            addressView.setMaxLines(1);
            addressView.setGravity(Gravity.CENTER);
            container.addView(addressView);
        }

    }
}
