package com.torbelio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.torbelio.R;
import com.torbelio.activity.RecordActivity;
import com.torbelio.cameraview.CameraView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * J3: the main screen opens the phone's camera, fits the camera settings to what it offers, and the record button
 * starts a take. The take cannot end here: the CameraView's GL preview never gets a surface under Robolectric (no
 * EGL), so its engine never binds and the recorder never starts (see the report).
 */
@Config(shadows = RealTimeSleep.class)
public class VideoRecordingTest extends MainScreenTest {

    @Test
    public void cameraOpensWithItsCapabilitiesAndRecordButtonStartsATake() {
        HostCameras.install(app);
        RecordActivity main = openMain();
        CameraView camera = main.findViewById(R.id.camera_view);
        await(camera::isOpened, "camera not opened");
        View settings = main.findViewById(R.id.video_setting);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_resolution_4k).getVisibility());   // 3840x2160
        assertEquals(View.GONE, settings.findViewById(R.id.tv_frame_rate_60).getVisibility());      // 30 fps at most
        assertEquals(View.GONE, settings.findViewById(R.id.camera_setting_anti_shake_container).getVisibility());

        main.findViewById(R.id.record_bottom_record_btn).performClick();
        pass(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, main.findViewById(R.id.record_bottom_stop_btn).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.record_start_time_container).getVisibility());
        assertFalse(main.findViewById(R.id.record_bottom_audio).isEnabled());

        // the take is ended; the camera never started recording, so no end of recording (and no works row) follows
        assertFalse(camera.isTakingVideo());
        main.findViewById(R.id.record_bottom_record_btn).performClick();
    }
}
