/*
 * Generic BaseAdapter for AdapterViews such as GridView. It inflates one row layout, reuses
 * convertView by keeping a ViewHolder in its tag, and hands each item to the subclass's bindView.
 * The holder caches child views by id, so repeated binds skip findViewById.
 */
package com.dortanor.zd_user.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * GridView通用适配器，子类在bindView中填充条目
 */
public abstract class IconAdapter<T> extends BaseAdapter {

    /**
     * May be null; getCount then reports 0. The list is kept by reference, so the caller's changes
     * appear after notifyDataSetChanged.
     */
    private final List<T> mData;
    private final int mLayoutRes;

    public IconAdapter(List<T> data, int layoutRes) {
        this.mData = data;
        this.mLayoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // parent supplies the layout params. attachToRoot is false because the AdapterView
            // adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused row came from this method, so its tag is the ViewHolder stored above.
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, getItem(position));
        return convertView;
    }

    public abstract void bindView(ViewHolder holder, T obj);

    /**
     * One per row. Views are found lazily on first access and then cached.
     */
    public static class ViewHolder {
        private final View mItem;
        private final SparseArray<View> mViews = new SparseArray<>();

        ViewHolder(View item) {
            this.mItem = item;
        }

        @SuppressWarnings("unchecked")
        private <V extends View> V getView(int id) {
            View v = mViews.get(id);
            // A missing id stores null, so it is searched for again on every call.
            if (v == null) {
                v = mItem.findViewById(id);
                mViews.put(id, v);
            }
            // Unchecked cast. If the view has a different type, the caller's cast fails with
            // ClassCastException.
            return (V) v;
        }

        public ViewHolder setImageResource(int id, int drawableRes) {
            ((ImageView) getView(id)).setImageResource(drawableRes);
            return this;
        }

        public ViewHolder setText(int id, String text) {
            ((TextView) getView(id)).setText(text);
            return this;
        }
    }
}
