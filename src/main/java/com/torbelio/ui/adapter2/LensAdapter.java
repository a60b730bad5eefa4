/*
 * RecyclerView adapter for a row of camera lenses, each shown by its CameraInfo name, with the
 * current lens drawn in the selected state. A click on another lens notifies onItemClickListener,
 * moves the selection and blocks further clicks for one second through the Handler. replaceItems
 * skips the update when the new list has equal contents. Rows are widened to share 70% of the
 * screen only when there are fewer than four lenses.
 */
package com.torbelio.ui.adapter2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbelio.R;
import com.torbelio.cameraview.engine.lens.CameraInfo;
import com.torbelio.devices.base.BaseAdapter;
import com.torbelio.devices.holder.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LensAdapter extends BaseAdapter<CameraInfo> {
    private final int orientation;
    private int selectedPosition = 0;
    private boolean scrollEnabled = true;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the adapter.
     */
    private final Handler handler = new Handler();

    public LensAdapter(Context context, int orientation) {
        super(context);
        this.orientation = orientation;
    }

    private void handleItemClick(final int position, View view) {
        // Clicks on the current lens, or during the one-second lock, are ignored. The lock is
        // taken before the listener is notified.
        if (selectedPosition != position && scrollEnabled) {
            setScrollEnabled(false);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
            setSelectedPosition(position);
        }
    }

    private void enableScroll() {
        setScrollEnabled(true);
    }

    @Override
    public void replaceItems(List<CameraInfo> items) {
        if (items == null) {
            return;
        }
        // Compares the lists element by element with equals, so a list with the same lenses in the
        // same order keeps the current rows and selection.
        if (!Arrays.equals(this.items.toArray(), items.toArray())) {
            super.replaceItems(items);
        }
    }

    public List<CameraInfo> getData() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BaseViewHolder holder, final int position) {
        final TextView textView = (TextView) holder.findViewById(R.id.camera_type_name);
        textView.setText(items.get(position).getName());
        textView.setSelected(selectedPosition == position);
        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));
    }

    @NonNull
    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_camera_type, parent, false);
        ViewGroup.LayoutParams layoutParams;
        // getItemCount at creation time decides this, so widths are adjusted only for one to three
        // lenses. With three lenses in portrait on a 1080 px wide screen, each row is 0.7 × 1080 /
        // 3 = 252 px; landscape uses heightPixels instead.
        if (getItemCount() < 4) {
            layoutParams = view.getLayoutParams();
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.width = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.7 / getItemCount());
            } else {
                layoutParams.width = (int) (0.7 * context.getResources().getDisplayMetrics().widthPixels / getItemCount());
            }
            view.setLayoutParams(layoutParams);
        }

        return new BaseViewHolder(view);
    }


    // Once disabled, clicks are accepted again after one second.
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
        if (!scrollEnabled) {
            handler.postDelayed(this::enableScroll, 1000);
        }
    }

    public void setSelectedPosition(int selectedPos) {
        // Refreshes both the old and the new row with a false payload. The field is updated before
        // RecyclerView rebinds them, so the old row binds as unselected and the new one as
        // selected.
        notifyItemChanged(selectedPosition, false);
        notifyItemChanged(selectedPos, false);
        selectedPosition = selectedPos;
    }
}
