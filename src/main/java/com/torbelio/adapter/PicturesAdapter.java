/*
 * Manages a grid of up to four picked picture paths, plus an add slot while fewer than four are
 * held. Tapping a slot records it in selectedPosition and opens the system document picker for
 * images. addPicture then writes a path into the slot recorded by the last tap. Delete buttons
 * remove a path, and each add, replace or removal reports the new count through
 * PictureCountListener.
 */
package com.torbelio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.common.utils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PicturesAdapter extends RecyclerView.Adapter<PicturesAdapter.PicturesViewHolder> {
    /**
     * Below this count one extra add slot is shown.
     */
    private static final int MAX_PICTURES = 4;
    public static final int REQUEST_CODE_PICK_IMAGE = 996;
    private final Activity activity;
    private final List<String> pictures = new ArrayList<>();
    /**
     * Slot of the last tapped row. addPicture writes into it, so a tap must come before the picked
     * path is added.
     */
    private int selectedPosition = 0;
    private final PictureCountListener countListener;

    public interface PictureCountListener {
        void onPictureCountChanged(int count);
    }

    public PicturesAdapter(Activity context, PictureCountListener countListener) {
        this.activity = context;
        this.countListener = countListener;
    }

    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The result returns to the activity under REQUEST_CODE_PICK_IMAGE.
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    private void loadPreview(String path, ImageView imageView) {
        imageView.setImageBitmap(BitmapUtils.decodeSampledBitmap(new File(path), 300, 300));
    }

    /**
     * 添加图片的方法
     *
     * @param newPath 添加的图片的路径
     */
    public void addPicture(String newPath) {
        setPictureAt(newPath, selectedPosition);
    }

    /**
     * 给指定位置设置图片的路径
     *
     * @param newPath  添加的图片的路径
     * @param position 设置哪个位置的图片
     */
    public void setPictureAt(String newPath, int position) {
        // An index inside the list replaces that path; the add slot, or any later index, appends.
        // With two pictures, tapping slot 0 replaces the first and tapping the add slot 2 appends
        // a third.
        if (pictures.size() > position) {
            pictures.set(position, newPath);
            notifyItemChanged(position);
        } else {
            pictures.add(newPath);
            // Appending changes the count and may remove the add slot, so every row is rebound.
            notifyDataSetChanged();
        }
        countListener.onPictureCountChanged(pictures.size());
    }

    public List<String> getPictures() {
        // Returns the adapter's own list, not a copy.
        return pictures;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull PicturesViewHolder holder, int position) {
        // Positions past the last picture are the add slot: the preview card is hidden and the add
        // view shown.
        if (position < pictures.size()) {
            loadPreview(pictures.get(position), holder.pictureImageView);
            holder.cardView.setVisibility(View.VISIBLE);
            holder.addView.setVisibility(View.GONE);
        } else {
            holder.cardView.setVisibility(View.GONE);
            holder.addView.setVisibility(View.VISIBLE);
        }

        holder.picturesLayout.setTag(position);
        holder.picturesLayout.setOnClickListener(this::onClick);
        holder.deleteView.setTag(position);
        holder.deleteView.setOnClickListener(this::onClick);
    }

    @NonNull
    @NotNull
    @Override
    public PicturesViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new PicturesViewHolder(View.inflate(activity, R.layout.pictures_item, null));
    }

    // One extra slot for the "add" button while below the limit.
    @Override
    public int getItemCount() {
        // Four pictures give four slots with no add slot; three give four slots including the add
        // slot.
        if (pictures.size() < PicturesAdapter.MAX_PICTURES) {
            return pictures.size() + 1;
        }
        return pictures.size();
    }

    public void removePicture(int position) {
        // Positions shift after a removal and the tags hold positions, so every row is rebound
        // rather than just one.
        pictures.remove(position);
        notifyDataSetChanged();
        countListener.onPictureCountChanged(pictures.size());
    }

    public void onClick(View v) {
        int position = (int) v.getTag();
        if (v.getId() == R.id.pictures_layout) {
            // The picker result comes back later, after selectedPosition is set on the next line.
            openImagePicker();
            selectedPosition = position;
        } else if (v.getId() == R.id.delete_pictures) {
            removePicture(position);
        }
    }

    static class PicturesViewHolder extends RecyclerView.ViewHolder {
        private final View picturesLayout;
        private final View cardView;
        private final View deleteView;
        private final View addView;
        private final ImageView pictureImageView;

        public PicturesViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            picturesLayout = itemView.findViewById(R.id.pictures_layout);
            cardView = itemView.findViewById(R.id.card_view);
            deleteView = itemView.findViewById(R.id.delete_pictures);
            addView = itemView.findViewById(R.id.add_pictures);
            pictureImageView = itemView.findViewById(R.id.pictures);
        }
    }
}
