/*
 * Redraws both device slots on every resume, so a device connected or lost while another screen
 * was on top shows up on return. showDevice fills one slot's rows from the DeviceManager singleton
 * and reports whether that slot is connected. onResume combines the two results to choose between
 * the device list and the empty view. Each slot's set row starts DeviceSetActivity for that slot's
 * index.
 */
package com.torbelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torbelio.binding.DeviceManagerLayoutBinding;
import com.torbelio.common.device.DeviceManager;

/**
 * Device management: name, serial number and firmware version of the two device slots of
 * DeviceManager, or the empty view when none is connected; a slot's "set" row opens its settings
 * (DeviceSetActivity).
 */
public class DeviceManagerActivity extends AppCompatActivity {

    private DeviceManagerLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceManagerLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.activityBack.setOnClickListener(v -> finish());
        // The first slot sends no position extra, so DeviceSetActivity falls back to its default
        // of 0.
        binding.deviceSet1.setOnClickListener(v -> startActivity(new Intent(this, DeviceSetActivity.class)));
        binding.deviceSet2.setOnClickListener(v -> startActivity(new Intent(this, DeviceSetActivity.class)
                .putExtra(DeviceSetActivity.KEY_POSITION, 1)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean first = showDevice(0, binding.device1Param,
                binding.device1Name, binding.device1Serial, binding.device1FirmwareVersion);
        boolean second = showDevice(1, binding.device2Param,
                binding.device2Name, binding.device2Serial, binding.device2FirmwareVersion);
        // Example: slot 0 disconnected and slot 1 connected gives first false and second true, so
        // the list shows with only the second row visible, and the empty view hides.
        binding.device.setVisibility(first || second ? View.VISIBLE : View.GONE);
        binding.deviceManagerDefault.setVisibility(first || second ? View.GONE : View.VISIBLE);
    }

    private static boolean showDevice(int pos, View param, TextView name, TextView serial, TextView firmware) {
        DeviceManager manager = DeviceManager.getInstance();
        boolean connected = manager.isDeviceConnected(pos);
        param.setVisibility(connected ? View.VISIBLE : View.GONE);
        // The text fields are written only for a connected slot; a hidden row keeps whatever text
        // it held before.
        if (connected) {
            name.setText(manager.getDeviceName(pos));
            serial.setText(manager.getDeviceSn(pos));
            firmware.setText(manager.getFirmwareVersion(pos));
        }
        return connected;
    }
}
