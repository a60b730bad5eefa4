/*
 * Tracks whether any activity of the app is started and passes foreground/background transitions
 * on to registered listeners. install hooks an Application.ActivityLifecycleCallbacks whose
 * started-activity counter drives both the shared sState field and the notifications sent to the
 * static listener list. registerListener adds to that same list and immediately replays the
 * current state, which it takes from AppChannel rather than sState. So a listener hears one call
 * at registration and then one call per transition.
 */
package com.torbelio.appstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.common.utils.AppChannel;

import java.util.ArrayList;
import java.util.List;

public class AppForegroundMonitor {

  public static final int STATE_FOREGROUND = 0;

  public static final int STATE_BACKGROUND = 1;

  /**
   * Shared by the installed callbacks and every caller. Listeners are called in registration
   * order, and adding the same instance twice makes it receive each event twice.
   */
  private static final List<AppStateListener> listeners = new ArrayList<>();
  /**
   * Starts at 0, which equals STATE_FOREGROUND, and changes only when the lifecycle counter
   * crosses zero.
   */
  private static int sState;

  public static void registerListener(AppStateListener appStateChangeListener) {
    if (appStateChangeListener == null) {
      return;
    }
    listeners.add(appStateChangeListener);
    if (AppChannel.isAppForeground()) {
      appStateChangeListener.onForeground();
    } else {
      appStateChangeListener.onBackground();
    }
  }

  public static int getState() {
    return sState;
  }

  public static void install(@NonNull Application application) {
    if (application == null) {
      return;
    }
    application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      // Number of started activities; the app is in the foreground while it is above zero.
      private int mStartedActivities = 0;

      @Override
      public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
      }

      @Override
      public void onActivityStarted(@NonNull Activity activity) {
        // Only the step from zero to one notifies: with activity A started and then B started,
        // onForeground fires once, on A's start.
        if (mStartedActivities == 0) {
          sState = STATE_FOREGROUND;
          for (AppStateListener listener : listeners) {
            listener.onForeground();
          }
        }
        ++mStartedActivities;
      }

      @Override
      public void onActivityResumed(@NonNull Activity activity) {

      }

      @Override
      public void onActivityPaused(@NonNull Activity activity) {

      }

      @Override
      public void onActivityStopped(@NonNull Activity activity) {
        // Decrementing before the test lets the last stopped activity bring the count to exactly
        // zero, so onBackground fires once.
        --mStartedActivities;
        if (mStartedActivities == 0) {
          sState = STATE_BACKGROUND;
          for (AppStateListener listener : listeners) {
            listener.onBackground();
          }
        }
      }


      @Override
      public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

      }

      @Override
      public void onActivityDestroyed(@NonNull Activity activity) {

      }
    });
  }

  public static void unregisterListener(AppStateListener appStateChangeListener) {
    if (appStateChangeListener == null) {
      return;
    }
    // Removes one occurrence, so an instance registered twice stays subscribed once.
    listeners.remove(appStateChangeListener);
  }


  public interface AppStateListener {
    void onForeground();

    void onBackground();
  }
}
