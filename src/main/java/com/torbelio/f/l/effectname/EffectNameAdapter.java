/*
 * Shows a RecyclerView list whose rows are either a sound name with a small icon or a single large
 * effect image, and highlights one selected row. When setData is given a names list, each row
 * shows text plus the matching icon from images; when names is null, images alone set the row
 * count and each row shows only its image. Tapping a row that is not already selected vibrates for
 * 30 ms and goes through selectItem into updateSelection. That method stores the new position,
 * rebinds every row so the highlight moves, and then notifies the OnSelectListener.
 */
package com.torbelio.f.l.effectname;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EffectNameAdapter extends RecyclerView.Adapter<EffectNameAdapter.ViewHolder> {
    private OnSelectListener listener;
    private List<String> names;
    private Vibrator vibrator;
    private List<Integer> images;
    /**
     * Starts at 0, so the first row shows as selected until another position is chosen. No bounds
     * check is made against the item count.
     */
    private int selectedPosition;
    private final Context context;

    /**
     * Gets the index passed to updateSelection whenever isCallback is true, even when that index
     * equals the current selection.
     */
    public interface OnSelectListener {
        void onSelect(EffectNameAdapter adapter, int i);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final ImageView effectImage;
        private final ImageView soundImage;
        public View soundButton;


        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.sound_text);
            effectImage = view.findViewById(R.id.effect_image);
            soundImage = view.findViewById(R.id.sound_image);
            soundButton = view.findViewById(R.id.sound_btn);
        }
    }

    public EffectNameAdapter(Context context) {
        this.context = context;
        if (context != null) {
            // A null context leaves vibrator null, so taps still change the selection but do not
            // vibrate.
            vibrator = (Vibrator) context.getSystemService("vibrator");
        }
    }

    /**
     * Taps on the row that is already selected do nothing, so they cause neither a vibration nor a
     * listener callback.
     */
    private void onItemClick(int position, View v) {
        if (selectedPosition != position) {
            Vibrator vibrator = this.vibrator;
            if (vibrator != null) {
                vibrator.vibrate(30L);
            }
            selectItem(position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    //将数据绑定到ViewHolder上。
    @Override
    public void onBindViewHolder(@NotNull ViewHolder viewHolder, final int i) {
        // Text rows read the icon at the same index as the name, so images must have at least as
        // many entries as names.
        if (names != null) {
            viewHolder.nameText.setVisibility(View.VISIBLE);
            viewHolder.soundImage.setVisibility(View.VISIBLE);
            viewHolder.effectImage.setVisibility(View.GONE);
            viewHolder.nameText.setText(names.get(i));
            viewHolder.soundImage.setImageResource(images.get(i));
        } else {
            viewHolder.nameText.setVisibility(View.GONE);
            viewHolder.soundImage.setVisibility(View.GONE);
            viewHolder.effectImage.setVisibility(View.VISIBLE);
            viewHolder.effectImage.setImageResource(images.get(i));
        }


        // Both branches read the context directly, so binding needs a non-null context even though
        // the constructor accepts null.
        if(this.selectedPosition == i)
        {
            viewHolder.soundButton.setSelected(true);

            viewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.txt_red,this.context.getTheme()));
        }
        else
        {
            viewHolder.soundButton.setSelected(false);

            viewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.white,this.context.getTheme()));
        }

        // The lambda captures the bound index i. updateSelection rebinds every row, so the
        // captured indices are refreshed after each selection change.
        viewHolder.itemView.setOnClickListener(view -> onItemClick(i , view));
    }

    //创建ViewHolder并设置每个Item的布局。
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        return new ViewHolder(View.inflate(context, R.layout.item_effect_name, null));
    }

    @Override
    public int getItemCount() {
        List<String> list = names;
        // With names null the count comes from images alone; for example, setData(null, fiveIcons)
        // gives five image-only rows. In that case images must be non-null.
        return list != null ? list.size() : images.size();
    }

    public void setData(List<String> datas, List<Integer> images) {
        names = datas;
        this.images = images;
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener listener2) {
        listener = listener2;
    }

    public void selectItem(int position) {
        updateSelection(position, true);
    }

    /**
     * With isCallback false the highlight changes without notifying the listener. When position
     * equals the current selection, the redraw is skipped but the listener can still fire.
     */
    public void updateSelection(int position, boolean isCallback) {
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
        if (listener != null && isCallback) {
            listener.onSelect(this, position);
        }
    }
}
