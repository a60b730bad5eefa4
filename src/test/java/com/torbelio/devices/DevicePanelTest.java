package com.torbelio.devices;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.swiss.sdk.protocol.CommandCodes.AuthType;
import com.solvifen.swiss.sdk.protocol.CommandCodes.DeviceModel;
import com.torbelio.R;
import com.torbelio.activity.RecordActivity;
import com.torbelio.binding.ActMainBinding;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.host.WirelessMic;
import com.torbelio.main.MainScreenTest;

import java.time.Duration;

/**
 * The main screen (MainScreenTest: the app as the launcher starts it, the SmartMike+ stand-in connected) and
 * the device panel that the audio button of its set list opens; mics of other models are switched on in
 * the first one's place.
 */
public abstract class DevicePanelTest extends MainScreenTest {
    /**
     * Null until connect() first opens the main screen; every later connect() reuses this activity
     * and binding, so the panel stays open across mics.
     */
    protected RecordActivity activity;
    protected ActMainBinding binding;

    /** Switches a mic of this model on, the one before it off; connect() then waits for the app to take it. */
    protected WirelessMic switchOn(DeviceModel model) {
        // The previous mic goes off before the new one is installed, and the field is replaced so
        // connect() compares against the new mic's serial.
        mic.powerOff();
        return mic = WirelessMic.install(app, model);
    }

    /** Waits until the app has taken the mic switched on last (the main screen is opened first if need be). */
    protected void connect() {
        if (activity == null) {
            activity = openMain();
            // The first child of the content view is the root of the layout the activity set,
            // which ActMainBinding binds to.
            binding = ActMainBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        }
        // Being connected alone is not enough after a switch; the serial check ties slot 0 to the
        // mic switched on last.
        await(() -> DeviceManager.getInstance().isDeviceConnected(0)
                && mic.serialNumber().equals(DeviceManager.getInstance().getDeviceSn(0)), "mic not taken");
        idle();
    }

    protected void connect(DeviceModel model) {
        switchOn(model);
        connect();
    }

    /** The audio button of the set list. */
    protected void openPanel() {
        if (activity == null) connect();
        binding.recordSetList.audioSetOnClick.performClick();
        idle();
    }

    /**
     * The view of an item of a list on the panel, scrolled to. The generated layouts can leave a list no
     * room; such a list is given the screen's width, as the app's layout would.
     */
    protected View item(int listId, int position) {
        RecyclerView list = find(listId);
        list.scrollToPosition(position);
        idle();
        // Without a layout pass the list holds no view holders, so the lookup below would find
        // nothing. Measuring it at the screen width by 200 px lets it bind the item.
        if (list.getWidth() == 0) {
            int width = app.getResources().getDisplayMetrics().widthPixels;
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, width, 200);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) fail(app.getResources().getResourceEntryName(listId) + " shows no item " + position);
        // fail() throws, so holder is non-null here.
        return holder.itemView;
    }

    /** Taps an item of a list on the panel. */
    protected void tap(int listId, int position) {
        item(listId, position).performClick();
        idle();
    }

    /**
     * Drags a seek bar of the panel to progress as a finger does: touch, progress from the user, release (the
     * layouts here are not sized, so the seek bar's listener gets the touch's calls).
     */
    protected void drag(int seekBarId, int progress) {
        SeekBar bar = find(seekBarId);
        if (!bar.isEnabled()) fail(app.getResources().getResourceEntryName(seekBarId) + " is disabled");
        // setProgress() alone reports fromUser false. The listener is therefore called directly
        // with true, bracketed by start and stop tracking, as a finger would.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
        idle();
    }

    /**
     * Slides the band at position of an EQ list to gain (dB): the band's bar is given the height a layout
     * would give it and touched where that gain lies (its progress is the gain offset by 12, of 100).
     */
    protected void slideBand(int listId, int position, int gain) {
        View bar = item(listId, position).findViewById(R.id.item_eq_setting_seekbar);
        bar.layout(0, 0, 40, 200);
        // The bar runs 0 at the bottom to 100 at the top; the 0.5 aims at the middle of a step.
        // Gain 7 gives progress 19 and y = 200 * 81.5 / 100 = 163 px.
        float y = 200 * (100 - (gain + 12) + 0.5f) / 100;
        long t = SystemClock.uptimeMillis();
        // Down and up at one point 10 ms apart make a tap at that height.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 20, y, 0));
        idle();
    }

    /** A view of the device page shown in the panel. */
    protected <T extends View> T find(int id) {
        T view = binding.recordDeviceParamsContainer.getRoot().findViewById(id);
        if (view == null) fail("no view " + app.getResources().getResourceEntryName(id) + " on the panel");
        return view;
    }

    /** Waits for the mic to have value for a setting command's item. */
    protected void expect(AuthType command, int item, int value) {
        // The limit is wall time, but each round advances the looper clock by 10 ms.
        // Integer.valueOf(...).equals also copes with a setting the mic has not received (null).
        long end = System.currentTimeMillis() + 30_000;
        while (!Integer.valueOf(value).equals(mic.setting(command, item))) {
            if (System.currentTimeMillis() > end) {
                fail(command + " item " + item + ": mic has " + mic.setting(command, item) + ", expected " + value);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    protected static void idle() {
        // Advances the main looper's clock by 600 ms and runs every task due by then, delayed
        // posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
