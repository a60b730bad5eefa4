// Stand-in for EasyRecyclerView's BaseViewHolder (com.jude:easyrecyclerview, not served), under the
// minified names the app uses: a view holder inflated from a layout that is given its item.
package com.jude.easyrecyclerview.c;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public class a_2<M> extends RecyclerView.ViewHolder {
    public a_2(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** The view with this id in the item's layout. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T a(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    /** Shows data in the item's views. */
    public void f(M data) {
    }
}
