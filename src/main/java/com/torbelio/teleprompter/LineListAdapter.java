/*
 * Shows script files as swipeable rows and keeps track of one selected script whose path is stored
 * in TeleprompterPrefs. onItemTouch reads each press, drag and release on a row. Dragging left
 * slides the row to show its edit and delete buttons. A release that stays within 20 px counts as
 * a tap and goes to onItemTap. A tap selects or clears the row in edit mode and opens
 * LineEditingActivity otherwise. Selection changes and deletes send the view-refresh broadcast and
 * rebind every row. setLines, setEditMode and setRecording are how the owner supplies the list and
 * switches modes.
 */
package com.torbelio.teleprompter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.common.utils.DensityUtils;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.widget.ToastHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LineListAdapter extends RecyclerView.Adapter<LineListAdapter.LineViewHolder> {

    private final Context context;
    private List<String> lines;
    /**
     * Index in lines of the row whose path is stored in TeleprompterPrefs, or -1 when no row is
     * selected.
     */
    private int selectedPosition = -1;
    /**
     * When true, a tap selects a row instead of opening the editor, and bind applies the edit-mode
     * colours.
     */
    private boolean editMode = false;
    /**
     * While true, edit buttons are hidden at bind and onItemTouch returns false once a drag passes
     * the threshold.
     */
    private boolean recording = false;
    /**
     * Distance in pixels a row scrolls left to show its buttons, taken from 44 dp.
     */
    private final int revealWidth;
    /**
     * Press point; drag distances and the 20 px threshold are measured from here.
     */
    private float downX, downY;
    /**
     * True from a press until the pointer moves more than 20 px on either axis; while it stays
     * true, the release counts as a tap.
     */
    private boolean touchMoved = false;
    private boolean swiping = false;
    /**
     * Whether a row was left snapped open at the last release; a tap that arrives while this is
     * set only closes the row.
     */
    private boolean revealed = false;
    /**
     * Frame countdown for animateReveal. It is shared by every row and reset to 19 after the frame
     * at step 0.
     */
    private int revealStep = 19;
    /**
     * Row left open at the last release; resetSwipe closes it on the next press on another row.
     */
    private View editingView;

    public LineListAdapter(Context context) {
        this.context = context;
        lines = new ArrayList<>();
        revealWidth = DensityUtils.dpToPx(44f);
    }

    /**
     * Each line is appended with "\n", so non-empty output ends in a newline that onBindViewHolder
     * trims. An IOException gives "".
     */
    public static String readFileText(String path) {
        StringBuilder content = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));
            String line = reader.readLine();
            while (line != null) {
                content.append(line).append("\n");
                line = reader.readLine();
            }
            reader.close();
            return content.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Name between the last "/" and the last "."; "/a/b/note.txt" gives "note". Returns "" when
     * either character is absent or the last "." comes before the last "/".
     */
    public static String getFileTitle(String path) {
        int start = path.lastIndexOf("/");
        int end = path.lastIndexOf(".");
        if (start != -1 && end > start) {
            return path.substring(start + 1, end);
        }
        return "";
    }

    /**
     * Called from the release branch of onItemTouch after the row has already been snapped to 0 or
     * revealWidth.
     */
    private void onItemTap(int position, View view) {
        // A row snapped fully open starts sliding closed. Because revealed was set true by the
        // same release, the return below keeps that tap from selecting the row or opening the
        // editor.
        if (view.getScrollX() == revealWidth) {
            animateReveal(view);
        }
        if (revealed) {
            revealed = false;
            return;
        }
        if (editMode) {
            // Tapping the selected row again clears the selection and stores ""; tapping any other
            // row moves both the highlight and the stored path to it.
            if (selectedPosition == position) {
                selectedPosition = -1;
                TeleprompterPrefs.setPath("");
            } else {
                selectedPosition = position;
                TeleprompterPrefs.setPath(lines.get(position));
            }
            // notifyDataSetChanged rebinds every row, so the old and new highlight colours are
            // both redrawn.
            context.sendBroadcast(new Intent("SabineNet_view_refresh"));
            notifyDataSetChanged();
        } else {
            openEditor(position);
        }
    }

    private void openEditor(int position) {
        Intent intent = new Intent(context, LineEditingActivity.class);
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setClass(context, LineEditingActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        intent.addFlags(270532608);
        // The editor receives the title string and the row's file path as extras.
        intent.putExtra("line_edit_title", context.getString(R.string.edit_lines));
        intent.putExtra("line_file_path", lines.get(position));
        // FLAG_ACTIVITY_NEW_TASK is what lets startActivity run from a context that is not an
        // Activity.
        context.startActivity(intent);
    }

    /**
     * Runs the next frame of animateReveal; each frame posts this again after 10 ms.
     */
    private void scheduleReveal(View view) {
        animateReveal(view);
    }

    /**
     * Runs on every press. Nothing happens if the pressed row is itself scrolled; otherwise a row
     * left open elsewhere starts closing.
     */
    private void resetSwipe(View view) {
        if (view.getScrollX() > 0) return;
        revealed = false;
        if (editingView != null && editingView.getScrollX() > 0) {
            animateReveal(editingView);
        }
    }

    // Scrolls the item back to its start position in 20 steps, one every 10 ms.
    private void animateReveal(View view) {
        // revealWidth / 20 is integer division. With revealWidth 132, each step is 6 px, so steps
        // 19 down to 0 set 114 down to 0. The frame at step 0 leaves revealStep at -1, and the
        // else branch then restores 19.
        view.setScrollX((revealWidth / 20) * revealStep);
        revealStep--;
        if (revealStep >= 0) {
            new Handler().postDelayed(() -> scheduleReveal(view), 10L);
        } else {
            revealStep = 19;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    /**
     * Read by TeleprompterWindow's layout manager to block vertical scrolling while a row is
     * dragged sideways.
     */
    public boolean isSwiping() {
        return swiping;
    }

    @Override
    public void onBindViewHolder(@NonNull LineViewHolder holder, int position) {
        String path = lines.get(position);
        // Rows whose file no longer exists are left with whatever a recycled holder last showed.
        // Tags carry the adapter position read back in onClick and onItemTouch, so they must be
        // re-set on every bind.
        holder.editView.setTag(position);
        holder.editView.setOnClickListener(this::onClick);
        holder.deleteView.setTag(position);
        holder.deleteView.setOnClickListener(this::onClick);

        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnTouchListener(this::onItemTouch);

        if (!new File(path).exists()) return;

        if (editMode) {
            holder.editImage.setImageResource(R.mipmap.icon_edit_white);
            // In edit mode the selected row is drawn in red and every other row in white.
            holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.txt_all3, null));
            if (selectedPosition == position) {
                holder.lineName.setTextColor(context.getColor(R.color.txt_red));
                holder.lineContent.setTextColor(context.getColor(R.color.txt_red));
            } else {
                holder.lineName.setTextColor(context.getColor(R.color.white));
                holder.lineContent.setTextColor(context.getColor(R.color.white));
            }
        }

        if (recording) {
            holder.editView.setVisibility(View.INVISIBLE);
        } else {
            holder.editView.setVisibility(View.VISIBLE);
        }

        // A recycled holder may still be scrolled from an earlier swipe, so each bind shows the
        // row closed.
        holder.itemLayout.setScrollX(0);
        holder.lineName.setText(getFileTitle(path));
        // The whole file is read from disk on the main thread at every bind.
        holder.lineContent.setText(readFileText(path).trim());
    }

    @NonNull
    @Override
    public LineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's root layout params come from RecyclerView rather
        // than the XML.
        View view = View.inflate(parent.getContext(), R.layout.teleprompter_list_item, null);
        return new LineViewHolder(view);
    }

    /**
     * Returns true to consume the event while a swipe or a tap candidate is active. The adapter
     * position comes from the view tag set in onBindViewHolder.
     */
    public boolean onItemTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                resetSwipe(view);
                touchMoved = true;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 20 px on either axis ends tap status. Recording stops handling here, before a
                // swipe can begin.
                if (Math.abs(event.getX() - downX) > 20.0f || Math.abs(event.getY() - downY) > 20.0f) {
                    if (recording) return false;
                    touchMoved = false;
                }
                // A swipe starts only when horizontal travel passes 20 px while vertical travel
                // stays under 20 px. Once started, it lasts until release.
                if (Math.abs(downX - event.getX()) > 20.0f && Math.abs(event.getY() - downY) < 20.0f) {
                    swiping = true;
                }
                if (swiping) {
                    // dx is positive when the finger moves left. For a closed row it is clamped to
                    // 0..revealWidth; with revealWidth 132, dx 50 scrolls 50 and dx 200 scrolls
                    // 132.
                    float dx = downX - event.getX();
                    if (!revealed) {
                        if (dx < revealWidth && dx > 0) {
                            view.setScrollX((int) dx);
                        } else if (dx < 0) {
                            view.setScrollX(0);
                        } else if (dx > revealWidth) {
                            view.setScrollX(revealWidth);
                        }
                    } else {
                        // An open row starts at revealWidth and follows a rightward drag. With
                        // revealWidth 132, dx -50 scrolls to 82, and dx below -132 closes it
                        // fully.
                        if (dx > -revealWidth && dx < 0) {
                            view.setScrollX((int) (revealWidth + dx));
                        } else if (dx > 0) {
                            view.setScrollX(revealWidth);
                        } else if (dx < -revealWidth) {
                            view.setScrollX(0);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never counts as a tap; it snaps like a release below.
                touchMoved = false;
            case MotionEvent.ACTION_UP:
                float scrollX = view.getScrollX();
                // Snaps open past half the width, which is 66 px when revealWidth is 132;
                // otherwise the row snaps closed and is no longer remembered as open.
                if (scrollX > revealWidth / 2f) {
                    view.setScrollX(revealWidth);
                    editingView = view;
                    revealed = true;
                } else {
                    scrollX = 0;
                    view.setScrollX((int) scrollX);
                    revealed = false;
                    editingView = null;
                }
                // Runs only when the pointer never passed the 20 px threshold.
                if (touchMoved) {
                    onItemTap((Integer) view.getTag(), view);
                }
                swiping = false;
                break;
        }
        // Returning false for an untouched tap lets other listeners and RecyclerView scrolling
        // receive the gesture.
        return swiping || touchMoved;
    }

    @SuppressLint("NonConstantResourceId")
    void onClick(View view) {
        // Both buttons carry their row position as a tag set at bind.
        int position = (Integer) view.getTag();
        switch (view.getId()) {
            case R.id.edit:
                openEditor(position);
                break;
            case R.id.delete:
                // When the stored script is deleted, the stored path moves to the next row if one
                // exists; otherwise the stored path is left as it was.
                if (lines.get(position).equals(TeleprompterPrefs.getPath())) {
                    if (lines.size() > position + 1) {
                        TeleprompterPrefs.setPath(lines.get(position + 1));
                    }
                }
                FileUtils2.deleteFile(lines.get(position));
                lines.remove(position);
                // Removing a row above the selection shifts it up by one. Removing the selected
                // row itself leaves the index unchanged, so it now points at the following row,
                // which matches the path moved above.
                if (position < selectedPosition) selectedPosition--;
                context.sendBroadcast(new Intent("SabineNet_view_refresh"));
                notifyDataSetChanged();
                ToastHelper.showToast(context, context.getString(R.string.delete_success));
                break;
            default:
                break;
        }
    }

    /**
     * The list is kept by reference, not copied. When several entries match the stored path, the
     * last match wins. When none match, selectedPosition keeps its previous value.
     */
    public void setLines(List<String> mDates) {
        this.lines = mDates;
        String selected = TeleprompterPrefs.getPath();
        for (int i = 0; i < mDates.size(); i++) {
            if (mDates.get(i).equals(selected)) {
                selectedPosition = i;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Does not rebind; the new mode applies from the next bind.
     */
    public void setEditMode(boolean isOptional) {
        this.editMode = isOptional;
    }

    /**
     * Only switching recording on rebinds. Switching it off shows edit buttons again only when
     * rows are next bound.
     */
    public void setRecording(boolean recordState) {
        this.recording = recordState;
        if (recordState) {
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up each row's child views once so binds do not search the view tree again.
     */
    class LineViewHolder extends RecyclerView.ViewHolder {
        TextView lineName;
        TextView lineContent;
        View editView;
        View selectView;
        View itemLayout;
        View lineView;
        View deleteView;
        ImageView editImage;

        public LineViewHolder(@NonNull View itemView) {
            super(itemView);
            lineName = itemView.findViewById(R.id.lines_name);
            lineContent = itemView.findViewById(R.id.lines_content);
            itemLayout = itemView.findViewById(R.id.item_layout);
            selectView = itemView.findViewById(R.id.select);
            editView = itemView.findViewById(R.id.edit);
            editImage = itemView.findViewById(R.id.edit_image);
            deleteView = itemView.findViewById(R.id.delete);
            lineView = itemView.findViewById(R.id.line);
        }
    }
}
