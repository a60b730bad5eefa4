/*
 * Shows a row of device tiles whose items are drawable resource ids, each with a battery icon,
 * microphone state and a background-music marker. holders and batteryLevels each have two slots,
 * so positions must be 0 or 1. onBindViewHolder records the latest holder for each position. The
 * jack-status listener and animateRotation act on that record, so they reach only items that have
 * been bound at least once. The listener is registered with the DeviceManager singleton in the
 * constructor and stays registered until release is called.
 */
package com.torbelio.devices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.torbelio.R;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.device.DeviceUtils;
import com.torbelio.devices.base.BaseAdapter;
import com.torbelio.devices.holder.BaseViewHolder;
import com.torbelio.effects.AnimationUtils2;
import com.torbelio.paramsetting.BatteryIconHelper;
import com.torbelio.viewmodel.device.MikeStateData;
import com.solvifen.swiss.callback.SwitchCallback;

public class RecordListAdapter extends BaseAdapter<Integer> {
    public static final String TAG5 = "b";

    private final BaseViewHolder[] holders;
    /**
     * Both slots report 100 until setBatteryLevel stores a value.
     */
    private final int[] batteryLevels = new int[]{100, 100};
    private MikeStateData mikeStateData;
    /**
     * Starts at 2, which matches neither position 0 nor 1, so no item shows the music animation
     * until setBgmPlayValue picks one.
     */
    private int bgmPlayValue = 2;
    private boolean isLand = false;
    private final SwitchCallback jackStatusListener;

    public RecordListAdapter(Context context, boolean isLand) {
        super(context);
        this.isLand = isLand;
        this.holders = new BaseViewHolder[2];

        jackStatusListener = new SwitchCallback() {
            @Override
            public void onOn(boolean state, int index) {
                // A false state hides the external mike image of that slot, and a true state does
                // nothing here. Slots not yet bound are skipped.
                if (!state) {
                    if (holders.length > index && holders[index] != null) {
                        View mikeImage = holders[index].findViewById(R.id.external_mike_img);
                        mikeImage.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onOff(boolean state, int index) {
                // The image is shown only for devices that the DeviceUtils check accepts as
                // standard, and only when state is true.
                if (!DeviceUtils.isStandardDevice(DeviceManager.getInstance().getDeviceName(index))) {
                    return;
                }
                if (state) {
                    if (holders.length > index && holders[index] != null) {
                        View mikeImage = holders[index].findViewById(R.id.external_mike_img);
                        mikeImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        DeviceManager.getInstance().addJackStatusListener(jackStatusListener);
    }

    /**
     * Stops the jack-status callbacks; the owning screen calls this when it is destroyed.
     */
    public void release() {
        DeviceManager.getInstance().removeJackStatusListener(jackStatusListener);
    }

    private void onItemClick(BaseViewHolder holder, final int position, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(holder.itemView, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        ImageView img = holder.findViewById(R.id.device_img);
        ImageView batteryImg = holder.findViewById(R.id.battery_img);

        ImageView finaceBatteryImg = holder.findViewById(R.id.finalace_battery_img);
        View deviceMikeView = holder.findViewById(R.id.device_mike_container);
        View externalMikeView = holder.findViewById(R.id.external_mike_container);
        View animView = holder.findViewById(R.id.record_top_bgm_anim);

        if (bgmPlayValue == position) {
            animView.setVisibility(View.VISIBLE);
        } else {
            animView.setVisibility(View.GONE);
        }
        // The slot is overwritten on each bind, so after recycling it points at whichever holder
        // last showed this position.
        holders[position] = holder;

        img.setImageResource(items.get(position));
        img.setTag(items.get(position));

        // The icon depends both on the stored level and on which device drawable the item is.
        int resId = BatteryIconHelper.getBatteryIcon(batteryLevels[position], items.get(position));
        batteryImg.setVisibility(View.VISIBLE);

        // The icon_finalace device uses its own battery view, so after each bind exactly one of
        // the two battery views is visible.
        if(items.get(position) == R.mipmap.icon_finalace){
            batteryImg.setVisibility(View.GONE);
            finaceBatteryImg.setVisibility(View.VISIBLE);
            finaceBatteryImg.setImageResource(resId);
        }else{
            finaceBatteryImg.setVisibility(View.GONE);
            batteryImg.setVisibility(View.VISIBLE);
            batteryImg.setImageResource(resId);
        }

        holder.itemView.setOnClickListener(view -> onItemClick(holder, position, view));

        // Without state data, the mike views keep whatever alpha and visibility the recycled view
        // last had. An alpha of 0.4 dims a mike that is off.
        if (mikeStateData != null) {
            deviceMikeView.setAlpha(mikeStateData.isMikeOn(position) ? 1f : 0.4f);
            externalMikeView.setVisibility(mikeStateData.isExtraMikePlugin(position) ? View.VISIBLE : View.GONE);
            externalMikeView.setAlpha(mikeStateData.isExtraMikeState(position) ? 1f : 0.4f);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, so params are built and
        // set below.
        BaseViewHolder vh = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device_list, null));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses the shorter screen side, so the tile size is the same in either orientation. For
        // example, a 1080 by 2340 display gives 1080 / 9 = 120 pixels. This value sets the width
        // when isLand is false and the height otherwise.
        int width = Math.min(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);

        if (!isLand) {
            layoutParams.width = width / 9;
        } else {
            layoutParams.height = width / 9;
        }

        vh.itemView.setLayoutParams(layoutParams);
        return vh;
    }

    public void setMikeState(MikeStateData stateData) {
        this.mikeStateData = stateData;
        // Every item is rebound because mike state can differ at each position, while
        // setBatteryLevel refreshes only one.
        notifyDataSetChanged();
    }

    public void setBgmPlayValue(int bgmPlay) {
        this.bgmPlayValue = bgmPlay;
        notifyDataSetChanged();
    }

    public void setBatteryLevel(int level, int position) {
        batteryLevels[position] = level;
        notifyItemChanged(position);
    }

    public void animateRotation(int startAngle, int targetAngle) {
        for (BaseViewHolder holder : holders) {
            // Slots stay empty until their item has been bound
            if (holder == null) {
                continue;
            }
            View targetView = holder.findViewById(R.id.device_layout);
            AnimationUtils2.rotateViews(startAngle, targetAngle, null, targetView);
        }
    }
}
