/*
 * Lists media files in a RecyclerView, with per-row duration, thumbnail or type icon, a swipe-left
 * gesture that reveals a delete button, a more-actions menu and a multi-select mode. Data enters
 * through setData; each row stores its position in view tags, and click and touch handlers use
 * that tag to find the FileBean in files again. Missing durations and video covers are computed on
 * a three-thread executor and saved through FileBeanManager, and then the row is rebound with the
 * image_change payload. Selection lives in selectedFiles and reaches rows through the select_file
 * payload; user actions go out through FileActionListener.
 */
package com.torbelio.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.DialogCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.activity.AudioPlaybackActivity;
import com.torbelio.activity.VideoPlayerActivity;
import com.torbelio.activity.WorkSortActivity;
import com.torbelio.common.utils.DensityUtils;
import com.torbelio.common.utils.BitmapUtils;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.MediaDurationUtils;
import com.torbelio.common.utils.SizeUtils;
import com.torbelio.common.utils.TimeUtils;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.detail.FileDetailInfo;
import com.torbelio.dialog.InputDialog;
import com.torbelio.dialog.SelectDialog;
import com.torbelio.models.PlayerModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FileListAdapter2 extends RecyclerView.Adapter<FileListAdapter2.FileViewHolder> implements View.OnClickListener
{
    private FileActionListener callback;

    private final WorkSortActivity activity;
    /**
     * Fixed pool of three threads shared by the duration and thumbnail loaders; shutdownExecutor
     * stops it.
     */
    private ExecutorService executor;

    private final List<FileBean> files = new ArrayList<>();
    /**
     * Width in pixels the content row can slide left to reveal delete, from 64 dp; at density 3 it
     * is 192 px.
     */
    private final int maxScrollX;
    /**
     * Payload that makes a row reload only its duration and thumbnail.
     */
    private final String imageChangePayload = "image_change";
    /**
     * Payload that makes a row refresh only its selection icon, select/more visibility and scroll.
     */
    private final String selectPayload = "select_file";

    private final List<FileBean> selectedFiles = new ArrayList<>();
    private boolean selectMode = false;
    private float touchStartX;
    private float touchStartY;
    /**
     * True from ACTION_DOWN until the finger moves more than 20 px in either axis or the gesture
     * is cancelled; if still true on release, the touch counts as a tap.
     */
    private boolean clickPending = false;
    private boolean swiping = false;
    /**
     * Whether a row rests fully slid open; openedView holds that row so another touch can close
     * it.
     */
    private boolean itemOpened = false;
    /**
     * Index of the next frame of the close animation, counting 19 down to 0 and then reset. It is
     * shared by all rows, so only one close animation should run at a time.
     */
    private int animationStep = 19;
    private View openedView;

    public FileListAdapter2(WorkSortActivity activity) {
        this.activity = activity;
        this.maxScrollX = DensityUtils.dpToPx(64f);
        initExecutor();
    }

    private void initExecutor() {
        executor = new ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, new TaskQueue());
    }

    public void setCallback(FileActionListener callBack) {
        this.callback = callBack;
    }

    /**
     * Clears the selection as well, so isAllSelected, which compares sizes only, never counts
     * entries from an earlier list.
     */
    public void setData(List<FileBean> data) {
        selectedFiles.clear();
        files.clear();
        files.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row with the select payload, which also slides any open row shut; the current
     * selection is kept.
     */
    public void setSelectMode(boolean enable) {
        selectMode = enable;
        notifyItemRangeChanged(0, files.size(), selectPayload);
    }

    /**
     * The order differs per branch on purpose. On removal the all-selected check runs before
     * removing, so FALSE fires when leaving the full set. On adding it runs after, so TRUE fires
     * on reaching it. With 3 files and 3 selected, removing one fires FALSE and leaves 2.
     */
    public void toggleSelect(FileBean file) {
        if (selectedFiles.contains(file)) {
            if (isAllSelected() && callback != null) {
                callback.onAllSelectedChanged(Boolean.FALSE);
            }
            selectedFiles.remove(file);
        } else {
            selectedFiles.add(file);
            if (isAllSelected() && callback != null) {
                callback.onAllSelectedChanged(Boolean.TRUE);
            }
        }
        notifyItemChanged(files.indexOf(file), selectPayload);
    }

    /**
     * Returns the adapter's own list, not a copy, so callers changing it change the selection.
     */
    public List<FileBean> getSelectedFiles() {
        return selectedFiles;
    }

    /**
     * With an empty list and nothing selected this is true.
     */
    public boolean isAllSelected() {
        return selectedFiles.size() == files.size();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        FileBean file = files.get(position);
        // Holders are recycled, so a row left slid open must be reset before showing another file.
        holder.contentView.setScrollX(0);
        holder.contentView.setTag(position);
        holder.contentView.setOnTouchListener(this::onSwipeTouch);
        holder.contentView.setTag(position);
        holder.moreView.setOnClickListener(this);
        holder.moreView.setTag(position);
        holder.selectView.setOnClickListener(this);
        holder.selectView.setTag(position);
        holder.nameView.setText(FileUtils2.getFileNameNoExtension(file.getFilePath()));
        // Takes the first ten characters of the creation time; a shorter string makes substring
        // throw.
        holder.dateView.setText(file.getCreateTime().substring(0, 10));
        holder.lengthView.setText(SizeUtils.formatFileSize(new File(file.getFilePath()).length()));
        holder.deleteView.setTag(position);
        holder.deleteView.setOnClickListener(this);
        loadDuration(file, holder, position);
        loadThumbnail(file, holder, position);
        holder.selectIcon.setSelected(selectedFiles.contains(file));
        holder.selectView.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.moreView.setVisibility(selectMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position, @NonNull List<Object> payloads) {
        FileBean file = files.get(position);
        if (payloads.contains(imageChangePayload)) {
            loadDuration(file, holder, position);
            loadThumbnail(file, holder, position);
        } else if (payloads.contains(selectPayload)) {
            holder.contentView.setScrollX(0);
            holder.selectIcon.setSelected(selectedFiles.contains(file));
            holder.selectView.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            holder.moreView.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row without a parent, so the layout's own root parameters are not applied
        // against the RecyclerView.
        return new FileViewHolder(View.inflate(this.activity, R.layout.act_work_sort_recycler_view_item, null));
    }

    // Horizontal swipe reveals the delete button; a tap without movement opens the file.
    public boolean onSwipeTouch(View VH, MotionEvent extraX) {
        // Returning false in select mode lets the touch pass on, so taps reach the select control
        // instead of opening the file.
        if(selectMode)return false;
        switch (extraX.getAction()) {
            case MotionEvent.ACTION_DOWN:
                closeOpenedItem(VH);
                clickPending = true;
                touchStartX = extraX.getX();
                touchStartY = extraX.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement beyond 20 px on either axis turns a tap into a drag; mostly horizontal
                // movement below then starts the swipe.
                if (Math.abs(extraX.getX() - touchStartX) > 20 || Math.abs(extraX.getY() - touchStartY) > 20)
                    clickPending = false;
                if (Math.abs(touchStartX - extraX.getX()) > 20 && Math.abs(extraX.getY() - touchStartY) < 20)
                    swiping = true;
                if (swiping) {
                    // Positive when the finger moved left. Closed row, start 500 and now 400:
                    // extra 100 is below 192, so scroll is 100. Open row, finger 50 px right:
                    // extra -50, so scroll is 192-50=142. Extra exactly 0 or exactly maxScrollX
                    // matches no branch, and the scroll stays as it was.
                    float extra = touchStartX - extraX.getX();
                    if (!itemOpened && extra < maxScrollX && extra > 0)
                        VH.setScrollX((int) extra);
                    else if (!itemOpened && extra < 0)
                        VH.setScrollX(0);
                    else if (!itemOpened && extra > maxScrollX)
                        VH.setScrollX(maxScrollX);
                    else if (itemOpened && extra > -maxScrollX && extra < 0)
                        VH.setScrollX((int) (maxScrollX + extra));
                    else if (itemOpened && extra > 0)
                        VH.setScrollX(maxScrollX);
                    else if (itemOpened && extra < -maxScrollX)
                        VH.setScrollX(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never counts as a tap; it snaps like a release below.
                clickPending = false;
            case MotionEvent.ACTION_UP:
                // Snaps to whichever end is nearer. With maxScrollX 192, a scroll above 96 opens
                // fully and records the row in openedView; anything else closes.
                if (VH.getScrollX() > maxScrollX / (float) 2) {
                    VH.setScrollX(maxScrollX);
                    openedView = VH;
                    itemOpened = true;
                } else {
                    VH.setScrollX(0);
                    itemOpened = false;
                    openedView = null;
                }
                if (clickPending)
                    openFile(VH);
                swiping = false;
                break;

        }
        // Consuming the event while swiping or while a tap is pending keeps the sequence coming to
        // this listener.
        if (swiping || clickPending)
            return true;
        return false;
    }

    /**
     * Touching the row that is already slid open returns early and leaves it open. Touching any
     * other row clears itemOpened and animates the previously opened row shut.
     */
    private void closeOpenedItem(View view) {
        if (view.getScrollX() > 0)
            return;
        itemOpened = false;
        if (openedView != null && openedView.getScrollX() > 0)
            animateScrollStep(openedView);
    }

    /**
     * Tapping an open row only closes it. On ACTION_UP its scroll is still maxScrollX, so
     * itemOpened is true, the close animation starts, and the method returns before opening
     * anything.
     */
    private void openFile(View view) {
        if (selectMode) return;
        if (view.getScrollX() == maxScrollX)
            animateScrollStep(view);
        if (itemOpened) {
            itemOpened = false;
            return;
        }
        int position = (int) view.getTag();
        FileBean file = files.get(position);
        String absolutePath = file.getFilePath();
        // For a file missing from disk, the dialog's confirm callback reports it through onDelete
        // with deleteIcon false instead of starting a player.
        if (!new File(absolutePath).exists()) {
            InputDialog.showRename(this.activity, this.activity.getString(R.string.str_file_delete_or_move_tip), fileName -> confirmDelete(file, fileName));
            return;
        }
        Intent intent = new Intent();
        if (file.isVideo()) {
            intent.setClass(this.activity, VideoPlayerActivity.class);
        } else {
            intent.setClass(this.activity, AudioPlaybackActivity.class);
        }
        intent.putExtra(PlayerModel.FILE_BEAN_KEY, file);
        // Both players receive the FileBean under PlayerModel.FILE_BEAN_KEY plus the work_into
        // flag.
        intent.putExtra("work_into", true);
        this.activity.startActivity(intent);
    }

    public boolean isSwiping() {
        return swiping;
    }

    // Scrolls the view back step by step, one step every 10 ms, 20 steps in all.
    private void animateScrollStep(View view) {
        // The width is divided by 20 in integers first. With maxScrollX 192 each step is 9 px, so
        // the row moves 171, 162 and so on down to 0, and the last stretch beyond 171 is skipped
        // at once.
        view.setScrollX(maxScrollX / 20 * animationStep);
        animationStep--;
        if (animationStep >= 0) {
            new Handler().postDelayed(() -> continueAnimation(view), 10);
        } else {
            animationStep = 19;
        }
    }

    private void continueAnimation(View view) {
        animateScrollStep(view);
    }

    @Override
    public void onClick(View v) {
        // The tag is the adapter position stored in onBindViewHolder, so it may be stale if the
        // list changed without a rebind.
        int position = (int) v.getTag();
        FileBean file = files.get(position);
        if (v.getId() == R.id.file_more) {
            // 1017 is SelectDialog's file-action sheet. The chosen action index is handled in
            // onMoreAction.
            SelectDialog.show(this.activity, 1017, action -> onMoreAction(file, position, action));
        } else if (v.getId() == R.id.file_select) {
            // Only reports the tap; toggling is left to the listener, which can call toggleSelect.
            if (callback != null)
                callback.onFileSelected(files.get(position));
        } else if (v.getId() == R.id.delete) {
            // This is the delete button revealed by swiping; deleteIcon is true here and in the
            // menu delete action.
            if (callback != null)
                callback.onDelete(files.get(position), true);
        }
    }

    private void loadThumbnail(FileBean file, FileViewHolder holder, int position) {
        ImageView view = holder.thumbView;
        String path = file.getFilePath();
        if (file.isVideo()) {
            // An existing cover image is decoded at reduced size to fit 300x300. Otherwise a frame
            // is extracted in the background, saved as a JPG next to the file, and its path is
            // stored on the FileBean.
            File artFile = new File(file.getCoverPath());
            if (artFile.exists()) {
                view.setImageBitmap(BitmapUtils.decodeSampledBitmap(artFile, 300, 300));
            } else {
                Observable.<FileBean>create(emitter -> {
                    Bitmap bitmap = BitmapUtils.getVideoThumbnail(path, 300, 300);
                    // With no frame nothing is emitted, so the row keeps its current image and a
                    // later bind tries again.
                    if (bitmap == null) return;
                    file.setCoverPath(FileUtils2.createJpgFileName(path));
                    FileBeanManager.getInstance().saveFileBean(file);
                    BitmapUtils.saveBitmap(file.getCoverPath(), bitmap);
                    emitter.onNext(file);
                }).compose(this.activity.bindToLifecycle())
                        .subscribeOn(Schedulers.from(executor))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ItemObserver<FileBean>()
                        {
                            @Override
                            public void onNext(@NonNull FileBean fileBean) {
                                // Rebinding with the image payload reruns loadThumbnail, which now
                                // finds the saved cover and decodes it. The position was captured
                                // at bind time.
                                notifyItemChanged(position, imageChangePayload);
                            }
                        });
            }
        } else {
            // Non-video files get an icon from the call record type, 0, 1 or 2; any other value
            // leaves the image view as it was.
            switch (file.getCallRecords()) {
                case 0:
                    view.setImageResource(R.mipmap.icon_audio_positive);
                    break;
                case 1:
                    view.setImageResource(R.mipmap.icon_access_positive);
                    break;
                case 2:
                    view.setImageResource(R.mipmap.icon_dial_out_positive);
                    break;
            }
        }
    }

    private void loadDuration(FileBean file, FileViewHolder holder, int position) {
        TextView view = holder.durationView;
        // A duration of zero or less means not yet measured. It is read from the file in the
        // background, stored with its formatted text, and the row is rebound so the else branch
        // shows the text. Until then the duration view is not updated.
        if (file.getDuration() <= 0) {
            Observable.<FileBean>create(emitter -> {
                long d = Long.parseLong(MediaDurationUtils.getDuration(file.getFilePath()));
                file.setDurationText(TimeUtils.formatDuration(d));
                file.setDuration(d);
                FileBeanManager.getInstance().saveFileBean(file);
                emitter.onNext(file);
            }).compose(this.activity.bindToLifecycle())
                    .subscribeOn(Schedulers.from(executor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ItemObserver<FileBean>()
                    {
                        @Override
                        public void onNext(@NonNull FileBean fileBean) {
                            notifyItemChanged(position, imageChangePayload);
                        }
                    });
        } else {
            view.setText(file.getDurationText());
        }
    }

    private void onMoreAction(FileBean file, int position, int type) {
        // The action indices follow SelectDialog's file actions: 0 detail, 1 save to phone (move),
        // 2 rename, 3 share and 4 delete; any other value is ignored.
        switch (type) {
            case 0:
                showFileDetail(this.activity, file);
                break;
            case 3:
                if (callback != null)
                    callback.onShare(file);
                break;
            case 2:
                InputDialog.showNamed(this.activity, FileUtils2.getFileNameNoExtension(file.getFilePath()), name -> renameFile(file, position, name));
                break;
            case 1:
                if (callback != null)
                    callback.onMove(file);
                break;
            case 4:
                if (callback != null)
                    callback.onDelete(file, true);
                break;
            default:
                break;
        }
    }

    private void renameFile(FileBean file, int position, String name) {
        // The new name is compared to getName unchanged; the input is taken without extension, and
        // the extension is chosen below.
        if (name.equals(file.getName())) {
            return;
        }
        // The extension follows the current file: .mp4 for video, otherwise .mp3 or .wav if the
        // path ends so, else .aac. Renaming /dir/rec.wav to take gives /dir/take.wav.
        String fileName = name + ".aac";
        if (file.isVideo()) {
            fileName = name + ".mp4";
        } else if (file.getFilePath().endsWith(".mp3")) {
            fileName = name + ".mp3";
        } else if (file.getFilePath().endsWith(".wav")) {
            fileName = name + ".wav";
        }
        int lastIndex = file.getFilePath().lastIndexOf("/");
        String newAbsPath = file.getFilePath().substring(0, lastIndex + 1) + fileName;
        // An existing target aborts with a toast, so no other file is overwritten.
        if (new File(newAbsPath).exists()) {
            ToastHelper.showToast(this.activity, this.activity.getString(R.string.duplicate_naming));
            return;
        }
        FileBeanManager.getInstance().renameFileBean(file, fileName);
        notifyItemChanged(position);
    }

    private void confirmDelete(FileBean file, String first) {
        if (callback != null)
            callback.onDelete(file, false);
    }

    /**
     * Static, so other screens can show the same detail sheet without an adapter. The content
     * fills the dialog (-1 is MATCH_PARENT for both sizes), and a tap outside or the close view
     * dismisses it.
     */
    public static void showFileDetail(Activity activity, FileBean file) {
        FileDetailInfo detail = new FileDetailInfo(file);
        Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_file_detail, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(contentView, layoutParams);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dialog.setCanceledOnTouchOutside(true);
        ((TextView) DialogCompat.requireViewById(dialog, R.id.file_title)).setText(file.getName());
        ((TextView) DialogCompat.requireViewById(dialog, R.id.file_detail_info)).setText(detail.getInfo());
        ((TextView) DialogCompat.requireViewById(dialog, R.id.file_detail_time)).setText(detail.getTime());
        ((TextView) DialogCompat.requireViewById(dialog, R.id.file_detail_path)).setText(detail.getPath(activity));
        DialogCompat.requireViewById(dialog, R.id.file_detail_dialog_close)
                .setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * After shutdown the pool accepts no new tasks, so call it only once the adapter will bind no
     * more rows.
     */
    public void shutdownExecutor() {
        executor.shutdown();
    }

    public interface FileActionListener
    {
        void onFileSelected(FileBean file);
        /**
         * deleteIcon is true for the swipe button and the menu action, and false when the file is
         * already missing from disk.
         */
        void onDelete(FileBean file, boolean deleteIcon);
        void onMove(FileBean file);
        void onShare(FileBean file);
        /**
         * Called by toggleSelect only when the selection enters or leaves the state where every
         * file is selected.
         */
        void onAllSelectedChanged(Boolean allSelected);
    }

    static class FileViewHolder extends RecyclerView.ViewHolder
    {
        TextView nameView;
        TextView dateView;
        TextView durationView;
        ImageView thumbView;
        /**
         * The part of the row that slides horizontally; the select control and its icon are looked
         * up inside it.
         */
        View contentView;
        View moreView;
        View selectView;
        ImageView selectIcon;
        View deleteView;
        TextView lengthView;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.file_name);
            dateView = itemView.findViewById(R.id.file_date);
            durationView = itemView.findViewById(R.id.file_duration);
            thumbView = itemView.findViewById(R.id.file_image);
            contentView = itemView.findViewById(R.id.recycler_view_item);
            moreView = itemView.findViewById(R.id.file_more);
            selectView = contentView.findViewById(R.id.file_select);
            selectIcon = contentView.findViewById(R.id.image_select);
            deleteView = itemView.findViewById(R.id.delete);
            lengthView = itemView.findViewById(R.id.file_length);
        }
    }

    /**
     * Rebuilds the selection as all files or none and refreshes each row through the select
     * payload; onAllSelectedChanged is not called here.
     */
    public void selectAll(boolean select) {
        selectedFiles.clear();
        if (select) selectedFiles.addAll(files);
        notifyItemRangeChanged(0, files.size(), selectPayload);
    }
}
