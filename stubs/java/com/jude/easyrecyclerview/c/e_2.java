// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude:easyrecyclerview, not served), under
// the minified names the app uses: a RecyclerView adapter over a list of items.
package com.jude.easyrecyclerview.c;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class e_2<T> extends RecyclerView.Adapter<a_2> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<T> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public e_2(Context context) {
    }

    /** Creates the view holder for viewType. */
    public abstract a_2 d(ViewGroup parent, int viewType);

    /** Removes every item. */
    public void j() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Appends the items. */
    public void f(Collection<? extends T> collection) {
        if (collection != null) {
            items.addAll(collection);
        }
        notifyDataSetChanged();
    }

    /** The item at position. */
    public T t(int position) {
        return items.get(position);
    }

    /** Sets the listener told the position of a tapped item. */
    public void c0(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public a_2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return d(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull a_2 holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // There are no headers here, so the adapter position is the item index; the library
            // subtracts its header count.
            int pos = holder.getAdapterPosition();
            if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(pos);
            }
        });
        holder.f(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
