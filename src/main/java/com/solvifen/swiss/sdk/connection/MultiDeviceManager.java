/*
 * Keeps a list of up to two audio devices, at positions 0 and 1. It sends each per-device call
 * (write, read, configure, query, disconnect) to the entry at the given index, but only while that
 * entry's socket is connected. Calls without an index go to an active index chosen from socket
 * state, and several calls fall back to device 0 when the requested device is not connected. init
 * must run first: it creates the Bluetooth bridge, fills the list with two devices and registers a
 * scan listener that connects or disconnects devices as the bridge reports them. Socket state
 * changes shrink and renumber the list and are then passed on to the listener given to init.
 */
package com.solvifen.swiss.sdk.connection;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.solvifen.swiss.callback.PlaybackCallback;
import com.solvifen.swiss.device.AudioDevice;
import com.solvifen.swiss.device.BluetoothAudioDevice;
import com.solvifen.swiss.device.DeviceInfo;
import com.solvifen.swiss.sdk.AudioStreamInfo;
import com.solvifen.swiss.sdk.module.bluetooth.AudioBridge;
import com.solvifen.swiss.sdk.module.bluetooth.BluetoothAudioBridge;
import com.solvifen.swiss.sdk.module.bluetooth.DeviceScanListener;
import com.solvifen.swiss.sdk.packet.PacketDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages connections and audio processing for two Bluetooth audio devices.
 *
 * This class is responsible for connecting/disconnecting devices, writing
 * data, and managing per-device configurations like channels, sample rate, gain, etc.
 */
public final class MultiDeviceManager implements DeviceManager{

    // Time base values for device synchronization
    public static long ntpTimeBase;

    /**
     * Like ntpTimeBase, this is static, so one pair of values is shared by every instance; here it
     * is written only through setSyncBase.
     */
    public static long elapsedTimeBase;

    // Bluetooth bridge for audio communication
    private AudioBridge audioBridge;

    // Listener for overall connection state changes
    private ConnectionStateListener listener;

    // List of audio devices
    private List<AudioDevice> channels = new ArrayList<>();

    /**
     * Listener for socket connection state changes from individual devices.
     */
    private ConnectionStateListener socketListener = new ConnectionStateListener() {
        @Override
        public void onConnectState(boolean connected, int code) {
            // A disconnect treats code as a list position: remove(int) removes by index, not by
            // object, so code must be a valid index into channels at that moment.
            if (!connected) {
                // Remove device if disconnected
                channels.remove(code);
                // Update device positions
                for (int i = 0; i < channels.size(); i++) {
                    // Renumbering keeps each remaining device's pos equal to its new list index.
                    // For example, removing index 0 from [A, B] leaves [B], and B gets pos 0.
                    channels.get(i).setPos(i);
                }
            }
            // Both connects and disconnects are forwarded with the same code; listener is set only
            // by init, so socket callbacks must not arrive before init.
            listener.onConnectState(connected, code);
        }
    };

    // Chooses the default device index based on connection status
    private int selectActiveIndex(List<AudioDevice> list) {
        // Returns 1 only when device 0's socket is down and device 1's is up. For example, [down,
        // up] gives 1, while [up, up], [down, down] or a single entry give 0. A null or empty list
        // also gives 0, so callers still go through isConnectedAt before using the index.
        if (list == null || list.size() == 0) return 0;
        // Prefer device index 1 if device 0 is not connected
        return list.get(0).isSocketConnected() || list.size() < 2 || !list.get(1).isSocketConnected() ? 0 : 1;
    }

    // Checks if device at given index is connected
    private boolean isConnectedAt(int index, List<AudioDevice> list) {
        // This tests socket state, not isConnected; only the upper bound of index is checked, so
        // callers pass 0 or 1.
        return list != null && index < list.size() && list.get(index).isSocketConnected();
    }

    /**
     * Releases resources for the specified device index.
     */
    public void releaseDevice(int index) {
        // An index past the end of the list, or one whose socket is down, is ignored without any
        // signal.
        if (isConnectedAt(index, channels)) {
            channels.get(index).release();
        }
    }

    /**
     * Release the audio bridge.
     */
    @Override
    public void shutdown() {
        // audioBridge is created only in init, so shutdown requires init to have run.
        audioBridge.disconnect();
    }

    /**
     * Set the sample rate for the active device.
     *
     * @param sampleRate Sample rate
     */
    @Override
    public void setSampleRate2(int sampleRate) {
        // Routes to the active index; if neither socket is up the active index is 0, and
        // setSampleRateAt then does nothing.
        setSampleRateAt(sampleRate, selectActiveIndex(channels));
    }

    /**
     * Flush the audio bridge.
     *
     * @param arg Unused
     */
    @Override
    public void flushAudio(long arg) {
        AudioBridge bridge = audioBridge;
        // arg is not used; the only effect is calling connect on the bridge, which is skipped when
        // init has not yet created one.
        if (bridge != null) bridge.connect();
    }

    /**
     * Set synchronization base timestamps for all devices.
     *
     * @param ntpTimeBase      NTP time base
     * @param elapsedTimeBase  Elapsed time base
     */
    @Override
    public void setSyncBase(long ntpTimeBase, long elapsedTimeBase) {
        // These are static assignments, so every instance and every reader of these fields sees
        // the latest pair.
        MultiDeviceManager.ntpTimeBase = ntpTimeBase;
        MultiDeviceManager.elapsedTimeBase = elapsedTimeBase;
    }

    /**
     * Set serial number for specific device.
     *
     * @param serialNumber Serial number
     * @param deviceIndex  Device index (0 or 1)
     */
    @Override
    public void setSerialNumber(String serialNumber, int deviceIndex) {
        // Like the other indexed setters without a fallback, an unconnected index makes this a
        // no-op.
        if (isConnectedAt(deviceIndex, channels)) {
            channels.get(deviceIndex).setSn(serialNumber);
        }
    }

    /**
     * Set whether to save original PCM data for all devices.
     *
     * @param shouldSave True to save original PCM data
     */
    @Override
    public void setSaveOriginalPcm(boolean shouldSave) {
        // Unlike the indexed setters, this reaches every entry regardless of socket state.
        for (AudioDevice dev : channels) {
            dev.saveOrgPcm(shouldSave);
        }
    }

    /**
     * Set NTP synchronization status for specific device.
     *
     * @param synced     True if NTP synced
     * @param deviceIndex Device index (0 or 1)
     */
    @Override
    public void setNtpSynced(boolean synced, int deviceIndex) {
        if (isConnectedAt(deviceIndex, channels)) {
            channels.get(deviceIndex).setNtpSyncFinished(synced);
        }
    }

    /**
     * Write data to specific device.
     *
     * @param data        Data to write
     * @param deviceIndex Device index (0 or 1)
     */
    @Override
    public void write2(byte[] data, int deviceIndex) {
        // Data for an unconnected index is dropped, and the caller gets no signal that nothing was
        // written.
        if (isConnectedAt(deviceIndex, channels)) {
            channels.get(deviceIndex).write(data);
        }
    }

    /**
     * Set number of channels for the active device.
     *
     * @param channels Number of channels
     */
    @Override
    public void setChannels3(int channels) {
        // this.channels is needed because the parameter shadows the list field.
        setChannelsAt(channels, selectActiveIndex(this.channels));
    }

    /**
     * Set number of channels for specific device.
     *
     * @param channels    Number of channels
     * @param deviceIndex Device index (0 or 1)
     */
    public void setChannelsAt(int channels, int deviceIndex) {
        // The parameter shadows the field here too, so the list is reached through this.channels.
        if (isConnectedAt(deviceIndex, this.channels)) {
            this.channels.get(deviceIndex).setChannels(channels);
        }
    }

    /**
     * Set sample rate for specific device.
     *
     * @param sampleRate  Sample rate
     * @param deviceIndex Device index (0 or 1)
     */
    @Override
    public void setSampleRateAt(int sampleRate, int deviceIndex) {
        if (isConnectedAt(deviceIndex, channels)) {
            channels.get(deviceIndex).setSampleRate(sampleRate);
        }
    }

    /**
     * Read audio frame from the active device.
     *
     * @return Audio frame data, or null if unavailable
     */
    @Override
    public byte[] readActiveFrame() {
        // Goes through readFrame, which checks the index again inside readFullFrame2.
        return readFrame(selectActiveIndex(channels));
    }

    /**
     * Check if any device is connected.
     *
     * @return True if any device is connected
     */
    @Override
    public boolean isAnyConnected() {
        // Only indexes 0 and 1 are checked.
        return isDeviceConnected(0) || isDeviceConnected(1);
    }

    /**
     * Check if specific device is connected.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return True if device is connected
     */
    @Override
    public boolean isDeviceConnected(int deviceIndex) {
        // Requires both a socket that is up and the device's own isConnected to report true.
        return isConnectedAt(deviceIndex, channels) && channels.get(deviceIndex).isConnected();
    }

    /**
     * Check if any socket is connected.
     *
     * @return True if any socket is connected
     */
    @Override
    public boolean isAnySocketConnected() {
        return isSocketConnected2(0) || isSocketConnected2(1);
    }

    /**
     * Check if socket for specific device is connected.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return True if socket is connected
     */
    @Override
    public boolean isSocketConnected2(int deviceIndex) {
        // isConnectedAt already tests isSocketConnected, so the result equals isConnectedAt for
        // this index.
        return isConnectedAt(deviceIndex, channels) && channels.get(deviceIndex).isSocketConnected();
    }

    /**
     * Get audio stream information for specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return Audio stream info, or null if unavailable
     */
    @Override
    public AudioStreamInfo getAudioStreamInfo2(int deviceIndex) {
        // Returns null when the index is out of range or its socket is down; there is no fallback
        // to device 0 here.
        return isConnectedAt(deviceIndex, channels) ? channels.get(deviceIndex).getAudioStreamInfo() : null;
    }

    /**
     * Release active device resources.
     */
    @Override
    public void releaseActive() {
        releaseDevice(selectActiveIndex(channels));
    }

    /**
     * Set read listener for specific device.
     *
     * @param listener    Read listener callback
     * @param deviceIndex Device index (0 or 1)
     */
    @Override
    public void setReadListener2(PlaybackCallback listener, int deviceIndex) {
        if (isConnectedAt(deviceIndex, channels)) {
            channels.get(deviceIndex).setReadListener(listener);
        } else if (!channels.isEmpty()) {
            // The listener goes to device 0 even when device 0 is not connected either; with an
            // empty list nothing happens.
            channels.get(0).setReadListener(listener);
        }
    }

    /**
     * Forward parameter to specific audio device.
     *
     * @param device Audio device instance
     * @param type   Parameter type
     * @param value  Parameter value (generic)
     * @param <T>    Type of value
     */
    @Override
    public <T> void forwardParameter(AudioDevice device, int type, T value) {
        // indexOf matches by equals and returns -1 for a device not in the list. Only devices
        // currently at position 0 or 1 are forwarded, using their present position, which may have
        // shifted after a removal.
        int index = channels.indexOf(device);
        if (index == 0 || index == 1) setParameter2(type, value, index);
    }

    /**
     * Get device information for specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return Device information, or null if unavailable
     */
    @Override
    public DeviceInfo getDeviceInfo2(int deviceIndex) {
        // Falls back to device 0's info when the index is not connected; returns null only when
        // the list is empty.
        if (isConnectedAt(deviceIndex, channels)) {
            return channels.get(deviceIndex).getDeviceInfo();
        } else if (!channels.isEmpty()) {
            return channels.get(0).getDeviceInfo();
        }
        return null;
    }

    /**
     * Get serial number for specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return Serial number string
     */
    @Override
    public String getSerialNumber(int deviceIndex) {
        // Returns an empty string rather than null when the index is not connected.
        return isConnectedAt(deviceIndex, channels) ? channels.get(deviceIndex).getSn() : "";
    }

    /**
     * Set extra gain for specific device.
     *
     * @param gainDb      Gain in decibels
     * @param deviceIndex Device index (0 or 1)
     */
    @Override
    public void setExtraGain2(double gainDb, int deviceIndex) {
        // Converts decibels to a linear amplitude factor, 10^(dB/20). For example, 0 dB gives 1.0,
        // 20 dB gives 10.0 and -6 dB gives about 0.501.
        double gain = Math.pow(10.0d, gainDb / 20.0d);
        if (isConnectedAt(deviceIndex, channels)) {
            // When the target index is not connected, the gain goes to device 0 instead, so a gain
            // meant for device 1 can land on device 0.
            channels.get(deviceIndex).setExtraGain(gain);
        } else if (!channels.isEmpty()) {
            channels.get(0).setExtraGain(gain);
        }
    }

    /**
     * Get parser factory for specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return Packet dispatcher instance
     */
    @Override
    public PacketDispatcher getParserFactory2(int deviceIndex) {
        // The index both selects the device and is passed on to it.
        return isConnectedAt(deviceIndex, channels) ? channels.get(deviceIndex).getParserFactory(deviceIndex) : null;
    }

    /**
     * Disconnect specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     */
    @Override
    public void disconnect2(int deviceIndex) {
        if (isConnectedAt(deviceIndex, channels)) {
            channels.get(deviceIndex).disconnect();
        } else if (!channels.isEmpty()) {
            // Through this fallback, disconnect2(0) always disconnects device 0 whenever the list
            // is non-empty. The null-device branch in init relies on this.
            channels.get(0).disconnect();
        }
    }

    /**
     * Read audio data frame from specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return Audio frame data, or null if unavailable
     */
    @Override
    public byte[] readFrame(int deviceIndex) {
        // Both this check and the one in readFullFrame2 return null for an unconnected index.
        return isConnectedAt(deviceIndex, channels) ? readFullFrame2(deviceIndex) : null;
    }

    /**
     * Get audio device instance by index.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return AudioDevice instance, or null if unavailable
     */
    @Override
    public AudioDevice getDevice(int deviceIndex) {
        if (isConnectedAt(deviceIndex, channels)) {
            return channels.get(deviceIndex);
        } else if (!channels.isEmpty()) {
            // Returns device 0 whenever the requested index is not socket-connected, so callers
            // cannot tell a fallback from a real match by the return value alone.
            return channels.get(0);
        }
        return null;
    }

    /**
     * Read full frame from specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return Full frame data, or null if unavailable
     */
    @Override
    public byte[] readFullFrame2(int deviceIndex) {
        return isConnectedAt(deviceIndex, channels) ? channels.get(deviceIndex).readFullFrame() : null;
    }

    /**
     * Get MAC address for specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return MAC address string
     */
    @Override
    public String getMacAddress2(int deviceIndex) {
        // Like getSerialNumber, this returns an empty string instead of null when the index is not
        // connected.
        return isConnectedAt(deviceIndex, channels) ? channels.get(deviceIndex).getMacAddress() : "";
    }

    /**
     * Set noise suppression mode for all devices.
     *
     * @param mode Mode value
     */
    @Override
    public void setNsMode(int mode) {
        // Applied to every entry, connected or not.
        for (AudioDevice dev : channels) {
            dev.setNsMode(mode);
        }
    }

    /**
     * Set parameter for specific device.
     *
     * @param param Parameter identifier
     * @param value Parameter value (generic)
     * @param <T>   Type of value
     * @param deviceIndex Device index (0 or 1)
     */
    @Override
    public <T> void setParameter2(int param, T value, int deviceIndex) {
        if (isConnectedAt(deviceIndex, channels)) {
            channels.get(deviceIndex).setParameter(param, value);
        } else if (channels.isEmpty() || param == 4 || param == 3 || param == 11) {
            return; // These parameters are not applied to the fallback device
        } else {
            channels.get(0).setParameter(param, value);
        }
    }

    /**
     * Set audio start time for all devices.
     *
     * @param startTime Start time
     */
    @Override
    public void setAudioStartTime(long startTime) {
        for (AudioDevice dev : channels) {
            // Null entries are skipped here, unlike the other loops over channels.
            if (dev != null) dev.setAudioStartTime(startTime);
        }
    }

    /**
     * Initialize the device manager with required callbacks and handlers.
     *
     * @param stateListener     Listener for connection state changes
     * @param uiHandler         First handler passed to each audio device
     * @param backgroundHandler Second handler passed to each audio device
     */
    @Override
    public void init(ConnectionStateListener stateListener, final Handler uiHandler, final Handler backgroundHandler) {
        // Stored for socketListener, which forwards every socket state change to it.
        listener = stateListener;
        // A new bridge is built on every init call, and it replaces the earlier reference.
        audioBridge = new BluetoothAudioBridge();

        // Devices are created only when the list is empty, so a later init keeps existing devices
        // and their settings; each device gets its own position as the third argument.
        if (channels.isEmpty()) {
            channels.add(new BluetoothAudioDevice(uiHandler, backgroundHandler, 0));
            channels.add(new BluetoothAudioDevice(uiHandler, backgroundHandler, 1));
        }

        // The bridge is started before its scan listener is attached.
        audioBridge.start();

        audioBridge.setListener(new DeviceScanListener() {
            @Override
            public void onConnectionChanged(boolean isConnected, BluetoothDevice device) {
                // A null device disconnects device 0 through disconnect2's fallback, and
                // disconnects device 1 only when its socket is up.
                if (device == null) {
                    disconnect2(0);
                    if (isConnectedAt(1, channels)) disconnect2(1);
                    return;
                }

                if (channels != null) {
                    // The list may have shrunk after socket disconnects, so missing positions are
                    // refilled with new devices before they are used.
                    for (int i = 0; i < 2; i++) {
                        if (i >= channels.size()) {
                            channels.add(new BluetoothAudioDevice(uiHandler, backgroundHandler, i));
                        }

                        AudioDevice dev = channels.get(i);
                        if (dev == null) {
                            dev = new BluetoothAudioDevice(uiHandler, backgroundHandler, i);
                        }

                        // Every event reattaches socketListener, so refilled devices also report
                        // their state changes.
                        dev.setOnSocketConnectListener(socketListener);

                        // Disconnect the device at this index when the bridge reports it disconnected
                        if (!isConnected && dev.getBleDevice() != null && device.getAddress().equals(dev.getBleDevice().getAddress())) {
                            // A disconnect report whose address matches this device disconnects it
                            // and ends the handling. A non-matching entry falls through to the
                            // connect check, which does nothing for a disconnect report.
                            dev.disconnect();
                            return;
                        }

                        // Connect if not already connected
                        if (isConnected && (dev.getBleDevice() == null ||
                                !device.getAddress().equals(dev.getBleDevice().getAddress())) &&
                                !dev.isSocketConnected() && !dev.isConnecting()) {
                            // Only the first device that has no address or a different one, no
                            // open socket and no connect in progress is connected, and then the
                            // loop stops. For example, with A at index 0 socket-connected and B
                            // reported, index 0 is skipped and B is connected at index 1.
                            dev.connect(device, 1500L);
                            return;
                        }
                    }
                }
            }
        });

        // Assign socket listeners for all channels
        channels.get(0).setOnSocketConnectListener(socketListener);
        // Both initial entries report socket changes through socketListener even before any bridge
        // event arrives.
        channels.get(1).setOnSocketConnectListener(socketListener);
    }

}
