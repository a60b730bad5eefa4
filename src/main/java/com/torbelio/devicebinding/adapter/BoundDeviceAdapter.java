/*
 * Binds BindingDeviceItemBean items to rows of the item_binding_device_function_row layout, each
 * showing the device name and serial.
 */
package com.torbelio.devicebinding.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.jude.easyrecyclerview.c.e_2;
import com.torbelio.R;
import com.torbelio.models.resp.BindingDeviceItemBean;

public class BoundDeviceAdapter extends e_2<BindingDeviceItemBean> {
    public BoundDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.c.a_2 d(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new com.torbelio.devicebinding.adapter.BoundDeviceAdapter.BoundDeviceViewHolder(parent);
    }

    private class BoundDeviceViewHolder extends com.jude.easyrecyclerview.c.a_2<BindingDeviceItemBean> {
        private AppCompatTextView nameText;
        private AppCompatTextView snText;

        BoundDeviceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_binding_device_function_row);

            // The two text views are looked up once per holder and reused each time the row is
            // bound.
            nameText = a(R.id.binding_device_function_row_item_name);
            snText = a(R.id.binding_device_function_row_item_sn);
        }

        @Override
        public void f(BindingDeviceItemBean bondDeviceItemBean) {
            nameText.setText(bondDeviceItemBean.getDeviceName());
            snText.setText(bondDeviceItemBean.getDeviceSn());
        }
    }
}
