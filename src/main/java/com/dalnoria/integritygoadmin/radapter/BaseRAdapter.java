/*
 * Base for single-layout lists. Subclasses supply onBind, and the class keeps the rows in its own
 * ArrayList, inflates mLayoutResId for every holder and forwards row taps to one listener. Data
 * changes go through addData, clearData and upData, each of which notifies the RecyclerView so the
 * list and the view stay in step.
 */
package com.dalnoria.integritygoadmin.radapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over its own copy of the items, one inflated layoutResId per row.
 */
public abstract class BaseRAdapter<T> extends RecyclerView.Adapter<BaseRHolder> {

    private final Context mContext;
    private final int mLayoutResId;
    /** Own list: callers clear and re-add the very list they passed in. */
    private final List<T> mData = new ArrayList<>();
    private RecyclerItem.OnItemClickListener mItemClick;

    public BaseRAdapter(Context context, int layoutResId) {
        mContext = context;
        mLayoutResId = layoutResId;
    }

    protected abstract void onBind(BaseRHolder holder, T item, int position);

    @Override
    public BaseRHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        final BaseRHolder holder = new BaseRHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time, not captured at creation, because holders are
                // reused. NO_POSITION during a pending update skips the callback.
                int position = holder.getAdapterPosition();
                if (mItemClick != null && position != RecyclerView.NO_POSITION) {
                    mItemClick.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRHolder holder, int position) {
        onBind(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void addData(List<T> data) {
        // Appends to what is already there, so a full refresh needs clearData first. Copying into
        // mData means later changes to the caller's list do not reach the adapter.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void upData(T item, int position) {
        // position must lie in 0..size-1, or ArrayList.set throws IndexOutOfBoundsException; only
        // that row is redrawn.
        mData.set(position, item);
        notifyItemChanged(position);
    }

    public void changedUpdate(T item, int position) {
        upData(item, position);
    }

    public void setRecyclerViewItemClick(RecyclerItem.OnItemClickListener listener) {
        mItemClick = listener;
    }
}
