/*
 * Keeps app settings in one private SharedPreferences file through static getters and setters. The
 * file handle is opened lazily, so any method can run before init. Each getter returns a fixed
 * default when its key was never written. Each setter writes with apply, which updates memory at
 * once and saves to disk in the background. Login is tracked in two places: the flag is stored
 * here and the token goes to AppSession, and logout clears both.
 */
package com.torbelio.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.torbelio.camera.setting.AudioFormat;
import com.torbelio.camera.setting.BitrateLevel;
import com.torbelio.camera.setting.FrameRate;
import com.torbelio.camera.setting.Resolution;
import com.torbelio.common.app.AppSession;
import com.torbelio.common.app.BaseApplication;
import com.torbelio.common.state.SwitchState;

/**
 * The app's stored preferences: login state and the recording settings. The token itself is kept
 * by AppSession.
 */
public final class AppPreferences {

    private static final String NAME = "app_preferences";
    /**
     * Opened once and then shared by every method of the class.
     */
    private static SharedPreferences preferences;

    private AppPreferences() {
    }

    public static void init(Context context) {
        if (preferences == null) {
            // Uses the application context so the cached handle does not hold on to the caller's
            // context. After the first call, later calls with other contexts reuse the same
            // handle.
            preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    private static SharedPreferences prefs() {
        // Makes every accessor work even if init was never called, by falling back to the
        // application instance.
        init(BaseApplication.getInstance());
        return preferences;
    }

    public static String getAppVersionName() {
        BaseApplication app = BaseApplication.getInstance();
        try {
            // Reads the version name of the app's own package. Flags 0 request no extra package
            // details.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string rather than throwing when the package lookup fails.
            return "";
        }
    }

    public static void setLogin(boolean login) {
        prefs().edit().putBoolean("login", login).apply();
    }

    public static void saveAccessToken(String token) {
        // The token is handed to AppSession and is not written to this preferences file.
        AppSession.setToken(token);
    }

    public static void logout() {
        // Clears the stored login flag first, then empties the session token.
        setLogin(false);
        AppSession.setToken("");
    }

    public static boolean isAgreementAccepted() {
        return prefs().getBoolean("agreement_accepted", false);
    }

    public static void setAgreementAccepted() {
        prefs().edit().putBoolean("agreement_accepted", true).apply();
    }

    public static boolean isAgcEnabled() {
        return prefs().getBoolean("agc", false);
    }

    public static void setFaceDetectEnabled(boolean enabled) {
        prefs().edit().putBoolean("face_detect", enabled).apply();
    }

    public static boolean isFaceDetectEnabled() {
        return prefs().getBoolean("face_detect", false);
    }

    public static int getAudioFormat() {
        // When no format has been saved, returns the AAC format's value.
        return prefs().getInt("audio_format", AudioFormat.AAC_FORMAT.getValue());
    }

    public static void setAudioFormat(int format) {
        prefs().edit().putInt("audio_format", format).apply();
    }

    /** The subtitle export format, an index of SelectDialog.SUBTITLE_FORMATS (txt, srt). */
    public static int getSubtitleFormat() {
        // When nothing has been saved, returns index 0, the first format in the list.
        return prefs().getInt("subtitle_format", 0);
    }

    public static void setSubtitleFormat(int format) {
        prefs().edit().putInt("subtitle_format", format).apply();
    }

    /** The storage place, an index of SelectDialog.STORAGE_OPTIONS. */
    public static int getStoragePath() {
        return prefs().getInt("storage_path", 0);
    }

    public static void setStoragePath(int path) {
        prefs().edit().putInt("storage_path", path).apply();
    }

    public static boolean isPreviewMode() {
        return prefs().getBoolean("preview_mode", false);
    }

    public static void setPreviewMode(boolean previewMode) {
        prefs().edit().putBoolean("preview_mode", previewMode).apply();
    }

    public static boolean isHearEnhancement() {
        return prefs().getBoolean("hear_enhancement", false);
    }

    public static void setHearEnhancement(boolean hearEnhancement) {
        prefs().edit().putBoolean("hear_enhancement", hearEnhancement).apply();
    }

    public static int getResolution() {
        return prefs().getInt("resolution", Resolution.RESOLUTION_1080P.getValue());
    }

    public static void setResolution(int resolution) {
        prefs().edit().putInt("resolution", resolution).apply();
    }

    public static int getFramerate() {
        return prefs().getInt("framerate", FrameRate.FRAMERATE_30.getValue());
    }

    public static void setFramerate(int framerate) {
        prefs().edit().putInt("framerate", framerate).apply();
    }

    public static int getBitrate() {
        return prefs().getInt("bitrate", BitrateLevel.BITRATE_HIGH.getValue());
    }

    public static void setBitrate(int bitrate) {
        prefs().edit().putInt("bitrate", bitrate).apply();
    }

    public static SwitchState getGridState() {
        // The switch state is stored as an int and mapped back to SwitchState; closed is the
        // default.
        return SwitchState.valueOf(prefs().getInt("grid", SwitchState.STATE_CLOSE.getValue()));
    }

    public static void setGridState(SwitchState state) {
        prefs().edit().putInt("grid", state.getValue()).apply();
    }

    public static SwitchState getAntiShakeState() {
        return SwitchState.valueOf(prefs().getInt("anti_shake", SwitchState.STATE_CLOSE.getValue()));
    }

    public static void setAntiShake(SwitchState state) {
        prefs().edit().putInt("anti_shake", state.getValue()).apply();
    }

    /**
     * When no delay has been saved, returns 0.
     */
    public static int getRecordDelay() {
        return prefs().getInt("record_delay", 0);
    }

    public static void setRecordDelay(int delay) {
        prefs().edit().putInt("record_delay", delay).apply();
    }

    /**
     * The mirror switch, which the camera settings call "grid enabled".
     */
    public static boolean isGridEnabled() {
        // Reads the "mirror" key that setMirror writes. This is separate from the "grid" key that
        // getGridState and setGridState use.
        return prefs().getBoolean("mirror", false);
    }

    public static void setMirror(boolean mirror) {
        prefs().edit().putBoolean("mirror", mirror).apply();
    }
}
