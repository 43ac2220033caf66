/*
 * Stand-in for a RecyclerView adapter-wrapper library (not served here), named as the app calls
 * it: an adapter that hands every call on to the adapter it wraps and follows its changes.
 */
package com.f.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class a_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter wrapped;

    public a_2(RecyclerView.Adapter wrapped) {
        this.wrapped = wrapped;
        if (wrapped != null) {
            // The wrapped list changed, and with it maybe every row of this one: redraw all.
            wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }
}
