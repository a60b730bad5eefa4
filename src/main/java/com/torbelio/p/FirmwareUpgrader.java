/*
 * Drives the user-facing update flows for the app and for a connected device's firmware. The
 * static checks compare the last offered version from AppVersionStore with the server's version.
 * showAppUpdate or showFirmwareUpdate then record that offer and open a dialog. Confirming
 * downloads the package into the cache dir, named by its signature and verified by MD5. The app
 * flow then launches the APK installer, while the firmware flow hands the OTA file to
 * DeviceManager, which reports back through the PositionCallback methods. The dialog, busy flag,
 * serial number and upgrading flag are shared across these steps, and dialog updates are posted to
 * the UI thread.
 */
package com.torbelio.p;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.torbelio.R;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.device2.AnalyticsReporter;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.common.utils.ScreenKeeper;
import com.torbelio.common.utils.TaskExecutor;
import com.torbelio.dialog.ConfirmDialog;
import com.torbelio.dialog.UpdateDialog;
import com.torbelio.update.bean.AppUpdateBean;
import com.torbelio.update.bean.FirmwareBean;
import com.solvifen.swiss.callback.PositionCallback;
import com.solvifen.swiss.manager.log.AppLog;
import com.solvifen.swiss.settings.OtaStatus;

import java.io.File;
import java.util.Objects;

public class FirmwareUpgrader implements PositionCallback {
    /**
     * Hosts the dialogs, the UI-thread posts, the screen-on requests and the install intent.
     */
    private final Activity activity;

    public static final String TAG = "l";
    /**
     * Set from a successful OTA report until the timeout message is handled. While it is set, a
     * reconnect of the same device ends the wait early, and a disconnect leaves the dialog open.
     */
    private boolean isUpgrading = false;
    private final int timeoutWhat = 10012;
    /**
     * The post-OTA wait lasts 90 000 ms, after which the handler marks the dialog as succeeded
     * even if the device never reconnects.
     */
    private final int timeoutDelay = 90 * 1000;
    /**
     * Set by downloadFirmware so onConnectionChanged can match a reconnect to the device being
     * upgraded.
     */
    private String serialNumber;
    /**
     * Set when a download starts and cleared when it finishes or fails; callers read it through
     * isBusy.
     */
    private boolean busy = false;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == timeoutWhat) {
                if (dialog != null) {
                    dialog.markSuccess();
                }
                isUpgrading = false;
            }
        }
    };

    private UpdateDialog dialog;

    public FirmwareUpgrader(Activity context) {
        super();
        activity = context;
    }

    /**
     * Compares segments numerically from left to right, counting missing ones as 0. "1.2" against
     * "1.2.1" reaches the third segment, where remote 1 > 0 gives true, while "1.3" against
     * "1.2.9" stops at 3 > 2 and gives false. An empty current value means an update even when
     * remote is empty, and a non-numeric segment makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static boolean isUpdateNeeded(String current, String remote) {
        if (TextUtils.isEmpty(current)) {
            return true;
        }
        if (TextUtils.isEmpty(remote)) {
            return false;
        }
        String[] currentTokens = current.split("\\.");
        String[] remoteTokens = remote.split("\\.");
        int length = Math.max(currentTokens.length, remoteTokens.length);
        for (int i = 0; i < length; i++) {
            // 缺少的版本段按0处理
            if (currentTokens.length <= i) {
                if (Integer.parseInt(remoteTokens[i]) > 0) {
                    return true;
                }
            } else if (remoteTokens.length <= i) {
                return false;
            } else if (Integer.parseInt(currentTokens[i]) > Integer.parseInt(remoteTokens[i])) {
                return false;
            } else if (Integer.parseInt(currentTokens[i]) < Integer.parseInt(remoteTokens[i])) {
                return true;
            }
        }
        // Every segment is equal, so the versions match.
        return false;
    }

    public static void installApk(Context context, String path) {
        File file = new File(path);
        // A missing file returns silently without starting any installer.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            Context appContext = context;
            String authority = appContext.getPackageName() + ".fileProvider";
            Uri apkUri = FileProvider.getUriForFile(appContext, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static boolean isAppUpdateNeeded(AppUpdateBean appUpdateBean) {
        // The stored value is the version last shown to the user, not the installed one, so a
        // version already offered by showAppUpdate is not offered again.
        return isUpdateNeeded(AppVersionStore.getLatestAppVersion(), appUpdateBean.getVersion());
    }

    public static boolean isFirmwareUpdateNeeded(String serialNumber, FirmwareBean firmwareBean) {
        // Works like the app check, but the stored version is keyed by the device serial.
        return isUpdateNeeded(AppVersionStore.getLatestFirmwareVersion(serialNumber), firmwareBean.getFirmwareVersion());
    }

    private void showProgress(int progress) {
        dialog.setProgress(progress);
    }

    private void onUpgradeStateChanged(OtaStatus upgradeState) {
        // Releases the keep-screen-on set when flashing started, whatever status is reported.
        ScreenKeeper.getInstance().releaseScreenOn(activity);
        if (upgradeState == OtaStatus.SUCCESS) {
            dialog.dismiss();
            // On success the progress dialog is replaced by a title-only one and the 90-second
            // reconnect wait begins; other statuses are only logged.
            startUpgradeSession();
            AppLog.log(TAG, "firmware update success");
        } else {
            AppLog.log(TAG, "firmware update error: " + upgradeState.name());
        }
    }

    private void startFirmwareUpgrade(FirmwareBean firmwareBean, int devicePid) {
        downloadFirmware(firmwareBean, devicePid);
    }

    private void startUpgradeSession() {
        isUpgrading = true;
        dialog = UpdateDialog.showTitleOnly(activity);
        messageHandler.sendEmptyMessageDelayed(timeoutWhat, timeoutDelay);
    }

    private void downloadAppUpdate(AppUpdateBean bean) {
        busy = true;
        String sign = bean.getSign();
        // The APK is cached under its signature, which is also its expected MD5, so a previously
        // verified download is installed directly.
        final String apkPath = PathUtils.cacheDir + sign + ".apk";
        File file = new File(apkPath);
        if (file.exists() && Objects.equals(FileUtils2.getFileMd5(file), sign)) {
            installApk(activity, apkPath);
        } else {
            dialog = UpdateDialog.showProgress(activity, 0);
            // Removes any earlier file at the same path before the new download writes there.
            FileUtils2.deleteFile(apkPath);
            TaskExecutor.getInstance().execute(new FileDownloader(bean.getFile(), apkPath, new FileDownloader.DownloadCallback() {
                private void installDownloaded(String path) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    installApk(activity, path);
                }

                @Override
                public void onDownloaded() {
                    // A download whose MD5 differs from the signature is deleted and handled as an
                    // error.
                    if (!Objects.equals(FileUtils2.getFileMd5(new File(apkPath)), sign)) {
                        FileUtils2.deleteFile(apkPath);
                        onError();
                        return;
                    }
                    busy = false;
                    // The download runs on TaskExecutor, so dialog and installer work is posted to
                    // the UI thread.
                    activity.runOnUiThread(() -> installDownloaded(apkPath));
                }

                private void updateProgress(int progress) {
                    dialog.setProgress(progress);
                }

                @Override
                public void onProgress(int progress) {
                    activity.runOnUiThread(() -> updateProgress(progress));
                }

                @Override
                public void onError() {
                    busy = false;
                }
            }));
        }
    }

    private void downloadFirmware(FirmwareBean bean, int devicePid) {
        busy = true;
        // Without a connected device, nothing is downloaded or flashed.
        if (!DeviceManager.getInstance().isConnected()) {
            return;
        }
        serialNumber = DeviceManager.getInstance().getDeviceSn(devicePid);
        final String oldVersion = DeviceManager.getInstance().getFirmwareVersion(devicePid);
        dialog = UpdateDialog.showProgress(activity, 0);
        String sign = bean.getSign();
        final String otaPath = PathUtils.cacheDir + sign + ".ota";
        File temp = new File(otaPath);
        //校验是否已下载过同签名的固件
        if (temp.exists() && Objects.equals(FileUtils2.getFileMd5(temp), sign)) {
            // The screen stays on during flashing until onUpgradeStateChanged releases it.
            // DeviceManager reports back through this object's onPosition and onReport.
            ScreenKeeper.getInstance().keepScreenOn(activity);
            DeviceManager.getInstance().upgradeFirmware(otaPath, FirmwareUpgrader.this, devicePid);
        } else {
            FileUtils2.deleteFile(otaPath);
            // 下载最新文件
            TaskExecutor.getInstance().execute(new FileDownloader(bean.getFile(), otaPath, new FileDownloader.DownloadCallback() {
                private void onOtaReady(String otaPath, int devicePid, String oldVersion, FirmwareBean bean) {
                    ScreenKeeper.getInstance().keepScreenOn(activity);
                    DeviceManager.getInstance().upgradeFirmware(otaPath, FirmwareUpgrader.this, devicePid);
                    // Analytics records the start only on the fresh-download path, with the old
                    // version, the new version and the serial.
                    AnalyticsReporter.firmwareUpdate(activity, oldVersion, bean.getFirmwareVersion(), serialNumber);
                }

                @Override
                public void onDownloaded() {
                    // A mismatched MD5 deletes the file and goes through onError, which reports
                    // the update as finished and clears busy.
                    if (!Objects.equals(FileUtils2.getFileMd5(new File(otaPath)), sign)) {
                        FileUtils2.deleteFile(otaPath);
                        onError();
                        return;
                    }
                    activity.runOnUiThread(() -> onOtaReady(otaPath, devicePid, oldVersion, bean));
                    busy = false;
                }

                private void updateProgress(int progress) {
                    dialog.setProgress(progress);
                }

                @Override
                public void onProgress(int progress) {
                    // 下载只占总进度的前5%
                    progress = progress * 5 / 100;
                    // Integer math maps 0–100 onto 0–5, so 60 becomes 3, leaving 5–100 for the
                    // device transfer.
                    final int progressInt = progress;
                    activity.runOnUiThread(() -> updateProgress(progressInt));
                }

                @Override
                public void onError() {
                    // Every download error, including a failed MD5 check, is reported to analytics
                    // as a finished update.
                    AnalyticsReporter.firmwareUpdateDone(activity, oldVersion, bean.getFirmwareVersion(), serialNumber);
                    busy = false;
                }
            }));
        }
        AppLog.log(TAG, "firmware startUpdate, oldVersion: " + DeviceManager.getInstance().getFirmwareVersion(devicePid) + ", newVersion: " + bean.getFirmwareVersion());
    }

    @Override
    public void onReport(OtaStatus upgradeState) {
        activity.runOnUiThread(() -> onUpgradeStateChanged(upgradeState));
    }

    @Override
    public void onPosition(long position, long totalLength) {
        // Maps the transfer position onto 5–100: 512 of 1024 bytes gives 512*95/1024 + 5 = 52. The
        // product is computed as a long before the cast.
        int progress = (int) (position * 95 / totalLength + 5);
        activity.runOnUiThread(() -> showProgress(progress));
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * Dismisses any visible dialog and disconnects the device through DeviceManager.
     */
    public void cancelUpgrade() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        DeviceManager.getInstance().disconnect();
    }

    public void onConnectionChanged(boolean connected, int devicePid) {
        final String sn = DeviceManager.getInstance().getDeviceSn(devicePid);
        // If the device being upgraded reconnects during the post-OTA wait, the pending timeout is
        // cancelled and fired at once, marking success right away.
        if (connected && isUpgrading && serialNumber.equals(sn)) {
            messageHandler.removeMessages(timeoutWhat);
            messageHandler.sendEmptyMessage(timeoutWhat);
        }
        // A disconnect outside that wait closes whatever dialog is open, such as download
        // progress.
        if (!connected && !isUpgrading && dialog != null) {
            dialog.dismiss();
        }
    }

    public void showAppUpdate(AppUpdateBean appUpdateBean, UpdateDialog.FinishCallback onFinishCallback) {
        // The version is saved before the dialog shows, so isAppUpdateNeeded returns false for
        // this version later, whether the user confirms or cancels.
        AppVersionStore.saveLatestAppVersion(appUpdateBean.getVersion());


        ConfirmDialog.showDialog(activity, appUpdateBean.getVersion(), appUpdateBean.getInfo(), new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                downloadAppUpdate(appUpdateBean);
            }

            @Override
            public void cancel() {

                // Only cancel reaches the finish callback; confirm goes to the download instead.
                onFinishCallback.onFinish();

            }
        });
    }

    public void showFirmwareUpdate(FirmwareBean firmwareBean, int devicePid, UpdateDialog.FinishCallback onFinishCallback) {
        // The offered firmware version is saved under the device serial before the dialog shows,
        // as in the app flow.
        AppVersionStore.saveLatestFirmwareVersion(DeviceManager.getInstance().getDeviceSn(devicePid), firmwareBean.getFirmwareVersion());
        UpdateDialog.showFull(activity,
                R.string.find_new_firmware, firmwareBean.getFirmwareVersion(),
                firmwareBean.getInfo(), false,
                onFinishCallback, () -> {
                    // Confirming the dialog starts the download and flashing for this pid.
                    startFirmwareUpgrade(firmwareBean, devicePid);
                });
    }
}
