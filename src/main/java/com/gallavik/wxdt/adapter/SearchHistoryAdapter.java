/*
 * Shows past search strings as rows, each with a close button that passes its string to a delete
 * listener; that listener must do any removal and refresh.
 */
package com.gallavik.wxdt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavik.wxdt.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseListAdapter<String> {

    public interface OnSearchHistoryDeleteListener {
        void onSearchHistoryDelete(String locationName);
    }

    private OnSearchHistoryDeleteListener onSearchHistoryDeleteListener;

    public void setOnSearchHistoryDeleteListener(OnSearchHistoryDeleteListener onSearchHistoryDeleteListener) {
        this.onSearchHistoryDeleteListener = onSearchHistoryDeleteListener;
    }


    public SearchHistoryAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only a new one is inflated; its child views are then
        // found through the tag cache.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_history, parent, false);
        }
        TextView text_start = ViewHolder.get(convertView, R.id.text_start);
        ImageView btn_close = ViewHolder.get(convertView, R.id.btn_close);

        text_start.setText(getList().get(position));

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSearchHistoryDeleteListener != null) {
                    // The item is read again at click time by position, so if the list changed
                    // after binding, the listener gets whatever string now sits there.
                    onSearchHistoryDeleteListener.onSearchHistoryDelete(getList().get(position));
                }
            }
        });

        return convertView;
    }
}
