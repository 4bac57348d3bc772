/*
 * Holds a generic List and a Context for RecyclerView adapters whose subclasses create and bind
 * the holders. It follows the ListView base's list rules and adds helpers to remove items and to
 * start activities from the held Context. Of the list mutators only deleteItem refreshes the view;
 * after setList, addList or delList the caller must notify.
 */
package com.gallavik.wxdt.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    private List<T> list;
    private Context context;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * With no list held yet, or the held list itself given, the given list is kept. Otherwise the
     * held list is cleared and refilled with copies of the references, and a null argument leaves
     * it empty.
     */
    public void setList(List<T> list) {
        if (this.list == null || this.list == list) {
            this.list = list;
        } else {
            this.list.clear();
            if (list != null) this.list.addAll(list);
        }
    }

    /**
     * With isClone true the reference is swapped in as is, null included; otherwise setList's
     * clear-and-refill path may apply.
     */
    public void setList(List<T> list, boolean isClone) {
        if (isClone) {
            this.list = list;
        } else {
            setList(list);
        }
    }

    /**
     * A null held list adopts the argument; otherwise the argument is appended and must be
     * non-null.
     */
    public void addList(List<T> list) {
        if (this.list == null) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
    }

    /**
     * removeAll drops every element equal to any element of the argument, duplicates included;
     * does nothing when no list is held.
     */
    public void delList(List<T> list) {
        if (this.list != null) {
            this.list.removeAll(list);
        }
    }

    /**
     * position must lie in 0..size-1 or remove throws; notifyDataSetChanged then redraws every
     * row.
     */
    public void deleteItem(int position) {
        if (this.list != null) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * The Intent targets cls from the adapter's Context; extras are copied in only when a bundle
     * is given.
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public abstract BaseRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position);

    static protected class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The same view passed to the constructor, exposed through getItemView.
         */
        View itemView;

        public View getItemView() {
            return itemView;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * Per-row cache of child views keyed by id and kept as the row's tag; the tag must hold
         * nothing else or the cast fails.
         */
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }

            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }

            return (T) childView;
        }
    }
}
