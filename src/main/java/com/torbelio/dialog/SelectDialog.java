/*
 * Builds a bottom sheet of choices for one of the TYPE_* kinds and reports the index of the tapped
 * choice through SelectCallback. select maps a type to a fixed array of string resources. It
 * renders the array either as inflated rows in selectLayout, through addItems, or as a
 * RecyclerView list, through showRecycler, and a few types also get a title. The static helpers
 * call setCallback before select and show, so the callback is in place before anything can be
 * tapped. Row and list taps both pass the index within the shown array and then dismiss, while
 * each of the three buttons only dismisses. A type with no case leaves the sheet empty.
 */
package com.torbelio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbelio.R;
import com.torbelio.adapter.SelectDialogAdapter;
import com.torbelio.binding.SelectDialogBinding;
import com.torbelio.binding.SelectDialogItemBinding;
import com.torbelio.camera.setting.RecordScene;
import com.torbelio.subtitle.LanguageLabels;

import java.util.Locale;

public class SelectDialog {
    /**
     * Type codes are matched only inside select's switch; the numbers carry no other meaning here.
     */
    public static final int TYPE_LIGHT_EFFECT = 1000;
    public static final int TYPE_LIGHT_BLINK = 1001;
    public static final int TYPE_QUALITY = 1002;
    public static final int TYPE_SWITCH_SOURCE = 1003;
    public static final int TYPE_RISE_FALL = 1004;
    public static final int TYPE_AUDIO_FORMAT = 1008;
    public static final int TYPE_STORAGE = 1009;
    public static final int TYPE_SD_CARD = 1010;
    public static final int TYPE_LANGUAGE = 1011;
    public static final int TYPE_SUBTITLE_LANGUAGE = 1012;
    public static final int TYPE_AUDIO_SUBTITLE = 1013;
    public static final int TYPE_VIDEO_EXPORT = 1014;
    public static final int TYPE_SUBTITLE_TRACK = 1015;
    public static final int TYPE_AVATAR_IMAGE = 1016;
    public static final int TYPE_FILE_ACTIONS = 1017;
    public static final int TYPE_SUBTITLE_ACTIONS = 1018;
    public static final int TYPE_ALBUM_ACTIONS = 1019;
    public static final int TYPE_SAVE_PHONE_ACTIONS = 1020;
    public static final int TYPE_SAVE_PHONE_SHORT_ACTIONS = 1021;
    public static final int TYPE_MAIL_ADDRESS = 1022;
    public static final int TYPE_TEXT_FORMAT = 1023;
    /**
     * Option arrays hold string resource ids, and callers receive a position within the chosen
     * array, so reordering an array changes what each index means to every caller.
     */
    public static final int[] SUBTITLE_FORMATS = new int[]{R.string.txt, R.string.srt};
    public static final int[] LIGHT_BLINK_MODES = new int[]{R.string.str_light_twinkle, R.string.str_light_breathing, R.string.str_light_close};
    public static final int[] LIGHT_EFFECT_MODES = new int[]{R.string.str_light_close, R.string.str_light_effect_whole_white, R.string.str_light_effect_dynamic_white, R.string.str_light_effect_whole_colored, R.string.str_light_effect_dynamic_colored};
    public static final int[] QUALITY_LEVELS = new int[]{R.string.high, R.string.medium, R.string.low};
    public static final int[] SWITCH_SOURCES = new int[]{R.string.switch_camera, R.string.switch_bgm};
    public static final RecordScene[] DEVICE_TYPES = new RecordScene[]{RecordScene.AI_HEADSET, RecordScene.AUDIPHONES, RecordScene.PHONE_RECORD};
    public static final int[] AUDIO_FORMATS = new int[]{R.string.aac, R.string.mp3, R.string.wav};
    public static final int[] STORAGE_OPTIONS = new int[]{R.string.built_in_sd_card_all, R.string.storage_card_all};
    public static final int[] MAIL_ADDRESS_OPTIONS = new int[]{R.string.mail_address};
    /**
     * Instance copies of the option lists are used only inside select; the public static ones
     * above can also be read by callers to map a returned index back to its label.
     */
    private final int[] SD_CARD_OPTIONS = new int[]{R.string.built_in_sd_card_all};
    private final int[] LANGUAGE_OPTIONS = new int[]{R.string.chinese, R.string.english};
    private final int[] FILE_ACTIONS = new int[]{R.string.slender_info, R.string.save_to_phone, R.string.rename, R.string.share, R.string.delete};
    private final int[] VIDEO_EXPORT_OPTIONS = new int[]{R.string.video, R.string.video_with_subtitles, R.string.subtitle_file};
    private final int[] AUDIO_SUBTITLE_OPTIONS = new int[]{R.string.audio, R.string.subtitle_file};
    private final int[] SUBTITLE_TRACK_OPTIONS = new int[]{R.string.audio, R.string.subtitle_near_file, R.string.subtitle_far_file};
    private final int[] AVATAR_OPTIONS = new int[]{R.string.str_select_avatar_album, R.string.str_select_avatar_take_photo, R.string.str_cancel};
    private final int[] SUBTITLE_ACTIONS = new int[]{R.string.slender_info, R.string.save_into_the_album, R.string.rename, R.string.delete_subtitle, R.string.export_subtitles, R.string.delete};
    private final int[] ALBUM_ACTIONS = new int[]{R.string.slender_info, R.string.save_into_the_album, R.string.rename, R.string.delete};
    private final int[] SAVE_PHONE_ACTIONS = new int[]{R.string.slender_info, R.string.save_to_phone, R.string.rename, R.string.delete_subtitle, R.string.export_subtitles, R.string.delete};
    private final int[] PHONE_SHORT_ACTIONS = new int[]{R.string.slender_info, R.string.save_to_phone, R.string.rename, R.string.delete};
    private final Activity activity;
    private final Dialog dialog;
    private final SelectDialogBinding binding;
    /**
     * There are 17 levels from rise 8 down to fall 8, and index 8 is rise_0, the middle entry that
     * TYPE_RISE_FALL scrolls toward.
     */
    private final int[] RISE_FALL_LEVELS = new int[]{R.string.rise_8, R.string.rise_7, R.string.rise_6, R.string.rise_5, R.string.rise_4, R.string.rise_3, R.string.rise_2, R.string.rise_1, R.string.rise_0, R.string.fall_1, R.string.fall_2, R.string.fall_3, R.string.fall_4, R.string.fall_5, R.string.fall_6, R.string.fall_7, R.string.fall_8};
    /**
     * Set through setCallback; onItemClick skips a null callback.
     */
    private SelectCallback callBack;

    public SelectDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        binding = SelectDialogBinding.inflate(activity.getLayoutInflater());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(binding.getRoot(), layoutParams);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Window win = dialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wParams = win.getAttributes();
            Point screenSize = UpdateDialog.getScreenSize(activity);
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The width equals the screen's shorter side, so in portrait the sheet spans the
                // full width and in landscape it is as wide as the screen is tall.
                wParams.width = screenSize.y;
            } else {
                wParams.width = screenSize.x;
            }
            dialog.onWindowAttributesChanged(wParams);
        }
        bindListeners();
    }

    /**
     * select marks the chosen index in red only for the types rendered through addItems with a
     * selection (audio format, storage, SD card, text format); other types ignore it.
     */
    public static void showWithSelection(Activity activity, int type, int select, SelectCallback callBack) {
        new SelectDialog(activity).setCallback(callBack).select(type, select).show();
    }

    public static void show(Activity activity, int type, SelectCallback callBack) {
        // Passing -1 matches no row index, so nothing is highlighted.
        new SelectDialog(activity).setCallback(callBack).select(type, -1).show();
    }

    private void bindListeners() {
        binding.cancel.setOnClickListener(this::onCancelClick);
        binding.selectCancel.setOnClickListener(this::onDismissClick);
        binding.selectDetermine.setOnClickListener(this::onExtraClick);
    }

    /**
     * Here selected only drives scrolling; the adapter is not told which entry is current. Taps
     * from the adapter arrive in onItemSelected.
     */
    private void showRecycler(String[] data, int selected, boolean showCancelDetermineBtn) {
        binding.selectRecyclerView.setVisibility(View.VISIBLE);
        SelectDialogAdapter adapter = new SelectDialogAdapter(activity, data, showCancelDetermineBtn);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.selectRecyclerView.setLayoutManager(layoutManager);
        binding.selectRecyclerView.setAdapter(adapter);
        adapter.setCallBack(this::onItemSelected);
        // The list scrolls so the selected entry sits third from the top. For example, selected 8
        // puts position 6 at the top, and selected 0 or 1 needs no scroll.
        if (selected > 1) {
            layoutManager.scrollToPositionWithOffset(selected - 2, 0);
        }
    }

    /**
     * This is the path for RecyclerView taps: the adapter's index is forwarded unchanged, then the
     * sheet closes.
     */
    private void onItemSelected(int i) {
        callBack.onSelected(i);
        dialog.dismiss();
    }

    private void onItemClick(View view) {
        // The tag is the array index that addItems stored on each row's text view.
        int index = (Integer) view.getTag();
        if (null != callBack) {
            callBack.onSelected(index);
        }
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    private void onCancelClick(View view) {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    private void onDismissClick(View view) {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    private void onExtraClick(View view) {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * This is the same as addItems with no row highlighted.
     */
    private void showItems(int[] items) {
        addItems(items, -1);
    }

    /**
     * Rows are appended to selectLayout and never cleared, so calling select twice on one instance
     * shows both sets. The first row drops its top divider, and the row whose index equals
     * selected turns red, e.g. selected 1 on AUDIO_FORMATS colours the second row.
     */
    private void addItems(int[] items, int selected) {
        binding.selectLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < items.length; i++) {
            SelectDialogItemBinding itemBinding = SelectDialogItemBinding.inflate(activity.getLayoutInflater());
            if (0 == i) {
                itemBinding.topLine.setVisibility(View.GONE);
            }
            itemBinding.selectItemText.setText(items[i]);
            if (selected == i) {
                itemBinding.selectItemText.setTextColor(activity.getColor(R.color.txt_red));
            }
            itemBinding.selectItemText.setTag(i);
            itemBinding.selectItemText.setOnClickListener(this::onItemClick);
            binding.selectLayout.addView(itemBinding.getRoot());
        }
    }

    private void setTitle(int titleRes) {
        binding.titleLayout.setVisibility(View.VISIBLE);
        binding.selectTitleName.setText(titleRes);
    }

    public boolean isShowing() {
        if (null != dialog) {
            return dialog.isShowing();
        }
        return false;
    }

    public SelectDialog setCallback(SelectCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Returns this so show can be chained. A case only fills views; nothing appears until show is
     * called.
     */
    public SelectDialog select(int type, int select) {
        switch (type) {
            case TYPE_LIGHT_EFFECT -> {
                showItems(LIGHT_EFFECT_MODES);
            }
            case TYPE_LIGHT_BLINK -> {
                showItems(LIGHT_BLINK_MODES);
            }
            case TYPE_QUALITY -> {
                showItems(QUALITY_LEVELS);
            }
            case TYPE_SWITCH_SOURCE -> {
                showItems(SWITCH_SOURCES);
            }
            case TYPE_RISE_FALL -> {
                // Labels are resolved to strings here because showRecycler's adapter takes a
                // String array rather than resource ids.
                String[] str = new String[RISE_FALL_LEVELS.length];
                for (int i = 0; i < RISE_FALL_LEVELS.length; i++) {
                    str[i] = activity.getString(RISE_FALL_LEVELS[i]);
                }
                showRecycler(str, 8, false);
            }
            // This case reuses the subtitle-language title for the two-entry app language list.
            case TYPE_LANGUAGE -> {
                setTitle(R.string.select_subtitle_language);
                showItems(LANGUAGE_OPTIONS);
            }
            // These four types pass select through so the current choice is highlighted.
            case TYPE_AUDIO_FORMAT -> addItems(AUDIO_FORMATS, select);
            case TYPE_STORAGE -> addItems(STORAGE_OPTIONS, select);
            case TYPE_SD_CARD -> addItems(SD_CARD_OPTIONS, select);
            case TYPE_SUBTITLE_LANGUAGE -> {
                setTitle(R.string.select_subtitle_language);
                String[] displayEntries = LanguageLabels.englishLabels;
                String[] entries;
                Locale locale;
                // From API 24 the first of the configured locales is used; older versions read the
                // single deprecated locale field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    locale = activity.getResources().getConfiguration().getLocales().get(0);
                } else {
                    locale = activity.getResources().getConfiguration().locale;
                }
                // Builds a key such as "en-US" from the language and country of that locale.
                String countryCode = locale.getLanguage() + "-" + locale.getCountry();
                int current = 0;
                // Only the three Chinese locales are remapped to the codes used in the label
                // tables and switch to Chinese label sets. Any other locale keeps English labels
                // and its plain key, which is preselected only if a label entry uses that exact
                // code.
                switch (countryCode) {
                    case "zh-CN" -> {
                        displayEntries = LanguageLabels.simplifiedChineseLabels;
                        countryCode = "cmn-Hans-CN";
                    }
                    case "zh-HK" -> {
                        displayEntries = LanguageLabels.simplifiedChineseLabels;
                        countryCode = "cmn-Hans-HK";
                    }
                    case "zh-TW" -> {
                        displayEntries = LanguageLabels.traditionalChineseLabels;
                        countryCode = "cmn-Hant-TW";
                    }
                    default -> {
                    }
                }

                // Entries are "code:label"; preselect the one matching the system locale
                String[] array = new String[displayEntries.length];
                for (int index = 0; index < displayEntries.length; index++) {
                    // Each label entry must contain a colon. The part before it is compared with
                    // the locale key, and the part after it is shown.
                    entries = displayEntries[index].split(":");
                    array[index] = entries[1];
                    if (countryCode.equals(entries[0])) {
                        current = index;
                    }
                }
                // current stays 0 when no entry matches, so the list is not scrolled. The true
                // flag asks the adapter to show its cancel and confirm buttons.
                showRecycler(array, current, true);
            }
            case TYPE_AUDIO_SUBTITLE -> {
                showItems(AUDIO_SUBTITLE_OPTIONS);
            }
            case TYPE_VIDEO_EXPORT -> {
                showItems(VIDEO_EXPORT_OPTIONS);
            }
            case TYPE_SUBTITLE_TRACK -> {
                showItems(SUBTITLE_TRACK_OPTIONS);
            }
            case TYPE_AVATAR_IMAGE -> {
                setTitle(R.string.str_select_avatar_image);
                showItems(AVATAR_OPTIONS);
            }
            case TYPE_FILE_ACTIONS -> {
                showItems(FILE_ACTIONS);
            }
            case TYPE_SUBTITLE_ACTIONS -> {
                showItems(SUBTITLE_ACTIONS);
            }
            case TYPE_ALBUM_ACTIONS -> {
                showItems(ALBUM_ACTIONS);
            }
            case TYPE_SAVE_PHONE_ACTIONS -> {
                showItems(SAVE_PHONE_ACTIONS);
            }
            case TYPE_SAVE_PHONE_SHORT_ACTIONS -> {
                showItems(PHONE_SHORT_ACTIONS);
            }
            case TYPE_MAIL_ADDRESS -> {
                showItems(MAIL_ADDRESS_OPTIONS);
            }
            case TYPE_TEXT_FORMAT -> {
                addItems(SUBTITLE_FORMATS, select);
            }
            default -> {
            }
        }
        return this;
    }

    public void show() {
        // Showing is skipped once the activity is finishing, since the dialog's window would then
        // have no live host.
        if (null != dialog && null != activity && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Receives the index within the option array that was displayed.
     */
    public interface SelectCallback {
        void onSelected(int position);
    }
}
