/*
 * Tracks every live activity of the app in creation order, from onActivityCreated until
 * onActivityDestroyed. install must run on the Application before activities are created, or
 * earlier ones are missed. Only the create and destroy callbacks do anything.
 */
package com.torbelio.activity.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activities that are alive, oldest first; kept by the lifecycle callbacks that install registers.
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so one list serves all registrations; it is touched from lifecycle callbacks on the
     * main thread.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static void install(Application application) {
        // Each call registers a new instance, so a second install would add every activity twice.
        application.registerActivityLifecycleCallbacks(new ActivityStack());
    }

    public static List<Activity> getActivities() {
        // Returns a copy, so callers can iterate while activities are still being created or
        // destroyed.
        return new ArrayList<>(activities);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
