package com.solvifen.swiss.device;

import android.bluetooth.BluetoothDevice;

import com.solvifen.swiss.callback.PlaybackCallback;
import com.solvifen.swiss.sdk.connection.ConnectionStateListener;
import com.solvifen.swiss.sdk.packet.PacketDispatcher;

import java.io.Serializable;

/**
 * Extends Serializable, so implementing classes must have serializable fields or mark them
 * transient for serialization to succeed.
 */
public interface AudioDevice extends Serializable {

	/**
	 * Connect the sdk to the specific device
	 * 
	 * @param bluetoothDevice bluetooth device
	 */
	void connect(BluetoothDevice bluetoothDevice, long timeTamps);

	/**
	 * Read the audio frame from sdk
	 * 
	 * @return the audio frame which is read
	 */
	byte[] readFullFrame();

	/**
	 * Disconnect the sdk
	 */
	void disconnect();

	/**
	 * The length is passed separately, so only part of the array may be meant.
	 */
	void backUp(byte[] mdata, int mlen);

	void release();

	void setReadListener(PlaybackCallback callback);

	/**
	 * Overload of the PlaybackCallback version. A null argument matches both, so the caller must
	 * cast it.
	 */
	void setReadListener(PlaybackCallback.SegmentCallback callback);

	/**
	 * Set the audio's sample rate.
	 */
	void setSampleRate(int sr);

	/**
	 * Set the audio's channels.
	 */
	void setChannels(int channelNum);

	/**
	 * Expand the length of the audio data
	 * 
	 * @return the data which has been expanded
	 */
	byte[] expandWithRecived(byte[] data, int size);

	/**
	 * Expand the audio data which had no received
	 */
	byte[] expandNoRecived(int size);

	boolean isConnected();

	boolean isConnecting();

	boolean isSocketConnected();

	String getMacAddress();

	BluetoothDevice getBleDevice();

	void setBleDevice(BluetoothDevice bleDevice);

	String getSn();

	void setSn(String sn);

	void setAudioStartTime(long time);

	void setNtpSyncFinished(boolean finished);

	void setOnSocketConnectListener(ConnectionStateListener mListener);

	DeviceInfo getDeviceInfo();

	com.solvifen.swiss.sdk.AudioStreamInfo getAudioStreamInfo();

	void saveOrgPcm(boolean save);

	void setExtraGain(double gain);

	void setNsMode(int mode);

	void setPos(int pos);

	int getPos();

	void write(byte[] command);


	<T> void setParameter(int code, T value);

	PacketDispatcher getParserFactory(int type);
}
