/*
 * Holds one item view and caches lookups of its child views by id, storing the cache as the item
 * view's tag.
 */
package com.torbelio.devices.holder;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public View itemView;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public <T extends View> T findViewById(int id) {
        // The tag must hold nothing but this cache, or the cast fails. A child that is not found
        // is cached as null and looked up again on the next call.
        SparseArray<View> views = (SparseArray<View>) itemView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            itemView.setTag(views);
        }

        View child = views.get(id);
        if (child == null) {
            child = itemView.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
