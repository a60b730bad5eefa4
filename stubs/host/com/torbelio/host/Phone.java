// Stand-in for the phone around the app, what Robolectric lacks and a device does: its cameras (HostCameras), its
// microphone (PhoneMic), its AAC encoder (AacEncoder), the external storage laid out as on a device, the media index
// (MediaStoreStandIn), a media player that reads each file's length from the file, a VideoView that prepares and
// drives its player, a loopback Wi-Fi address, services created and started when the app starts them, and the
// permissions the app asks for, allowed by the user. SystemClock.sleep runs in real time (RealTimeSleep).
package com.torbelio.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.VideoView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * The phone, installed by the start (LaunchApp) and the tests before the app's first screen. The shadows it needs
 * (RealTimeSleep, HostCameras.Device, HostCameras.Session, Phone.Services, Phone.Video, and the media framework's
 * PhoneRecorder, PhoneExtractor, PhoneMuxer, AacEncoder.Codec) are named in com/torbelio/robolectric.properties of the test resources, for the start and the app's tests alike.
 */
public final class Phone {
    private static final Map<String, ServiceController<?>> SERVICES = new HashMap<>();

    private Phone() {
    }

    public static void install(Application app) {
        try {
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                    .requestedPermissions;
            shadowOf(app).grantPermissions(asked);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // the app's external files lie inside the external storage (.../0/Android/data/<package>), which the
        // FileProvider's external-path shares; Robolectric keeps the two apart
        Path storage = app.getExternalFilesDir(null).toPath();
        while (!storage.endsWith("Android")) storage = storage.getParent();
        ShadowEnvironment.setExternalStorageDirectory(storage.getParent());
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreStandIn());
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            File file = new File(ReflectionHelpers.<String>getField(source, "dataSource").replaceFirst("^file://", ""));
            try {
                return file.isFile() ? new ShadowMediaPlayer.MediaInfo(lengthMs(file), 0) : null;
            } catch (IOException e) {
                return null;
            } catch (RuntimeException e) {   // headers cut short: nothing to play
                return new ShadowMediaPlayer.MediaInfo(0, 0);
            }
        });
        joinWifi(app);
        SERVICES.clear();
        HostCameras.install(app);
        PhoneMic.install();
        AacEncoder.install();
    }

    /** The phone on a Wi-Fi network whose address is the loopback one, so this machine reaches what it serves. */
    public static void joinWifi(Context context) {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    /** The service of that class the app started, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Service> ServiceController<T> service(Class<T> type) {
        return (ServiceController<T>) SERVICES.get(type.getName());
    }

    /**
     * A media file's length in ms as its headers tell it: WAV, MP3 (constant bit rate), MP4, and ADTS (1024
     * samples a frame); 0 for a file holding none of them.
     */
    static int lengthMs(File file) throws IOException {
        byte[] b = Files.readAllBytes(file.toPath());
        ByteBuffer le = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN), be = ByteBuffer.wrap(b);
        if (b.length >= 44 && text(b, 0).equals("RIFF")) {
            for (long at = 12, size; at + 8 <= b.length; at += 8 + size) {
                size = le.getInt((int) at + 4) & 0xFFFFFFFFL;
                if (text(b, (int) at).equals("data")) return (int) (Math.min(size, b.length - at - 8) * 1000 / le.getInt(28));
            }
        } else if (b.length >= 12 && text(b, 4).equals("ftyp")) {
            String all = new String(b, StandardCharsets.ISO_8859_1);
            int at = all.indexOf("mvhd");
            if (at > 0 && b[at + 4] == 1) return (int) (be.getLong(at + 28) * 1000 / be.getInt(at + 24));
            if (at > 0) return (int) ((be.getInt(at + 20) & 0xFFFFFFFFL) * 1000 / be.getInt(at + 16));
        } else if (b.length >= 7 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xF6) == 0xF0) {
            int rate = AacEncoder.RATES[(b[2] & 0x3C) >> 2];
            long frames = 0;   // of 1024 samples each
            for (int at = 0, length; at + 7 <= b.length; at += length, frames++) {
                length = ((b[at + 3] & 3) << 11) | ((b[at + 4] & 0xFF) << 3) | ((b[at + 5] & 0xE0) >> 5);
                if (length < 7) break;
            }
            return (int) (frames * 1024 * 1000 / rate);
        } else {
            int at = b.length >= 10 && text(b, 0).startsWith("ID3")
                    ? 10 + ((b[6] & 0x7F) << 21 | (b[7] & 0x7F) << 14 | (b[8] & 0x7F) << 7 | (b[9] & 0x7F)) : 0;
            if (at + 4 <= b.length && (b[at] & 0xFF) == 0xFF && (b[at + 1] & 0xE6) == 0xE2) {   // MPEG layer III
                int[] kbps = (b[at + 1] & 0x08) != 0
                        ? new int[]{0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}
                        : new int[]{0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
                int rate = kbps[(b[at + 2] & 0xF0) >> 4];
                // The length comes from the file size and the first frame's bit rate, so a
                // variable-bit-rate file gets another length than a device's player reports.
                if (rate > 0) return (int) ((b.length - at) * 8L / rate);
            }
        }
        return 0;
    }

    private static String text(byte[] b, int at) {
        return new String(b, at, Math.min(4, b.length - at), StandardCharsets.ISO_8859_1);
    }

    /** Android creating a service the app starts (on the main thread), then handing it each start command. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class Services extends ShadowContextImpl {
        private static int starts;

        @Implementation
        @Override
        protected ComponentName startService(Intent intent) {
            ComponentName name = super.startService(intent);   // startForegroundService comes here too
            new Handler(Looper.getMainLooper()).post(() -> {
                ServiceController<?> service = SERVICES.get(name.getClassName());
                if (service == null) {
                    try {
                        service = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class), intent).create();
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                    SERVICES.put(name.getClassName(), service);
                }
                // Flags are always 0, and the start id counts up across all services here, while
                // Android numbers each service's starts on its own.
                service.withIntent(intent).startCommand(0, ++starts);
            });
            return name;
        }
    }

    /** A device's VideoView: it prepares a player for its file, tells its listeners, and drives that player. */
    @Implements(VideoView.class)
    public static class Video extends ShadowVideoView {
        private MediaPlayer player;
        private boolean prepared;

        @Implementation
        @Override
        protected void setVideoPath(String path) {
            super.setVideoPath(path);
            player = new MediaPlayer();
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (getOnPreparedListener() != null) getOnPreparedListener().onPrepared(mp);
                if (getCurrentVideoState() == START) mp.start();   // started before it was ready
            });
            player.setOnCompletionListener(mp -> {
                if (getOnCompletionListener() != null) getOnCompletionListener().onCompletion(mp);
            });
            try {
                player.setDataSource(path);
                player.prepareAsync();
            } catch (IOException | IllegalArgumentException e) {
                if (getOnErrorListener() != null) getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }

        @Implementation
        @Override
        protected void start() {
            super.start();
            if (prepared) player.start();
        }

        @Implementation
        @Override
        protected void pause() {
            super.pause();
            if (prepared && player.isPlaying()) player.pause();
        }

        @Implementation
        @Override
        protected void seekTo(int ms) {
            super.seekTo(ms);
            // A seek made before the player is prepared is dropped here, where a real VideoView
            // keeps it and seeks once prepared.
            if (prepared) player.seekTo(ms);
        }

        @Implementation
        @Override
        protected boolean isPlaying() {
            return prepared ? player.isPlaying() : super.isPlaying();
        }

        @Implementation
        @Override
        protected int getCurrentPosition() {
            return prepared ? player.getCurrentPosition() : super.getCurrentPosition();
        }

        @Implementation
        @Override
        protected int getDuration() {
            return prepared ? player.getDuration() : super.getDuration();
        }
    }
}
