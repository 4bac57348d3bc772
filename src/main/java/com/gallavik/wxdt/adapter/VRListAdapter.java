/*
 * Binds ScenicSpot items into cards using the item_street layout: a title, a Glide-loaded rounded
 * poster and a VIP marker. Data comes in through setList or addList, and each change redraws all
 * cards. Tapping a card's item layout reports the spot at the holder's last bound position to the
 * OnItemClickListener.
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

public class VRListAdapter extends RecyclerView.Adapter<VRListAdapter.VRViewHolder> {
    /**
     * 条目点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(ScenicSpot scenicSpot);
    }

    private List<ScenicSpot> list;
    private OnItemClickListener mOnItemClickListener;
    private boolean needPay;
    /**
     * Field initializer, so the prefix is read from CacheUtils when the adapter is created, before
     * the constructor body runs.
     */
    private String imageBaseUrl = CacheUtils.getConfig("mapvr_image_url_prefix", "https://cdn.example/mapvr/");


    public VRListAdapter(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        // Read once, so the VIP marks follow the pay state at creation time.
        this.needPay = CacheUtils.isPay();
    }

    public List<ScenicSpot> getList() {
        // Returns a new empty list when there is no data; that list is not connected to the
        // adapter.
        if (null == list || list.isEmpty()) {
            return new ArrayList<>();
        }
        return this.list;
    }

    public void setList(List<ScenicSpot> list) {
        // Holds the given list by reference and redraws every card.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<ScenicSpot> list) {
        // Skips null or empty input; otherwise it appends to the list already given by setList.
        if (null == list || list.isEmpty()) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public VRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_street, parent, false);
        return new VRViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VRViewHolder holder, int position) {
        ScenicSpot spot = list.get(position);
        holder.mTvName.setText(spot.getTitle());
        // The image URL joins the configured prefix and the poster path, and corners are rounded
        // with the value 13.
        Glide.with(holder.mIvIcon)
                .load(imageBaseUrl + spot.getPoster())
                .transform(new GlideRoundTransform(holder.mIvIcon.getContext(), 13))
                .into(holder.mIvIcon);
        // The marker is visible only when both needPay and the spot's VIP flag are true.
        holder.vipMark.setVisibility(needPay && spot.isVip() ? View.VISIBLE : View.GONE);
        // Kept so onClick can look up the spot this card shows.
        holder.position = position;
    }
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class VRViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTvName;
        private ImageView mIvIcon;
        private View vipMark;
        private View mContentLayout;
        /**
         * Position from the most recent bind.
         */
        public int position;

        public VRViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            vipMark = itemView.findViewById(R.id.vipMark);
            mContentLayout = itemView.findViewById(R.id.item_layout);
            mContentLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Acts only on the item layout and only when a listener was given.
            if (v.getId() == R.id.item_layout && null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(list.get(position));
            }
        }
    }
}
