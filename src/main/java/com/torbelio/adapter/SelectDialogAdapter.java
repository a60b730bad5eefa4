/*
 * Lists the option strings of a selection dialog and reports the tapped option's index through
 * SelectDialog.SelectCallback. When the dialog has no title, the first row's top divider is
 * hidden. Each row's text view carries its position in the tag, so the click handler can find the
 * option.
 */
package com.torbelio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.dialog.SelectDialog;

public class SelectDialogAdapter extends RecyclerView.Adapter<SelectDialogAdapter.SelectItemViewHolder> {
    private final String[] options;
    private final Context context;
    /**
     * When false, row 0's top divider is made invisible, keeping its space.
     */
    private boolean haveTitle = false;
    /**
     * Optional; a tap still rebinds the list when it is null.
     */
    private SelectDialog.SelectCallback callBack;


    public SelectDialogAdapter(Context context, String[] selectTextList, boolean haveTitle) {
        this.context = context;
        this.options = selectTextList;
        this.haveTitle = haveTitle;
    }

    private void onOptionClicked(View v) {
        int position = (int) v.getTag();
        // Rebinds every row before the callback, which gets the index into options.
        notifyDataSetChanged();
        if (callBack != null) {
            callBack.onSelected(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SelectDialogAdapter.SelectItemViewHolder holder, int position) {
        if (!haveTitle && position == 0) {
            holder.topLineView.setVisibility(View.INVISIBLE);
        }
        // Options are trimmed only for display; the array is left as it is.
        holder.textView.setText(options[position].trim());
        holder.textView.setTag(position);
        holder.textView.setOnClickListener(this::onOptionClicked);
    }

    @NonNull
    @Override
    public SelectDialogAdapter.SelectItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectDialogAdapter.SelectItemViewHolder(View.inflate(context, R.layout.select_dialog_item,  null));
    }

    public void setCallBack(SelectDialog.SelectCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return options.length;
    }


    static class SelectItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final View topLineView;

        public SelectItemViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.select_item_text);
            topLineView = itemView.findViewById(R.id.top_line);
        }
    }
}
