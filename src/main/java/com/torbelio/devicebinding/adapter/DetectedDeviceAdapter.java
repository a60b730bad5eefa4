/*
 * Binds DetectedDeviceBean items to rows of the same item_binding_device_function_row layout used
 * for bound devices, each showing the device name and serial.
 */
package com.torbelio.devicebinding.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.jude.easyrecyclerview.c.e_2;
import com.torbelio.R;
import com.torbelio.detect.DetectedDeviceBean;

public class DetectedDeviceAdapter extends e_2<DetectedDeviceBean> {
    public DetectedDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.c.a_2 d(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses this one holder.
        return new com.torbelio.devicebinding.adapter.DetectedDeviceAdapter.DetectedDeviceViewHolder(parent);
    }

    private class DetectedDeviceViewHolder extends com.jude.easyrecyclerview.c.a_2<DetectedDeviceBean> {
        private AppCompatTextView nameText;
        private AppCompatTextView snText;

        DetectedDeviceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_binding_device_function_row);

            // The views are looked up once in the constructor and reused on every bind.
            nameText = a(R.id.binding_device_function_row_item_name);
            snText = a(R.id.binding_device_function_row_item_sn);
        }

        @Override
        public void f(DetectedDeviceBean bondDeviceItemBean) {
            nameText.setText(bondDeviceItemBean.getDeviceName());
            snText.setText(bondDeviceItemBean.getDeviceSn());
        }
    }
}
