/*
 * Shows effect choices in a RecyclerView and tracks a single selected row. Each row is either a
 * name with a small icon or one large image. A tap goes through onItemClicked, which vibrates and
 * calls selectPosition only when a different row is tapped. updateSelection stores the new
 * position, rebinds all rows so the highlight moves, and then tells the OnSelectListener if asked.
 * setItems supplies the two lists that the count and binding read.
 */
package com.torbelio.ui.params.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;

import java.util.List;

public class EffectNameAdapter extends RecyclerView.Adapter<EffectNameAdapter.EffectViewHolder> {

    private List<String> textItems;
    private List<Integer> imageItems;

    private int initialSelection = -1;
    /**
     * Defaults to 0, so the first row binds as selected until another position is set.
     */
    private int selectedPosition;
    private Context context;
    private OnSelectListener selectListener;
    private Vibrator vibrator;

    public EffectNameAdapter(Context context) {
        this.context = context;
        if (context != null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    /**
     * Tapping the row that is already selected does nothing: no vibration, no redraw and no
     * listener call.
     */
    private void onItemClicked(int position, View view) {
        if (selectedPosition != position) {
            if (vibrator != null) {
                vibrator.vibrate(30);
            }
            selectPosition(position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(EffectViewHolder viewHolder, final int position) {

        // with names, the text and small image show; without, only the large image
        if (textItems != null) {
            viewHolder.nameText.setVisibility(View.VISIBLE);
            viewHolder.soundImage.setVisibility(View.VISIBLE);
            viewHolder.effectImage.setVisibility(View.GONE);
            // The two lists are read at the same index, so when names are shown imageItems needs
            // at least as many entries as textItems.
            viewHolder.nameText.setText(textItems.get(position));
            viewHolder.soundImage.setImageResource(imageItems.get(position));
        } else {
            viewHolder.nameText.setVisibility(View.GONE);
            viewHolder.soundImage.setVisibility(View.GONE);
            viewHolder.effectImage.setVisibility(View.VISIBLE);
            viewHolder.effectImage.setImageResource(imageItems.get(position));
        }

        // The selected row gets a selected soundButton and red text. Every other row is set back
        // to white, which matters because recycled views keep their last state.
        if (position == selectedPosition) {
            viewHolder.soundButton.setSelected(true);
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.txt_red, context.getTheme()));
        } else {
            viewHolder.soundButton.setSelected(false);
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.white, context.getTheme()));
        }
        // The listener captures the position at bind time. This stays correct because every
        // selection change calls notifyDataSetChanged and rebinds each row.
        viewHolder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = View.inflate(context, R.layout.item_effect_name, null);
        return new EffectViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Names decide the count when they are present; otherwise the images do.
        if (textItems != null) {
            return textItems.size();
        }
        return imageItems.size();
    }

    public void setItems(List<String> datas, List<Integer> images) {
        this.textItems = datas;
        this.imageItems = images;
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.selectListener = onSelectListener;
    }

    public void selectPosition(int selectPosition) {
        updateSelection(selectPosition, true);
    }

    /**
     * With isCallBack false the highlight moves silently. With it true the listener fires even
     * when the position is unchanged: selectPosition(2) while row 2 is selected skips the redraw
     * but still calls onSelected.
     */
    public void updateSelection(int selectPosition, boolean isCallBack) {
        if (selectedPosition != selectPosition) {
            selectedPosition = selectPosition;
            notifyDataSetChanged();
        }
        if (selectListener != null && isCallBack) {
            selectListener.onSelected(this, selectPosition);
        }
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView effectImage;
        public View soundButton;
        private ImageView soundImage;

        public EffectViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.sound_text);
            effectImage = itemView.findViewById(R.id.effect_image);
            soundImage = itemView.findViewById(R.id.sound_image);
            soundButton = itemView.findViewById(R.id.sound_btn);
        }
    }

    public interface OnSelectListener {
        void onSelected(EffectNameAdapter adapter, int position);
    }
}
