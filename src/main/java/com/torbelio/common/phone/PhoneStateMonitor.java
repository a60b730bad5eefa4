/*
 * Process-wide singleton that tracks telephone call state and tells registered PhoneCallListeners
 * when a call starts, is answered or goes idle. register installs a broadcast receiver. The first
 * phone-state broadcast fetches the TelephonyManager and attaches phoneStateListener once. The
 * listener keeps the public calling flag current and uses inCall to tell an answered incoming call
 * from an outgoing one. unregister removes the receiver and drops the TelephonyManager reference.
 */
package com.torbelio.common.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class PhoneStateMonitor {

    /**
     * The holder class delays creating the instance until getInstance first runs, and JVM class
     * initialisation makes that creation happen once across threads.
     */
    private static final class SingletonHolder {
        public static final PhoneStateMonitor INSTANCE = new PhoneStateMonitor();
    }

    public static PhoneStateMonitor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Context context;

    private TelephonyManager telephonyManager;

    public interface PhoneCallListener {
        void onCallAnswered();
        void onCallStarted();
        void onCallIdle();
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice; remove takes out one
     * occurrence.
     */
    private final List<PhoneCallListener> listeners = new ArrayList<>();

    public void addListener(PhoneCallListener phoneListener) {
        if (phoneListener != null) {
            listeners.add(phoneListener);
        }
    }

    public void removeListener(PhoneCallListener phoneStateListeners) {
        if (listeners.isEmpty()) return;
        listeners.remove(phoneStateListeners);
    }

    /**
     * Keeps the given context for unregister, so the caller decides which context's lifetime the
     * receiver follows.
     */
    public void register(Context context) {
        this.context = context;
        IntentFilter callFilter = new IntentFilter();
        callFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        callFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        this.context.registerReceiver(callStateReceiver, callFilter);
    }

    /**
     * Makes sure listen is called once, however many broadcasts arrive.
     */
    private boolean listening = false;

    /**
     * True from ringing until idle, which marks the current call as incoming.
     */
    private boolean inCall = false;

    /**
     * True while ringing or off-hook, false after idle.
     */
    public boolean calling = false;

    public boolean isCalling() {
        return calling;
    }

    public void setCalling(boolean calling)  {
        this.calling = calling;
    }

    private BroadcastReceiver callStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            // Outgoing-call broadcasts are ignored here; only phone-state changes attach the
            // listener.
            if (!action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null && !listening) {
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    listening = true;
                }
            }
        }

    };

    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:{
                    setCalling(false);
                    for (PhoneCallListener observer : listeners) {
                        observer.onCallIdle();
                    }
                    inCall = false;
                } break;
                // Ringing notifies no listeners; it only marks the call as incoming.
                case TelephonyManager.CALL_STATE_RINGING:{
                    setCalling(true);
                    inCall = true;
                } break;
                case TelephonyManager.CALL_STATE_OFFHOOK:{
                    setCalling(true);
                    // E.g. RINGING then OFFHOOK gives onCallAnswered, while dialing out goes
                    // straight to OFFHOOK and gives onCallStarted.
                    if (inCall) {
                        for (PhoneCallListener listener : listeners) {
                            listener.onCallAnswered();
                        }
                    }else {
                        for (PhoneCallListener listener : listeners) {
                            listener.onCallStarted();
                        }
                    }
                } break;
            }
        }
    };

    public void unregister() {
        if (callStateReceiver != null && context != null) {
            context.unregisterReceiver(callStateReceiver);
            // Setting the receiver to null makes a second unregister do nothing.
            callStateReceiver = null;
        }
        if (telephonyManager != null) {
            telephonyManager = null;
        }
    }

    private PhoneStateMonitor(){
        super();
    }
}
