/*
 * Streams a file to a device in 128-byte chunks through sender.sendGenericCommand. Command 0
 * carries the size, command 1 each chunk, and command 2 a running byte-sum checksum. Callers run
 * init, optionally setCallback, then startUpgrade, which runs fileSendTask or upgradeTask on
 * TaskExecutor. On the first path this object listens for timestamps, so device reports drive
 * progress, completion and errors, while an 18-second watchdog reports TIME_OUT and retries once
 * through upgradeTask. The two paths share running and the static workMode.
 */
package com.solvifen.swiss.sdk.device;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.solvifen.swiss.callback.PositionCallback;
import com.solvifen.swiss.device.AudioDevice;
import com.solvifen.swiss.common.log.HexLogger;
import com.solvifen.swiss.sdk.packet.PacketDispatcher;
import com.solvifen.swiss.sdk.packet.decode.TimestampListener;
import com.solvifen.swiss.sdk.task.TaskExecutor;
import com.solvifen.swiss.sdk.util.ByteUtil;
import com.solvifen.swiss.sdk.util.IoUtils;
import com.solvifen.swiss.sdk.util.NullUtil;
import com.solvifen.swiss.settings.OtaStatus;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FirmwareTransfer implements TimestampListener {

    private String filePath;
    private PositionCallback progressListener;
    private int checksum = 0;
    private long fileSize;
    private int sentCount = 0;
    private FileInputStream input = null;
    private SwissDeviceController sender;
    /**
     * Static, so every instance shares it. startUpgrade sets it to 1; init, error reports and the
     * old-version completion set it to 0. onTimestamp and the send tasks branch on it.
     */
    public static int workMode;

    private File file;
    private AudioDevice deviceInfo;
    private PacketDispatcher audioSource;
    /**
     * The watchdog clears it before its retry and nothing here sets it back, so every later
     * startUpgrade on this instance takes upgradeTask.
     */
    private boolean useDefaultPath = true;
    /**
     * The send loops poll it, so clearing it from stop, the watchdog or a failure ends a loop
     * after its current chunk.
     */
    private volatile boolean running = false;
    private long lastActivity = 0;
    private final int MSG_TIMEOUT = 0x00;


    @Override
    public void onTimestamp(long timestamp) {
        // A non-negative value is treated as a position and compared with fileSize; a negative one
        // is converted to an OtaStatus.
        if (timestamp >= 0) {
            // Each report restarts the 18-second watchdog, so TIME_OUT needs 18 s with no report
            // at all.
            timeoutHandler.removeMessages(MSG_TIMEOUT);
            lastActivity = System.currentTimeMillis();
            timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT,18000);
            // Only a position exactly equal to fileSize completes the transfer. With fileSize
            // 1000, a report of 1000 sends command 2 with the checksum, while 999 only updates
            // progress.
            if (workMode == 1 && timestamp == fileSize) {
                sender.sendGenericCommand(deviceInfo,2, checksum);
                // SUCCESS is reported and workMode reset here only when compareVersion ranks the
                // firmware below 0.4.32. Otherwise workMode stays 1, so the onPosition call below
                // still fires with fileSize of fileSize.
                if (deviceInfo.getDeviceInfo() != null &&
                        HexLogger.compareVersion(deviceInfo.getDeviceInfo().getFirmwareVersion(), "0.4.32") < 0){
                    workMode = 0;
                    progressListener.onReport(OtaStatus.SUCCESS);
                }
                timeoutHandler.removeMessages(MSG_TIMEOUT);
                running = false;
                if (finishCallback != null) {
                    finishCallback.onFinished(false);
                }
            }
            if(progressListener !=null){
                if (workMode == 1) {
                    progressListener.onPosition(timestamp, fileSize);
                }
            }
        } else {
            // Detaches this listener and stops the loop before reporting the status.
            // progressListener is non-null here because only startUpgrade registers this object,
            // and it requires the listener.
            if (audioSource != null) audioSource.setProtocolListener(null);
            stop();
            OtaStatus otaStatus = OtaStatus.valueOf((int) timestamp);
            workMode = 0;
            progressListener.onReport(otaStatus);
        }
    }


    /**
     * new Handler() binds to the looper of the thread that constructs this object, so instances
     * must be created on a thread that has one.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (running) {
                progressListener.onReport(OtaStatus.TIME_OUT);
                if (finishCallback != null) {
                    finishCallback.onFinished(false);
                }
                running = false;
                // retry once through the step-by-step upgrade path
                if (useDefaultPath) {
                    useDefaultPath = false;
                    // After 50 ms, startUpgrade runs again: it resets checksum and, with
                    // useDefaultPath now false, detaches the listener and runs upgradeTask.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startUpgrade();
                        }
                    }, 50);
                }
            }
        }
    };

    private boolean checkFile() {
        if (filePath == null || "".equals(filePath)) {
            progressListener.onReport(OtaStatus.NO_FILE);
            return false;
        }
        file = new File(filePath);
        if (file == null || !file.exists()) {
            progressListener.onReport(OtaStatus.NO_FILE);
            return false;
        }
        return true;
    }


    private Runnable fileSendTask = new Runnable() {
        @Override
        public void run() {
            try {
                IoUtils.close(input);
                input = null;
                input = new FileInputStream(filePath);
                byte[] info = new byte[20];
                // The 20 header bytes are consumed here, so the chunks start after them; the size
                // comes from positions 0 to 3 of the reversed header.
                input.read(info, 0, 20);
                info = ByteUtil.reverse(info);
                fileSize = ByteUtil.readLong(info, 0, 3);
                // Command 0 announces the size; 6 s then pass before the watchdog is armed and
                // data starts.
                sender.sendGenericCommand(deviceInfo,0, (int) fileSize);
                SystemClock.sleep(6000);
                timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT,18000);
                byte[] buf = new byte[128];
                int bytesRead;
                long sent = 0;
                if (workMode == 1) {
                    while (sent < fileSize && running) {
                        // With fileSize 300, the reads are 128, 128 and a 44-byte tail. The tail
                        // is copied into an exact-size array so that stale bytes left in buf are
                        // not sent.
                        if (fileSize - sent > 128) {
                            bytesRead = input.read(buf, 0, 128);
                            if (bytesRead < 0) throw new EOFException();
                            sender.sendGenericCommand(deviceInfo,1, buf);
                        } else {
                            bytesRead = input.read(buf, 0, (int) (fileSize - sent));
                            if (bytesRead < 0) throw new EOFException();
                            byte[] tailBuf = new byte[bytesRead];
                            System.arraycopy(buf, 0, tailBuf, 0, bytesRead);
                            sender.sendGenericCommand(deviceInfo,1, tailBuf);
                        }
                        // Adds each byte, as unsigned, to checksum, which startUpgrade resets to
                        // 0.
                        for (int i = 0; i < bytesRead; i++) {
                            checksum += buf[i] & 0xFF;
                        }
                        sent += bytesRead;
                        SystemClock.sleep(20);
                    }
                }
            } catch (IOException e) {
                running = false;
                e.printStackTrace();
                IoUtils.close(input);
                if (progressListener != null) {
                    progressListener.onReport(OtaStatus.FAIL);
                }
                if (finishCallback != null) {
                    finishCallback.onFinished(false);
                }
            } finally {
                // running is left set while workMode is 1, so the watchdog still covers the device's
                // final report. The stream stays open if workMode was already reset by a status
                // callback.
                if (workMode != 1) running = false;
                if (workMode == 1) IoUtils.close(input);
            }
        }
    };


    private Runnable upgradeTask = new Runnable() {
        @Override
        public void run() {
            try {
                IoUtils.close(input);
                input = null;
                // Sends command 2 with the current checksum, which startUpgrade has just reset to
                // 0, and waits 6 s before reopening the file.
                sender.sendGenericCommand(deviceInfo,2, checksum);
                SystemClock.sleep(6000);
                input = new FileInputStream(filePath);
                byte[] info = new byte[20];
                input.read(info, 0, 20);
                info = ByteUtil.reverse(info);
                fileSize = ByteUtil.readLong(info, 0, 3);
                byte[] buf = new byte[128];
                int bytesRead;
                long sent = 0;
                sender.sendGenericCommand(deviceInfo,0, (int) fileSize);
                SystemClock.sleep(6000);
                // Uses the same chunking as fileSendTask but paced at 40 ms. Progress is reported
                // here because this path has no timestamp listener.
                while (sent < fileSize && running) {
                    if (fileSize - sent > 128) {
                        bytesRead = input.read(buf, 0, 128);
                        if (bytesRead < 0) throw new EOFException();
                        sender.sendGenericCommand(deviceInfo,1, buf);
                    } else {
                        bytesRead = input.read(buf, 0, (int) (fileSize - sent));
                        if (bytesRead < 0) throw new EOFException();
                        byte[] tailBuf = new byte[bytesRead];
                        System.arraycopy(buf, 0, tailBuf, 0, bytesRead);
                        sender.sendGenericCommand(deviceInfo,1, tailBuf);
                    }
                    for (int i = 0; i < bytesRead; i++) {
                        checksum += buf[i] & 0xFF;
                    }
                    sent += bytesRead;
                    SystemClock.sleep(40);
                    progressListener.onPosition(sent, fileSize);
                }
                // If running is false here, the loop was stopped early, so neither the final
                // command nor SUCCESS is sent.
                if (running) {
                    sender.sendGenericCommand(deviceInfo,2, checksum);
                    progressListener.onReport(OtaStatus.SUCCESS);
                    if (finishCallback != null) {
                        finishCallback.onFinished(false);
                    }
                }
            } catch (IOException e) {
                running = false;
                e.printStackTrace();
                IoUtils.close(input);
                if (progressListener != null) {
                    progressListener.onReport(OtaStatus.FAIL);
                }
                if (finishCallback != null) {
                    finishCallback.onFinished(false);
                }
            } finally {
                running = false;
                if (workMode == 1) IoUtils.close(input);
            }
        }
    };

    private FinishCallback finishCallback;


    /**
     * onFinished gets true when startUpgrade begins a run. It gets false from stop, the watchdog,
     * failures and completion, and one run can deliver false more than once.
     */
    public interface FinishCallback {
        void onFinished(boolean isChannelSwitched);
    }

    public void setCallback(FinishCallback callback) {
        this.finishCallback = callback;
    }

    /**
     * Resets workMode only; useDefaultPath and running keep their values from earlier runs.
     */
    public void init(SwissDeviceController sender,
                     PacketDispatcher audioSource,
                     String filePath, PositionCallback callback,AudioDevice deviceInfo) {
        this.sender = sender;
        this.filePath = filePath;
        this.progressListener = callback;
        this.deviceInfo=deviceInfo;
        this.audioSource = audioSource;
        workMode = 0;
    }

    public void startUpgrade() {
        checksum = 0;
        sentCount = 0;
        // If either sender or progressListener is unset, startUpgrade returns without reporting
        // anything.
        if (!NullUtil.bothNotNull(sender, progressListener)) return;
        if (!checkFile()) return;
        running = true;
        workMode = 1;
        if (finishCallback != null) {
            finishCallback.onFinished(true);
        }
        // Only the default path listens for device timestamps; the fallback detaches this object,
        // so onTimestamp no longer runs for it.
        if (useDefaultPath) {
            if (audioSource != null) audioSource.setProtocolListener(this);
            TaskExecutor.getInstance().execute(fileSendTask);
        } else {
            if (audioSource != null) audioSource.setProtocolListener(null);
            TaskExecutor.getInstance().execute(upgradeTask);
        }
    }

    /**
     * Only clears running and notifies the callback; it does not detach the listener, cancel the
     * watchdog or change workMode.
     */
    public void stop() {
        running = false;
        if (finishCallback != null) {
            finishCallback.onFinished(false);
        }
    }

}
