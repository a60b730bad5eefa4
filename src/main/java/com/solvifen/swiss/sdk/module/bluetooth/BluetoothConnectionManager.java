/*
 * Tracks Bluetooth devices that are connected through both the headset and A2DP profiles, and
 * reconnects when that set becomes empty. start() registers a broadcast receiver, creates the
 * handler and builds connectTask. connectTask requests both profile proxies and, 3000 ms later,
 * retries if either proxy is still missing. Once both proxies arrive, devices reported by both
 * profiles are added to connectedDevices and the listener is told; profile broadcasts then add or
 * remove devices, and losing the last one closes the proxies and reruns connectTask. Custom
 * broadcasts carrying a serial number let instances with different serials tell each other to
 * stand down, so connect() announces itself before opening proxies.
 */
package com.solvifen.swiss.sdk.module.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.solvifen.swiss.manager.log.AppLog;
import com.solvifen.swiss.sdk.SDKHelper;
import com.solvifen.swiss.sdk.util.ErrorLogger;
import com.solvifen.swiss.sdk.util.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage Bluetooth connection with A2DP and headset profile, to handle connection problem.
 */

public class BluetoothConnectionManager {

    private final String logTag = BluetoothConnectionManager.class.getSimpleName();             // Log显示的tag
    private BluetoothAdapter adapter;                                                           // 蓝牙适配器
    private BluetoothHeadset headset;                                                           // 蓝牙耳机配置文件代理对象
    private BluetoothA2dp a2dp;                                                                 // A2DP配置文件代理对象
    /**
     * Devices are matched by address, not identity. Only closeProxies clears the whole list, and
     * emptying it through a disconnect broadcast forces a reconnect.
     */
    private List<BluetoothDevice> connectedDevices;                                             // 当前已经连接的设备
    private DeviceScanListener listener;                                                        // 设备连接状态监听器
    private ConnectionReceiver receiver;                                                        // 连接广播接收器
    /**
     * Created in registerReceiver2 with the no-argument constructor, so start() must run on a
     * thread with a Looper, and every delayed task here runs on that thread.
     */
    private Handler handler;                                                                    // 连接任务调度
    /**
     * Set when connectTask starts, and cleared by closeProxies or by the 3000 ms check when a
     * proxy is missing. It stays true after both proxies arrive, so connect() is ignored until
     * disconnect() or the loss of the last device closes the proxies.
     */
    private volatile boolean connecting;                             // 连接是否正在执行

    private ProfileServiceListener profileListener;                                             // 蓝牙配置文件连接状态变化监听
    /**
     * Stays null when there is no default adapter, because initAdapter returns before building it.
     */
    private Runnable connectTask;                                                               // 连接任务

    public BluetoothConnectionManager() {
        this.connectedDevices = new ArrayList<BluetoothDevice>();
    }

    /**
     * 设备连接，加入已连接列表并通知监听器。
     *
     * @param device 设备
     */
    private void onDeviceConnected(BluetoothDevice device) {
        // Duplicates by address are dropped, so when the headset and A2DP broadcasts both report
        // the same device, the listener is notified only once.
        if (!containsDevice(connectedDevices, device)) {
            AppLog.info(logTag, "蓝牙设备连接 connected name = " + device.getName());
            connectedDevices.add(device);
            notifyListener(true, device);
        }
    }

    /**
     * 设备断开连接，从已连接列表中移除并通知监听器；列表为空时重新连接。
     *
     * @param address 设备地址
     */
    private void onDeviceDisconnected(String address) {
        for (BluetoothDevice device : connectedDevices) {
            if (device.getAddress().equals(address)) {
                AppLog.info(logTag, "蓝牙设备断开连接 disconnect name = " + device.getName());
                notifyListener(false, device);
                // Every removal of a tracked device is reported under code 100201, whether it
                // comes from a profile broadcast or a reconnect request.
                ErrorLogger.report(100201, "DeviceName : " + device.getName());
                // Removing during the for-each works only because the loop breaks right after;
                // continuing the iteration would throw ConcurrentModificationException.
                connectedDevices.remove(device);
                if (connectedDevices.isEmpty()) {
                    AppLog.info(logTag, "force reconnect");
                    // closeProxies resets connecting first. connectTask is then posted directly
                    // rather than through connect(), so no cancel-connect hint is sent and the
                    // 1000 ms wait is skipped.
                    closeProxies();
                    handler.postDelayed(connectTask, 50);
                }

                break;
            }
        }
    }

    /**
     * 连接状态变化监听
     *
     * @param connected 连接或者断开，true连接，false断开
     * @param device    设备
     */
    private void notifyListener(boolean connected, BluetoothDevice device) {
        DeviceScanListener l = listener;
        if (l != null) {
            // A null device, as sent by disconnect(), is always reported as disconnected.
            l.onConnectionChanged(connected && device != null, device);
        }
    }

    /**
     * 查找设备是否在连接列表中
     */
    private static boolean containsDevice(List<BluetoothDevice> list, BluetoothDevice device) {
        boolean contains = false;
        for (BluetoothDevice d : list) {
            // The device passed in must be non-null, since its address is read for every
            // comparison.
            if (d.getAddress().equals(device.getAddress())) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * 注册广播接收器
     */
    private void registerReceiver2() {
        IntentFilter con = new IntentFilter();
        con.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        con.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        con.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        con.addAction("action_swiss_other_app_connect");
        con.addAction("action_swiss_reconnect");
        receiver = new ConnectionReceiver();
        SDKHelper.getContext().registerReceiver(receiver, con);
        handler = new Handler();
    }

    /**
     * 初始化蓝牙适配器和连接任务
     */
    private void initAdapter() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            // profileListener and connectTask are left null on this path.
            AppLog.info("10002", "Device does not support Bluetooth");
            return;
        }
        profileListener = new ProfileServiceListener();
        connectTask = new Runnable() {
            @Override
            public void run() {
                connecting = true;
                AppLog.debug(logTag, "get profile proxies");
                // Both requests are asynchronous and their results arrive in
                // ProfileServiceListener; the check below runs 3000 ms later whether or not they
                // have arrived.
                adapter.getProfileProxy(SDKHelper.getContext(), profileListener, BluetoothProfile.HEADSET);
                adapter.getProfileProxy(SDKHelper.getContext(), profileListener, BluetoothProfile.A2DP);
                scheduleReconnect();
            }
        };
    }

    /**
     * 连接指定时间后检测是否连接成功，没有则尝试重新连接
     */
    private void scheduleReconnect() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (adapter.isEnabled() && !adapter.getBondedDevices().isEmpty()) {
                    if (headset == null || a2dp == null) {
                        AppLog.debug(logTag, "reconnect");
                        // connecting must be cleared before calling connect(), because connect()
                        // returns at once while the flag is true.
                        connecting = false;
                        connect();
                    }
                } else if (headset == null || a2dp == null) {
                    // no proxies while Bluetooth is off or nothing is bonded: STATE_ON connects again
                    connecting = false;
                }
            }
        }, 3000);
    }

    /**
     * 关闭配置文件代理并清空已连接设备
     */
    private void closeProxies() {
        if (adapter == null) {
            return;
        }
        connectedDevices.clear();

        if (headset != null) {
            AppLog.debug(logTag, "close Headset proxy");
            adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
            headset = null;
        }
        if (a2dp != null) {
            AppLog.debug(logTag, "close A2dp proxy");
            adapter.closeProfileProxy(BluetoothProfile.A2DP, a2dp);
            a2dp = null;
        }

        // This lets the next connect() or a scheduled check start a fresh attempt.
        connecting = false;
    }

    /**
     * 蓝牙设备连接
     */
    private void connectBondedDevices() {
        // Only reached once both proxies are set, so headset and a2dp are non-null here.
        if (adapter.getBondedDevices().isEmpty()) {
            return;
        }
        for (BluetoothDevice device : headset.getConnectedDevices()) {
            // A device counts only if both profiles list it. For example, if the headset lists A
            // and B but A2DP lists only A, then A is added and B is just logged.
            if (containsDevice(a2dp.getConnectedDevices(), device)) {
                // both device of A2DP and Headset are connected
                if (adapter.isDiscovering()) {
                    adapter.cancelDiscovery();
                }
                onDeviceConnected(device);
            } else {
                AppLog.debug(logTag, "unknown " + device.getName() + ":" + device.getAddress());
            }
        }
    }

    /**
     * Must be called before connect(), which uses the handler created here.
     */
    public void start() {
        registerReceiver2();
        initAdapter();
    }

    /**
     * 连接监听
     */
    public void setListener(DeviceScanListener listener) {
        this.listener = listener;
    }

    /**
     * 广播取消连接提示，并延时执行连接任务。
     */
    public void connect() {
        if (connecting) {
            // already connecting
            return;
        }

        // Drops any pending task, so repeated calls inside the 1000 ms window leave only one
        // queued.
        handler.removeCallbacks(connectTask);
        disconnect();
        AppLog.debug(logTag, SDKHelper.getSerialNumber() + " ask INTENT_HINT_CANCEL_CONNECT");
        // Other instances handle this hint in the default branch of the other-app case. One that
        // is connecting disconnects and replies with a disconnect hint; one that is idle drops its
        // queued connectTask.
        ErrorReporter.sendOtherAppConnect("swiss_intent_hint_cancel_connect");
        // The 1000 ms delay leaves a window for those replies to arrive before the proxies are
        // requested.
        handler.postDelayed(connectTask, 1000);
    }

    /**
     * 断开全部连接，通知监听器并关闭配置文件代理
     */
    public void disconnect() {
        if (!connectedDevices.isEmpty()) {
            AppLog.info(logTag, "蓝牙全部断开");
            // A single notification with a null device is sent, rather than one per device.
            notifyListener(false, null);
        }

        closeProxies();
    }

    private class ProfileServiceListener implements BluetoothProfile.ServiceListener {

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            switch (profile) {
                case BluetoothProfile.HEADSET:
                    AppLog.debug(logTag, "Headset connected");
                    headset = (BluetoothHeadset) proxy;
                    break;
                case BluetoothProfile.A2DP:
                    AppLog.debug(logTag, "A2dp connected");
                    a2dp = (BluetoothA2dp) proxy;
                    break;
            }

            // Whichever proxy arrives second triggers the scan, so the order in which they connect
            // does not matter.
            if (headset != null && a2dp != null) {
                connectBondedDevices();
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {

            // Only the proxy field is cleared here; connectedDevices and connecting are left as
            // they are.
            switch (profile) {
                case BluetoothProfile.HEADSET:
                    AppLog.debug(logTag, "Headset disconnected");
                    headset = null;
                    break;
                case BluetoothProfile.A2DP:
                    AppLog.debug(logTag, "A2dp disconnected");
                    a2dp = null;
                    break;
            }
        }

    }

    /**
     * Receives Bluetooth state changes and the connect hints exchanged between apps using this SDK,
     * so that only one app holds the connection at a time.
     */
    protected final class ConnectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The Integer.MIN_VALUE default matches neither case, so broadcasts without
                    // the state extra are ignored.
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE)) {
                        case BluetoothAdapter.STATE_ON:
                            AppLog.debug(logTag, "STATE_ON");
                            connect();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            AppLog.debug(logTag, "STATE_OFF");
                            disconnect();
                            break;
                    }
                    break;
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // A missing state extra is treated as disconnected, while intermediate states
                    // such as connecting fall through with no effect.
                    switch (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)) {
                        case BluetoothProfile.STATE_CONNECTED:
                            AppLog.debug(logTag, "STATE_CONNECTED");
                            // Each profile sends its own broadcast, so the device is added on
                            // whichever one arrives after both connected lists contain it. Before
                            // both proxies exist, nothing is added here.
                            if (headset != null && a2dp != null && containsDevice(headset.getConnectedDevices(), device) && containsDevice(a2dp.getConnectedDevices(), device)) {
                                onDeviceConnected(device);
                            }
                            break;
                        case BluetoothProfile.STATE_DISCONNECTED:
                            AppLog.debug(logTag, "STATE_DISCONNECTED");
                            // A disconnect from either profile alone removes the device.
                            onDeviceDisconnected(device.getAddress());
                            break;
                    }

                    break;
                case "action_swiss_reconnect":
                    String sn = intent.getStringExtra("swiss_intent_key");
                    // Acts only on requests carrying this instance's serial number; the hint extra
                    // is treated as the address of the device to drop.
                    if (SDKHelper.getSerialNumber().equals(sn)) {
                        onDeviceDisconnected(intent.getStringExtra("swiss_intent_hint"));
                    }
                    break;
                case "action_swiss_other_app_connect":
                    sn = intent.getStringExtra("swiss_intent_key");
                    String hint = intent.getStringExtra("swiss_intent_hint");
                    // Null is turned into an empty string because switching on a null String
                    // throws NullPointerException. The empty hint then falls to the default
                    // branch.
                    if (hint == null) {
                        hint = "";
                    }
                    switch (hint) {
                        case "swiss_intent_hint_connect":
                        case "swiss_intent_hint_disconnect":
                            // A connect or disconnect hint from another serial is answered with
                            // cancel-connect. If this instance is idle it also calls connect(),
                            // which sends that hint once more.
                            if (!SDKHelper.getSerialNumber().equals(sn)) {
                                AppLog.debug(logTag, sn + " answer INTENT_HINT_CANCEL_CONNECT");
                                ErrorReporter.sendOtherAppConnect("swiss_intent_hint_cancel_connect");
                                if (!connecting) {
                                    connect();
                                }
                            }
                            break;
                        default:
                            // The default branch covers the cancel-connect hint and the empty
                            // hint. A connecting instance gives up its proxies and confirms with a
                            // disconnect hint; an idle one only drops its queued task.
                            if (!SDKHelper.getSerialNumber().equals(sn)) {
                                if (connecting) {
                                    disconnect();
                                    AppLog.debug(logTag, sn + " confirm INTENT_HINT_DISCONNECT");
                                    ErrorReporter.sendOtherAppConnect("swiss_intent_hint_disconnect");
                                } else {
                                    AppLog.debug(logTag, sn + " remove connect task");
                                    handler.removeCallbacks(connectTask);
                                }
                            }
                            return;
                    }
                    break;
                default:
                    return;
            }
        }
    }

}
