/*
 * Base RecyclerView adapter that owns the item list, the item count and the click listener. It
 * leaves view creation and binding to subclasses, which read items and call onItemClickListener
 * directly.
 */
package com.torbelio.devices.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.devices.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public static final String TAG = "a";

    protected Context context;
    protected List<T> items = new ArrayList<>();
    protected LensSelectionListener onItemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public void replaceItems(List<T> newList) {
        // A null list is ignored and the current items stay. An empty list clears them.
        if (newList == null) {
            return;
        }

        int beforeSize = items.size();
        items.clear();
        // Removal is reported with the old size before insertion. For example, 2 old items and 3
        // new ones give remove(0, 2) and then insert(0, 3).
        notifyItemRangeRemoved(0, beforeSize);
        items.addAll(newList);
        notifyItemRangeInserted(0, newList.size());
    }

    public void setOnItemClickListener(LensSelectionListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface LensSelectionListener {
        void onItemClick(View view, int position);
    }
}
