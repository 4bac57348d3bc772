/*
 * Shows scenic spots as cards with a name, a title, a rounded poster and an optional VIP mark, and
 * reports card taps to a listener. The image URL prefix and the pay flag are read from CacheUtils
 * only in the constructor, so an existing adapter keeps the values it started with. A spot without
 * a name gets one from the NameUtil during binding. setList replaces the list and starts a new
 * NameUtil; addList appends to that same list.
 */
package com.gallavik.wxdt.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.common.vo.ScenicSpot;
import com.gallavik.wllj.common.vo.ScenicSpotPoster;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.util.GlideRoundTransform;
import com.gallavik.wxdt.util.NameUtil;

import java.util.List;

public class HomeTownAdapter extends RecyclerView.Adapter<HomeTownAdapter.ViewHolder> {

    /**
     * Joined in front of each poster path to form the image URL.
     */
    private String imageBaseUrl;
    private boolean needPay;
    private List<ScenicSpot> list;
    private NameUtil nameUtil = new NameUtil();
    private OnItemClickListener mOnItemClickListener;

    public HomeTownAdapter(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        imageBaseUrl = CacheUtils.getConfig("mapvr_image_url_prefix", "https://cdn.example/static/mapvr/");
        needPay = CacheUtils.isPay();
    }

    public void setList(List<ScenicSpot> list) {
        this.list = list;
        nameUtil = new NameUtil();
        notifyDataSetChanged();
    }


    /**
     * Needs a non-null, modifiable list already stored by setList; empty or null input is ignored
     * with no refresh.
     */
    public void addList(List<ScenicSpot> list) {
        if (list == null || list.isEmpty()) return;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeTownAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_town, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTownAdapter.ViewHolder holder, int position) {
        ScenicSpot scenicSpot = list.get(position);

        // The generated name is stored on the spot itself, so later rebinds of that item show the
        // same name.
        if (TextUtils.isEmpty(scenicSpot.getName())) {
            scenicSpot.setName(nameUtil.getName());
        }

        holder.tvName.setText(scenicSpot.getName());
        holder.tvAddress.setText(scenicSpot.getTitle());

        // The poster URL is the prefix plus the spot's poster string, drawn with corner argument
        // 13.
        Glide.with(holder.ivImage).load(imageBaseUrl + scenicSpot.getPoster())
                .transform(new GlideRoundTransform(holder.ivImage.getContext(), 13))
                .into(holder.ivImage);

        // Shown only when payment is on and the spot is VIP; set to GONE otherwise so a recycled
        // holder doesn't keep a stale mark.
        holder.vipMark.setVisibility(needPay && scenicSpot.isVip() ? View.VISIBLE : View.GONE);

        // Set again on every bind so a recycled holder reports the spot it now shows.
        holder.itemLayout.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(scenicSpot);
            }
        });
    }

    /**
     * Loads up to the first two poster URLs into the two views with corner argument 8. An empty
     * URL leaves its view unchanged, and any exception is printed and swallowed.
     */
    private void setImage(ImageView imageView, ImageView imageView2, List<ScenicSpotPoster> scenicSpotPosters) {
        if (scenicSpotPosters == null || scenicSpotPosters.size() == 0) {
            return;
        }
        try {
            String url = scenicSpotPosters.get(0).getUrl();
            if (!TextUtils.isEmpty(url)) {
                Glide.with(imageView).load(imageBaseUrl + url)
                        .transform(new GlideRoundTransform(imageView.getContext(), 8))
                        .into(imageView);
            }
            if (scenicSpotPosters.size() > 1) {
                url = scenicSpotPosters.get(1).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(imageView2).load(imageBaseUrl + url)
                            .transform(new GlideRoundTransform(imageView2.getContext(), 8))
                            .into(imageView2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ScenicSpot scenicSpot);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvAddress;
        private ImageView ivHead, ivImage;
        private View vipMark;
        private View itemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            ivHead = itemView.findViewById(R.id.ivHead);
            ivImage = itemView.findViewById(R.id.ivImage);
            vipMark = itemView.findViewById(R.id.vipMark);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
