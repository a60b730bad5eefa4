/*
 * Shared string constants used as broadcast actions and extra keys for the teleprompter; in the
 * code shown, the overlay window sends ON_AND_OFF_STATE carrying a boolean under the SHOW key.
 */
package com.torbelio.teleprompter;

public class TeleprompterActions {

    /**
     * Action of the broadcast the overlay sends on each show and hide; receivers read the new
     * state from the boolean SHOW extra.
     */
    public static final String ON_AND_OFF_STATE="SabineNet_teleprompter_on_and_off_state";

    public static final String SHOW_AND_HIDE="SabineNet_teleprompter_show_and_hide";
    public static final String SHOW = "SabineNet_teleprompter_show";
    public static final String HIDE = "SabineNet_teleprompter_hide";
    public static final String SET_OR_LIST_SHOW_HIDE="SabineNet_teleprompter_set_or_list_show_hide"; //设置列表显示/隐藏
    public static final String SET_OR_LIST_HIDE="SabineNet_teleprompter_set_or_list_hide"; //设置列表隐藏
    public static final String VIEW_REFRESH="SabineNet_view_refresh"; //视图刷新
    public static final String ACTIVITY_ORIENTATION="SabineNet_activity_orientation";//activity横竖屏
    public static final String SET_VIEW_TO_BOTTOM="SabineNet_set_view_to_bottom";//设置视图到底部
    public static final String SWITCH_H_AND_V="SabineNet_switch_h_and_v";//切换横竖构图
    public static final String TRANSPARENCY_LIST_ASH="SabineNet_transparency_list_ash";//透明度隐藏
    public static final String RECORD_PLAY="SabineNet_Record_play";//录制状态播放
    public static final String RECORD_PAUSE="SabineNet_Record_pause";//录制状态暂停
}
