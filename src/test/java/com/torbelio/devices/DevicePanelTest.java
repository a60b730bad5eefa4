package com.torbelio.devices;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.swiss.manager.SafeSdkProxy;
import com.solvifen.swiss.sdk.protocol.CommandCodes.AuthType;
import com.solvifen.swiss.sdk.protocol.CommandCodes.DeviceModel;
import com.torbelio.R;
import com.torbelio.activity.RecordActivity;
import com.torbelio.binding.ActMainBinding;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.host.AppServer;
import com.torbelio.host.WirelessMic;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The main screen with the wireless mic stand-in of one model connected through the app's DeviceManager,
 * and the device panel that the audio button of the set list opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DevicePanelTest {
    static {
        try {
            System.setProperty("torbelio.baseUrl", AppServer.start().baseUrl());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected Application app;
    protected WirelessMic mic;
    protected RecordActivity activity;
    protected ActMainBinding binding;
    private boolean connectedOnce;

    @Before
    public void openMainScreen() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        // The SDK's proxy is a process singleton, bound to the Bluetooth adapter and context of the
        // Application that first made it; each test's Application gets a proxy of its own, as a new
        // process would, and DeviceManager's start-up step is run again for it.
        Field proxy = SafeSdkProxy.class.getDeclaredField("instance");
        proxy.setAccessible(true);
        proxy.set(null, null);
        DeviceManager.getInstance().init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        binding = ActMainBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        idle();
    }

    @After
    public void switchOff() {
        if (mic == null) return;
        mic.powerOff();
        await(() -> !DeviceManager.getInstance().isDeviceConnected(0));
    }

    /** Switches a mic of this model on (the one before it off); connect() then waits for the app to take it. */
    protected WirelessMic switchOn(DeviceModel model) {
        if (mic != null) mic.powerOff();
        return mic = WirelessMic.install(app, model);
    }

    /** The first mic is connected by DeviceManager, later ones by the SDK's reconnection. */
    protected void connect() {
        if (!connectedOnce) DeviceManager.getInstance().connect();
        connectedOnce = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> DeviceManager.getInstance().isDeviceConnected(0)
                && mic.serialNumber().equals(DeviceManager.getInstance().getDeviceSn(0)));
        idle();
    }

    protected void connect(DeviceModel model) {
        switchOn(model);
        connect();
    }

    /** The audio button of the set list. */
    protected void openPanel() {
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
        if (list.getWidth() == 0) {
            int width = app.getResources().getDisplayMetrics().widthPixels;
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, width, 200);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) fail(app.getResources().getResourceEntryName(listId) + " shows no item " + position);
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
        float y = 200 * (100 - (gain + 12) + 0.5f) / 100;
        long t = SystemClock.uptimeMillis();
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
        long end = System.currentTimeMillis() + 5_000;
        while (!Integer.valueOf(value).equals(mic.setting(command, item))) {
            if (System.currentTimeMillis() > end) {
                fail(command + " item " + item + ": mic has " + mic.setting(command, item) + ", expected " + value);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Runs the main looper until done holds; fails after 20 s. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
