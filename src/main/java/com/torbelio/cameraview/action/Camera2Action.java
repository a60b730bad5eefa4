/*
 * Camera2 variant of the camera action that puts a one-step engine action in front of the base
 * capture. The inner action watches the capture-started reports on the engine and, when it sees
 * the request it built itself, it completes. Its completion callback then runs the inherited
 * startCapture, so the real capture starts only after that request has reached the camera.
 */
package com.torbelio.cameraview.action;

import android.hardware.camera2.CaptureRequest;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.otaliastudios.cameraview.engine.action.Action;
import com.otaliastudios.cameraview.engine.action.ActionHolder;
import com.otaliastudios.cameraview.engine.action.BaseAction;
import com.otaliastudios.cameraview.engine.action.CompletionCallback;
import com.otaliastudios.cameraview.preview.CameraPreview;
import com.torbelio.cameraview.engine.Camera2Engine;

/**
 * {@link CameraAction} for the Camera2 engine.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2Action extends CameraAction {

    /**
     * The engine is kept as an ActionHolder because only the action framework uses it here, as the
     * target in startCapture.
     */
    private final ActionHolder engine;

    public Camera2Action(@NonNull Camera2Engine engine, @NonNull CameraPreview preview) {
        super(engine);
        this.engine = engine;

    }

    @Override
    protected void startCapture() {
        // Completes once the request built for this action is reported; then the base capture runs.
        Action precaptureMetering = new BaseAction() {

            @Override
            public void onCaptureStarted(@NonNull ActionHolder session,
                                @NonNull CaptureRequest request) {
                super.onCaptureStarted(session, request);
                // The request built from this action's builder gives the expected tag, and that
                // tag is compared with the tag of the request being reported.
                Object requestTag = session.getBuilder(this).build().getTag();
                Object calledTag = request.getTag();
                // This is a null-safe equality check, so if both tags are null the requests still
                // count as a match.
                if (requestTag == null ? calledTag == null : requestTag.equals(calledTag)) {
                    // Integer.MAX_VALUE is the state that triggers onActionCompleted in the
                    // callback added below.
                    setState(Integer.MAX_VALUE);
                }
            }
        };
        precaptureMetering.addCallback(new CompletionCallback() {
            @Override
            protected void onActionCompleted(@NonNull Action action) {
                // The qualified super call runs CameraAction's startCapture. Calling startCapture
                // without it would run this override again and start another metering action.
                Camera2Action.super.startCapture();
            }
        });
        // Starting the action against the engine is what makes it receive the onCaptureStarted
        // reports.
        precaptureMetering.start(engine);
    }

    public class ActionException extends Exception {
        private ActionException(Throwable cause) { super(cause); }
    }
}
