/*
 * Backs a ListView-style adapter with a generic List whose rows subclasses build in getView. Once
 * a list is held, setList refills it in place instead of replacing it. None of the list setters
 * notify the view, so callers call notifyDataSetChanged after changing data. Rows find their child
 * views through the nested ViewHolder cache, which keeps its map in the row's tag.
 */
package com.gallavik.wxdt.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Null until set; getCount then reports 0 and getItem returns null.
     */
    private List<T> list;

    public Context context;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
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
     * held list is emptied and refilled, so the caller's list object is not kept, and a null
     * argument leaves it empty.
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
     * With isClone true the given reference replaces the held list outright, even when null;
     * otherwise the in-place rules of setList apply.
     */
    public void setList(List<T> list, boolean isClone) {
        if (isClone) {
            this.list = list;
        } else {
            setList(list);
        }
    }

    /**
     * With no list held, the argument itself becomes the held list; otherwise its items are
     * appended, so the argument must not be null then.
     */
    public void addList(List<T> list) {
        if (this.list == null) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id is tied to the row's place and not to its item.
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * Caches findViewById results per row, so a recycled convertView looks each id up only once.
     */
    static protected class ViewHolder {

        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            // The row's tag is reserved for this SparseArray; any other tag object would make this
            // cast fail.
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
