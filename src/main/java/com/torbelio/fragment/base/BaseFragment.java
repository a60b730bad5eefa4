/*
 * Base class for fragments that caches host objects and gates user feedback on the lifecycle.
 * onCreate stores the activity, context, input method manager and a per-subclass log tag, and
 * initializes AppPreferences. onCreateView then calls initData and then initViews, and returns
 * whatever rootView those hooks left. The resumed flag is true from onResume until onStop, and the
 * loading dialog and toast helpers return early while it is false. The connectivity manager, local
 * broadcast manager and loading dialog are created on first use and reused after that.
 */
package com.torbelio.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.githang.statusbar.d_2;
import com.torbelio.R;
import com.torbelio.activity.RecordActivity;
import com.torbelio.activity.base.ActivityStack;
import com.torbelio.common.app.AppSession;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.constants.AppPreferences;
import com.torbelio.constants.ErrorHandler;
import com.torbelio.common.i.Logger;
import com.torbelio.widgets.LoadingDialog;

import java.util.List;

public abstract class BaseFragment extends Fragment {
    // 视图化布局
    protected View rootView;
    protected Context context;//上下文
    protected Activity activity;
    protected InputMethodManager inputMethodManager;
    /**
     * Set to true at the start of onCreateView; nothing in this class sets it back to false.
     */
    protected boolean viewCreated = false;
    /**
     * Replaced in onCreate with the concrete subclass's simple name, so log lines name the real
     * fragment.
     */
    protected String tag = BaseFragment.class.getSimpleName(); // TAG标签用于输出日志

    /**
     * Runs after initData inside onCreateView; rootView must be assigned by this point, because it
     * is the view that onCreateView returns.
     */
    protected abstract void initViews();

    protected abstract void initData(Bundle savedInstanceState);

    private ConnectivityManager connectivityManager;

    private LoadingDialog loadingDialog;

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Stays true between onPause and onStop, so toasts and the loading dialog can still appear
     * while the fragment is paused but visible.
     */
    private boolean resumed;

    /**
     * The new dialog is kept in loadingDialog so that later showLoading calls reuse it and
     * dismissLoadingDialog can close it.
     */
    private void createLoadingDialog(View targetView) {
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, targetView);
        loadingDialog.show();
    }

    // 关闭除录制页以外的所有Activity
    public void finishOtherActivities(int rid) {
        // Activities are matched by their full class name, so only instances of exactly
        // RecordActivity stay open; every other tracked activity, including a subclass of
        // RecordActivity, is finished.
        List<Activity> allActivity = ActivityStack.getActivities();
        for (Activity act : allActivity) {
            String sName = act.getClass().getName();//sName 全路径>包名+类名
            String mainName = RecordActivity.class.getName();
            Logger.log(tag, "allActivitySize:" + allActivity.size() + ",name:" + sName + ",mainName:" + mainName);
            if (sName.equals(mainName)) {
                RecordActivity recordActivity = (RecordActivity) act;
            } else {
                act.finish();
            }
        }
    }


    /**
     * 判断网络是否有
     *
     * @return true or false
     */
    protected boolean isNetworkAvailable() {
        boolean result = false;
        // Any exception in the lookup, such as a detached fragment whose getActivity returns null,
        // makes the result false. The manager is cached after the first successful lookup.
        try {
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) getActivity().getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            // With no active network the result stays false; otherwise it reflects whether that
            // network is available.
            if (connectivityManager.getActiveNetworkInfo() != null) {
                result = connectivityManager.getActiveNetworkInfo().isAvailable();
            }
        } catch (Exception e) {

        }
        return result;
    }

    protected void clearEditTexts(EditText... editTexts) {
        for (EditText one : editTexts) {
            // The log line that follows records the text after clearing, so it shows an empty
            // value.
            one.setText("");
            Logger.log("clear", "清空的Edit：" + one.toString() + ",text:" + one.getText());
        }
    }

    protected LocalBroadcastManager getLocalBroadcastManager() {
        if (localBroadcastManager == null) {
            this.localBroadcastManager = LocalBroadcastManager.getInstance(context);
        }
        return localBroadcastManager;
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so the next showLoading builds a new dialog around the view it is given.
            loadingDialog = null;
        }
    }


    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        // The keyboard can only be hidden through the window token of the focused view, so the
        // method returns quietly when nothing has focus.
        final IBinder token = view.getWindowToken();
        boolean active = inputMethodManager.isActive();
        if (!active || inputMethodManager == null || token == null) {
            return;
        }
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was forced open.
        inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void requireLogin() {
        // Only shows a toast; it does not stop the caller, so code that needs a session must check
        // isLogin itself.
        if (!isLogin()) {
            showToast(R.string.unlogin);
        }
    }

    protected boolean isLogin() {
        return AppSession.isLoggedIn();
    }


    protected void sendLocalBroadcast(Intent intent) {
        getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * log日志打印信息
     */
    protected void logMessage(String message) {
        Logger.log(tag, message);
    }

    /**
     * 异常处理
     */
    protected void handleError(int code, String message) {
        new ErrorHandler(context).handleError(code, message);
    }

    protected void setStatusBarLightMode(boolean lightMode) {
        if (activity != null)
            d_2.g(activity.getWindow(), lightMode);
    }

    protected void showLoading(View targetView) {
        // targetView is used only when a new dialog is built. If a dialog already exists, it is
        // shown again with the view it was first given.
        if (!resumed) return;
        if (loadingDialog == null) {
            createLoadingDialog(targetView);
        } else {
            loadingDialog.show();
        }
    }

    protected void showToast(@StringRes int msgId) {
        // The string resource is resolved only while the fragment is resumed and has a context;
        // after onDestroy clears context, this method does nothing.
        if (!resumed) return;
        if (context != null) {
            String msg = context.getResources().getString(msgId);
            showToastMessage(msg);
        }
    }

    protected void showToastMessage(String message) {
        if (!resumed) return;
        // A null or empty message is shown as the literal text "null" rather than as a blank
        // toast.
        ToastHelper.showToast(context, TextUtils.isEmpty(message) ? "null" : message);
    }

    protected void showToastAndLog(String message) {
        showToastMessage(message);
        logMessage(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields come from the host activity; context falls back to getContext only when
        // there is no activity.
        activity = getActivity();
        context = getActivity();
        if (context == null) {
            context = getContext();
        }
        tag = getClass().getSimpleName();
        // Preferences are initialized each time any subclass is created, before subclasses use
        // them in their hooks.
        AppPreferences.init(context);
        // An attached activity is required here, because its application context supplies the
        // input method service.
        inputMethodManager = (InputMethodManager) getActivity().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs before initViews, so view setup can rely on data loaded in the first hook;
        // if neither hook sets rootView, null is returned.
        viewCreated = true;
        initData(savedInstanceState);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, showToast skips its resource lookup because context is null.
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Set before super.onResume so that feedback requested during the resume callbacks is
        // allowed.
        resumed = true;
        super.onResume();
    }

    @Override
    public void onStop() {
        // Cleared in onStop rather than onPause, so feedback is blocked only once the fragment is
        // no longer visible.
        resumed = false;
        super.onStop();
    }
}
