/*
 * Shows ScenicSpot entries as cards with a title, a rounded poster loaded by Glide, and a VIP
 * mark. setList replaces the data and addList appends to it; both redraw the whole list. A tap on
 * a card's item layout passes the spot at the holder's stored position to the OnItemClickListener.
 */
package com.gallavik.wxdt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.common.vo.ScenicSpot;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class StreetListAdapter extends RecyclerView.Adapter<StreetListAdapter.ViewHolder> {

    /**
     * 条目点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(ScenicSpot scenicSpot);
    }

    private List<ScenicSpot> list;
    private OnItemClickListener mOnItemClickListener;
    private boolean needPay;
    private String imageBaseUrl;

    public StreetListAdapter(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        // The image prefix and the pay flag are read from CacheUtils once, here, so later config
        // changes only reach a new adapter.
        this.imageBaseUrl = CacheUtils.getConfig("mapvr_image_url_prefix", "https://cdn.example/mapvr/");
        this.needPay = CacheUtils.isPay();
    }

    public List<ScenicSpot> getList() {
        // Returns a new empty list when there is no data, so callers never get null, but additions
        // to that list do not reach the adapter.
        if (null == list || list.isEmpty()) {
            return new ArrayList<>();
        }
        return this.list;
    }

    public void setList(List<ScenicSpot> list) {
        // Keeps the caller's list itself, so the adapter and the caller share the same instance.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<ScenicSpot> list) {
        // Null or empty input is ignored; otherwise it appends to the list from setList, which
        // must have been set first.
        if (null == list || list.isEmpty()) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_street, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ScenicSpot spot = list.get(position);
        holder.mTvName.setText(spot.getTitle());
        // Poster URL is the configured prefix plus the spot's poster path; 13 is the corner value
        // given to GlideRoundTransform.
        Glide.with(holder.mIvIcon)
                .load(imageBaseUrl + spot.getPoster())
                .transform(new GlideRoundTransform(holder.mIvIcon.getContext(), 13))
                .into(holder.mIvIcon);
        // The VIP mark shows only when paying is required and the spot is VIP.
        holder.vipMark.setVisibility(needPay && spot.isVip() ? View.VISIBLE : View.GONE);
        // Stored so onClick can find the spot for this card.
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTvName;
        private ImageView mIvIcon;
        private View vipMark;
        private View mContentLayout;
        /**
         * Written by onBindViewHolder for each bind and read by onClick.
         */
        public int position;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            vipMark = itemView.findViewById(R.id.vipMark);
            mContentLayout = itemView.findViewById(R.id.item_layout);
            mContentLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The id check limits clicks to the item layout; with no listener the tap is ignored.
            if (v.getId() == R.id.item_layout && null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(list.get(position));
            }
        }
    }
}
