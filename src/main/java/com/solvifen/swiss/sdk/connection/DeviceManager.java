package com.solvifen.swiss.sdk.connection;

import android.os.Handler;

import com.solvifen.swiss.callback.PlaybackCallback;
import com.solvifen.swiss.device.AudioDevice;
import com.solvifen.swiss.device.DeviceInfo;
import com.solvifen.swiss.sdk.AudioStreamInfo;
import com.solvifen.swiss.sdk.packet.PacketDispatcher;

/**
 * Device manager interface for managing multiple Bluetooth audio devices.
 * Provides unified control over device connection, audio data, and configuration.
 */
public interface DeviceManager {

    /**
     * Initialize the device manager with required callbacks and handlers.
     *
     * @param stateListener     Listener for connection state changes
     * @param uiHandler         First handler passed to each audio device
     * @param backgroundHandler Second handler passed to each audio device
     */
    void init(ConnectionStateListener stateListener, Handler uiHandler, Handler backgroundHandler);

    /**
     * Release the audio bridge.
     */
    void shutdown();

    /**
     * Set the sample rate for the active device.
     *
     * @param sampleRate Sample rate
     */
    void setSampleRate2(int sampleRate);

    /**
     * Flush the audio bridge.
     *
     * @param arg Unused
     */
    void flushAudio(final long arg);

    /**
     * Set synchronization base timestamps for all devices.
     *
     * @param ntpTimeBase      NTP time base
     * @param elapsedTimeBase  Elapsed time base
     */
    void setSyncBase(long ntpTimeBase, long elapsedTimeBase);

    /**
     * Set serial number for specific device.
     *
     * @param serialNumber Serial number
     * @param deviceIndex  Device index (0 or 1)
     */
    void setSerialNumber(String serialNumber, int deviceIndex);

    /**
     * Set whether to save original PCM data for all devices.
     *
     * @param shouldSave True to save original PCM data
     */
    void setSaveOriginalPcm(boolean shouldSave);

    /**
     * Set NTP synchronization status for specific device.
     *
     * @param synced     True if NTP synced
     * @param deviceIndex Device index (0 or 1)
     */
    void setNtpSynced(boolean synced, int deviceIndex);

    /**
     * Write data to specific device.
     *
     * @param data        Data to write
     * @param deviceIndex Device index (0 or 1)
     */
    void write2(byte[] data, int deviceIndex);

    /**
     * Set number of channels for the active device.
     *
     * @param channels Number of channels
     */
    void setChannels3(int channels);

    /**
     * Set sample rate for specific device.
     *
     * @param sampleRate  Sample rate
     * @param deviceIndex Device index (0 or 1)
     */
    void setSampleRateAt(int sampleRate, int deviceIndex);

    /**
     * Read audio frame from the active device.
     *
     * @return Audio frame data, or null if unavailable
     */
    byte[] readActiveFrame();

    /**
     * Check if any device is connected.
     *
     * @return True if any device is connected
     */
    boolean isAnyConnected();

    /**
     * Check if specific device is connected.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return True if device is connected
     */
    boolean isDeviceConnected(int deviceIndex);

    /**
     * Check if any socket is connected.
     *
     * @return True if any socket is connected
     */
    boolean isAnySocketConnected();

    /**
     * Check if socket for specific device is connected.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return True if socket is connected
     */
    boolean isSocketConnected2(int deviceIndex);

    /**
     * Get audio stream information for specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return Audio stream info, or null if unavailable
     */
    AudioStreamInfo getAudioStreamInfo2(int deviceIndex);

    /**
     * Release active device resources.
     */
    void releaseActive();

    /**
     * Set read listener for specific device.
     *
     * @param listener    Read listener callback
     * @param deviceIndex Device index (0 or 1)
     */
    void setReadListener2(PlaybackCallback listener, int deviceIndex);

    /**
     * Forward parameter to specific audio device.
     *
     * @param device Audio device instance
     * @param type   Parameter type
     * @param value  Parameter value (generic)
     * @param <T>    Type of value
     */
    <T> void forwardParameter(AudioDevice device, int type, final T value);

    /**
     * Get device information for specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return Device information, or null if unavailable
     */
    DeviceInfo getDeviceInfo2(int deviceIndex);

    /**
     * Get serial number for specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return Serial number string
     */
    String getSerialNumber(int deviceIndex);

    /**
     * Set extra gain for specific device.
     *
     * @param gainDb      Gain in decibels
     * @param deviceIndex Device index (0 or 1)
     */
    void setExtraGain2(double gainDb, int deviceIndex);

    /**
     * Get parser factory for specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return Packet dispatcher instance
     */
    PacketDispatcher getParserFactory2(int deviceIndex);

    /**
     * Disconnect specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     */
    void disconnect2(int deviceIndex);

    /**
     * Read audio data frame from specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return Audio frame data, or null if unavailable
     */
    byte[] readFrame(int deviceIndex);

    /**
     * Get audio device instance by index.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return AudioDevice instance, or null if unavailable
     */
    AudioDevice getDevice(int deviceIndex);

    /**
     * Read full frame from specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return Full frame data, or null if unavailable
     */
    byte[] readFullFrame2(int deviceIndex);

    /**
     * Get MAC address for specific device.
     *
     * @param deviceIndex Device index (0 or 1)
     * @return MAC address string
     */
    String getMacAddress2(int deviceIndex);

    /**
     * Set noise suppression mode for all devices.
     *
     * @param mode Mode value
     */
    void setNsMode(int mode);

    /**
     * Set parameter for specific device.
     *
     * @param param Parameter identifier
     * @param value Parameter value (generic)
     * @param <T>   Type of value
     * @param deviceIndex Device index (0 or 1)
     */
    <T> void setParameter2(int param, T value, int deviceIndex);

    /**
     * Set audio start time for all devices.
     *
     * @param startTime Start time
     */
    void setAudioStartTime(long startTime);

}
