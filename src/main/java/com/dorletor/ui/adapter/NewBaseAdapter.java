/*
 * Base list adapter holding a context and a data list, answering count, item and id from that
 * list; subclasses supply getView.
 */
package com.dorletor.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class NewBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;

    protected List<T> mData = new ArrayList<>();

    public NewBaseAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> data) {
        // Keeps the caller's list object, not a copy; passing null makes the next getCount throw
        // NullPointerException.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever items shift.
        return position;
    }
}
