/*
 * Static accessors that persist the teleprompter settings (script path, scroll speed, text size
 * and color, background transparency, and a per-mode flag) in one MMKV store. Every call reopens
 * the store named teleprompter through the helper, and each getter supplies its own default when
 * the key has never been written.
 */
package com.torbelio.teleprompter;

import com.torbelio.common.utils.MMKVUtils;
import com.tencent.mmkv.MMKV;

public class TeleprompterPrefs {
    private static MMKV openStore() {
        return MMKVUtils.openMmkv("teleprompter");
    }


    /**
     * The key is the prefix plus mode, so each mode keeps its own flag, which reads true until
     * setCreateFile stores false for that mode.
     */
    public static boolean getCreateFile(String mode){
        return openStore().getBoolean("createFile" + mode, true);
    }

    public static String getPath(){
        return openStore().getString("path", "");
    }

    public static float getSpeed(){
        return openStore().getFloat("speed", 50);
    }

    public static String getTextColor(){
        return openStore().getString("textColor", "#FFFFFF");
    }

    public static int getTextSize(){
        return openStore().getInt("textSize", 50);
    }

    public static int getTransparency(){
        return openStore().getInt("transparency", 50);
    }

    public static void setCreateFile(boolean isCreatePlan,String mode){
        openStore().encode("createFile" + mode, isCreatePlan);
    }

    public static void setPath(String path){
        openStore().encode("path", path);
    }

    public static void setSpeed(float speed){
        openStore().encode("speed",speed);
    }

    public static void setTextColor(String textColor){
        openStore().encode("textColor", textColor);
    }

    public static void setTextSize(int textSize){
        openStore().encode("textSize", textSize);
    }

    public static void setTransparency(int transparency){
        openStore().encode("transparency", transparency);
    }
}
