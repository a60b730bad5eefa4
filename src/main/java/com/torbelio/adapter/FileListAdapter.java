/*
 * Shows recorded media files grouped by date, with a header row at the start of each date group
 * followed by one row per file. It also offers a selection mode with per-file and per-date
 * select-all circles. setFiles flattens the input into fileItems and records the header indices in
 * dateHeaderPositions, and every later lookup reads these two lists together. File rows load
 * duration text and video covers lazily on a three-thread pool, save the results through
 * FileBeanManager, and refresh the row on the main thread. Selection changes go into
 * selectedFiles, are reported to the FileActionListener, and redraw only the affected circles
 * through the "select" payload.
 */
package com.torbelio.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.activity.AudioPlaybackActivity;
import com.torbelio.activity.VideoPlayerActivity;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.common.utils.BitmapUtils;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.MediaDurationUtils;
import com.torbelio.common.utils.TimeUtils;
import com.torbelio.dialog.InputDialog;
import com.torbelio.models.PlayerModel;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> implements View.OnClickListener {
    private final RxAppCompatActivity activity;
    /**
     * Shared by every background duration and cover load, so at most three run at once.
     * shutdownExecutor stops it.
     */
    private ExecutorService executor;
    /**
     * A header row reuses the first file bean of its date, so the same object sits at a header
     * index and at the index after it.
     */
    private final List<FileBean> fileItems = new ArrayList<>();
    /**
     * Built in ascending order. onClick relies on this when it scans for the header above a file.
     */
    private final List<Integer> dateHeaderPositions = new ArrayList<>();
    private boolean selectionMode = false;
    /**
     * Holds file beans only. isAllSelected compares its size with the file-row count.
     */
    private final List<FileBean> selectedFiles = new ArrayList<>();
    /**
     * Marks a refresh that touches only the selection circles. Any other non-empty payload redraws
     * duration and thumbnail instead.
     */
    private final String SELECT_PAYLOAD = "select";
    private FileActionListener listener;

    public interface FileActionListener {
        void onFileClicked(FileBean file);

        void onSelectionChanged(boolean isAllSelected, int selectedCount);

        void onFileLongPressed();
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView durationText;
        ImageView thumbnailView;
        View selectCircleView;
        View allSelectCircleView;
        View allSelectButton;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date_text);
            durationText = itemView.findViewById(R.id.duration_text);
            thumbnailView = itemView.findViewById(R.id.file_head_image);
            selectCircleView = itemView.findViewById(R.id.file_select_circle_btn);
            allSelectCircleView = itemView.findViewById(R.id.file_all_select_circle_btn);
            allSelectButton = itemView.findViewById(R.id.file_all_select_btn);
        }
    }

    public enum FileItemType {
        ITEM_TYPE_DATA, ITEM_TYPE_FILE
    }

    public FileListAdapter(RxAppCompatActivity context) {
        activity = context;
        initExecutor();
    }

    // The first file of each date is added twice: once as the date header row, once as a file row.
    private void buildItems(List<FileBean> fileBeans) {
        if (!fileItems.isEmpty()) fileItems.clear();
        // Header indices are rebuilt from scratch along with the rows.
        dateHeaderPositions.clear();

        for (FileBean file : fileBeans) {
            // A new group starts when the first ten characters of createTime differ from the last
            // row's. The input therefore needs files of the same date next to each other, and each
            // createTime must be at least ten characters long. Files A and B on one date and C on
            // the next give fileItems [A, A, B, C, C] and dateHeaderPositions [0, 3].
            if (fileItems.size() == 0 || !fileItems.get(fileItems.size() - 1).getCreateTime().substring(0, 10).equals(file.getCreateTime().substring(0, 10))) {
                dateHeaderPositions.add(fileItems.size());
                fileItems.add(file);
            }
            fileItems.add(file);
        }
    }

    private void initExecutor() {
        // Three core and three maximum threads with zero keep-alive; tasks that arrive while all
        // three are busy go to the TaskQueue.
        executor = new ThreadPoolExecutor(3, 3, 0,
                TimeUnit.MILLISECONDS, new TaskQueue());
    }

    /**
     * Checks every file row from below the header down to the next header, or to the list end for
     * the last group. With headers [0, 3] in five rows, header 0 checks rows 1 and 2 and header 3
     * checks row 4.
     */
    private boolean isDateGroupSelected(int position) {
        boolean allSelected = true;
        int index = dateHeaderPositions.indexOf(position);
        int end = fileItems.size();
        if (index < dateHeaderPositions.size() - 1) end = dateHeaderPositions.get(index + 1);

        for (int i = position + 1; i < end; i++) {
            if (!selectedFiles.contains(fileItems.get(i))) {
                allSelected = false;
                break;
            }
        }
        return allSelected;
    }

    /**
     * Hands the file to the listener's onFileClicked if a listener is set.
     */
    private void onFileMissing(FileBean fileBean, String newDic) {
        if (listener != null) {
            listener.onFileClicked(fileBean);
        }
    }

    /**
     * Fills the duration label from the cheapest source available: the cached text first, then the
     * stored duration, and only when that is not positive, a background read of the media file.
     */
    private void bindDuration(FileBean fileItem, FileViewHolder holder, int position) {
        String durationText = fileItem.getDurationText();
        TextView durationView = holder.durationText;
        if (!TextUtils.isEmpty(durationText)) {
            durationView.setText(durationText);
        } else {
            long duration = fileItem.getDuration();
            if (duration <= 0) {
                // Runs on the pool. The read duration is formatted, cached on the bean and saved,
                // and the emitted bean triggers a rebind that now finds the cached text.
                // bindToLifecycle ends the subscription along with the activity.
                Observable.<FileBean>create(emitter -> {
                            fileItem.setDurationText(TimeUtils.formatDuration(Long.parseLong(MediaDurationUtils.getDuration(fileItem.getFilePath()))));
                            fileItem.setDuration(duration);
                            FileBeanManager.getInstance().saveFileBean(fileItem);
                            emitter.onNext(fileItem);
                        })
                        .compose(activity.bindToLifecycle())
                        .subscribeOn(Schedulers.from(executor))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ItemObserver<FileBean>() {
                            @Override
                            public void onNext(@NonNull FileBean fileItem) {
                                // Passes no payload, so the row runs through the full
                                // onBindViewHolder again.
                                notifyItemRangeChanged(position, 1);
                            }
                        });
            } else {
                // A known duration is formatted and saved once, so later binds take the
                // cached-text branch.
                String text = TimeUtils.formatDuration(duration);
                fileItem.setDurationText(text);
                FileBeanManager.getInstance().saveFileBean(fileItem);
                durationView.setText(text);
            }
        }
    }

    /**
     * Video rows show the cover at coverPath and build it in the background when the file is
     * absent. Other rows show a fixed icon chosen by the call-record kind.
     */
    private void bindThumbnail(FileBean fileItem, FileViewHolder holder, int position) {
        ImageView thumbnailView = holder.thumbnailView;
        String url = fileItem.getFilePath();
        if (fileItem.isVideoFile()) {
            File imageFile = new File(fileItem.getCoverPath());
            if (imageFile.exists()) {
                thumbnailView.setImageBitmap(BitmapUtils.decodeSampledBitmap(imageFile, 300, 300));
            } else {
                Observable.<FileBean>create(emitter -> {
                            Bitmap bitmap = BitmapUtils.getVideoThumbnail(url, 300, 300);
                            // When no frame is obtained nothing is emitted, so there is no refresh
                            // and the row keeps its current image.
                            if (bitmap == null) return;
                            // The cover path is set and saved before the bitmap is written. The
                            // emit that follows lets the rebind find the file on disk.
                            fileItem.setCoverPath(FileUtils2.createJpgFileName(url));
                            FileBeanManager.getInstance().saveFileBean(fileItem);
                            BitmapUtils.saveBitmap(fileItem.getCoverPath(), bitmap);
                            emitter.onNext(fileItem);
                        })
                        .compose(activity.bindToLifecycle())
                        .subscribeOn(Schedulers.from(executor))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ItemObserver<FileBean>() {
                            @Override
                            public void onNext(@NonNull FileBean fileItem) {
                                // The Integer payload 1 is not the select payload, so the
                                // three-argument bind redraws only duration and thumbnail.
                                notifyItemChanged(position, 1);
                            }
                        });
            }
        } else {
            // Values other than 0, 1 and 2 leave whatever image the view already shows.
            switch (fileItem.getCallRecords()) {
                case 0:
                    thumbnailView.setImageResource(R.mipmap.icon_audio_positive);
                    break;
                case 1:
                    thumbnailView.setImageResource(R.mipmap.icon_access_positive);
                    break;
                case 2:
                    thumbnailView.setImageResource(R.mipmap.icon_dial_out_positive);
                    break;
            }
        }
    }

    /**
     * Rows minus headers is the file-row count. With [A, A, B, C, C] and two headers that is 5 - 2
     * = 3 selected files.
     */
    public boolean isAllSelected() {
        return selectedFiles.size() == (fileItems.size() - dateHeaderPositions.size());
    }

    public List<FileBean> getSelectedFiles() {
        // Returns a new list, so callers cannot change the adapter's selection through it.
        return new ArrayList<>(selectedFiles);
    }

    @Override
    public int getItemCount() {
        return fileItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows get the ITEM_TYPE_FILE ordinal and file rows the ITEM_TYPE_DATA ordinal.
        // onCreateViewHolder maps ITEM_TYPE_DATA to the image layout, so file rows get the image
        // layout and headers the text layout.
        if (dateHeaderPositions.contains(position)) return FileItemType.ITEM_TYPE_FILE.ordinal();
        else return FileItemType.ITEM_TYPE_DATA.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        FileBean fileItem = fileItems.get(position);

        if (dateHeaderPositions.contains(position)) {
            // Headers show the first ten characters of createTime. The select-all button is tagged
            // with the header position, and its selected state copies the circle's, so onClick can
            // tell whether the whole group was selected.
            holder.dateText.setText(fileItem.getCreateTime().substring(0, 10));
            holder.allSelectButton.setTag(position);
            holder.allSelectButton.setOnClickListener(this);
            // Circles are shown only in selection mode.
            holder.allSelectCircleView.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            holder.allSelectCircleView.setSelected(isDateGroupSelected(position));
            holder.allSelectButton.setSelected(holder.allSelectCircleView.isSelected());
        } else {
            bindDuration(fileItem, holder, position);
            bindThumbnail(fileItem, holder, position);
            // The thumbnail is tagged with the row position, which both the click and long-click
            // handlers read back.
            holder.thumbnailView.setTag(position);
            holder.thumbnailView.setOnClickListener(this);
            holder.thumbnailView.setOnLongClickListener(this::onItemLongClick);

            holder.selectCircleView.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            holder.selectCircleView.setSelected(selectedFiles.contains(fileItem));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position, @NonNull List<Object> payloads) {
        FileBean fileItem = fileItems.get(position);
        // Empty payloads mean a full bind. The select payload redraws only the circles, and any
        // other payload, such as the cover loader's 1, redraws duration and thumbnail.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (payloads.contains(SELECT_PAYLOAD)) {
            if (dateHeaderPositions.contains(position)) {
                holder.allSelectCircleView.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
                holder.allSelectCircleView.setSelected(isDateGroupSelected(position));
                holder.allSelectButton.setSelected(holder.allSelectCircleView.isSelected());
            } else {
                holder.selectCircleView.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
                holder.selectCircleView.setSelected(selectedFiles.contains(fileItem));
            }
        } else {
            bindDuration(fileItem, holder, position);
            bindThumbnail(fileItem, holder, position);
        }
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FileItemType.ITEM_TYPE_DATA.ordinal()) {
            return new FileViewHolder(View.inflate(activity, R.layout.act_work_item_image, null));
        } else {
            return new FileViewHolder(View.inflate(activity, R.layout.act_work_item_text, null));
        }
    }

    public boolean onItemLongClick(View v) {
        // Outside selection mode, a long press adds the pressed file to the selection and tells
        // the listener; it does not change selectionMode itself. Returning true consumes the
        // press, so no click follows.
        if (!selectionMode) {
            int position = (int) v.getTag();
            final FileBean selectedFile = fileItems.get(position);
            selectedFiles.add(selectedFile);
            if (listener != null) listener.onFileLongPressed();
        }
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.file_head_image:
                final FileBean fileBean = fileItems.get(position);
                // In selection mode a tap toggles the file, then refreshes its row and its group
                // header, because the header circle depends on every file in the group.
                if (selectionMode) {
                    if (!selectedFiles.contains(fileBean)) selectedFiles.add(fileBean);
                    else selectedFiles.remove(fileBean);
                    if (listener != null)
                        listener.onSelectionChanged(isAllSelected(), selectedFiles.size());

                    int dateHeader = 0;
                    // Finds the last header at or before the tapped row; with headers [0, 3], row
                    // 4 gives header 3.
                    for (final Integer dateHeaderPosition : dateHeaderPositions) {
                        if (dateHeaderPosition > position) break;
                        dateHeader = dateHeaderPosition;
                    }
                    notifyItemChanged(position, SELECT_PAYLOAD);
                    notifyItemChanged(dateHeader, SELECT_PAYLOAD);
                    return;
                }

                String path = fileBean.getFilePath();
                // A file that is no longer on disk opens a dialog instead of a player.
                if (!(new File(path).exists())) {
                    InputDialog.showRename(
                            activity,
                            activity.getString(R.string.str_file_delete_or_move_tip),
                            inputText -> {
                                onFileMissing(fileBean, inputText);
                            });
                    return;
                }

                Intent intent = new Intent();
                // Video files open the video player and all others the audio player; each gets the
                // bean as an extra.
                if (fileBean.isVideoFile()) {
                    intent.setClass(activity, VideoPlayerActivity.class);
                } else {
                    intent.setClass(activity, AudioPlaybackActivity.class);
                }
                intent.putExtra(PlayerModel.FILE_BEAN_KEY, fileBean);
                activity.startActivity(intent);
                break;
            case R.id.file_all_select_btn:
                // Outside selection mode the date button does nothing.
                if (!selectionMode) return;

                int start = dateHeaderPositions.indexOf(position);
                int end = dateHeaderPositions.size() > start + 1 ? dateHeaderPositions.get(start + 1).intValue() : fileItems.size();
                for (int i = position + 1; i < end; i++) {
                    // v.isSelected() is true only when the whole group was selected at bind time.
                    // In that case the group is cleared; otherwise only the files not yet selected
                    // are added.
                    if (v.isSelected()) selectedFiles.remove(fileItems.get(i));
                    else if (!selectedFiles.contains(fileItems.get(i))) selectedFiles.add(fileItems.get(i));
                }

                if (listener != null)
                    listener.onSelectionChanged(isAllSelected(), selectedFiles.size());
                // Refreshes the header and its files. With headers [0, 3] in five rows, header 3
                // refreshes rows 3 and 4.
                notifyItemRangeChanged(position, end - position, SELECT_PAYLOAD);
                break;
        }
    }

    public void shutdownExecutor() {
        // After this the pool accepts no new tasks.
        executor.shutdown();
    }

    public void selectAll(boolean selected) {
        if (selected) {
            for (int i = 0; i < fileItems.size(); i++) {
                final FileBean fileItem = fileItems.get(i);
                // Header indices and files already present are skipped, so no bean is added twice.
                // Deselecting clears the whole list.
                if (!dateHeaderPositions.contains(i) && !selectedFiles.contains(fileItem)) selectedFiles.add(fileItem);
            }
        } else {
            selectedFiles.clear();
        }
        notifyItemRangeChanged(0, fileItems.size(), SELECT_PAYLOAD);
    }

    public void setListener(FileActionListener callback) {
        this.listener = callback;
    }

    public void setFiles(List<FileBean> fileItems) {
        // Rebuilds the rows and headers but leaves selectedFiles as it is.
        buildItems(fileItems);
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean show) {
        selectionMode = show;
        // Shows or hides every circle with a select-payload refresh and leaves the current
        // selection as it is.
        notifyItemRangeChanged(0, fileItems.size(), SELECT_PAYLOAD);
    }
}
