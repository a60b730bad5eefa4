/*
 * Gives fragments a back action: while more than two back stack entries exist it pops the top
 * fragment, otherwise it hands the back press to the host activity.
 */
package com.torbelio.fragment.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public abstract class BackHandlingFragment extends BaseFragment {

    protected void handleBack() {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity, so the back action does nothing.
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 2) {// 返回栈超过两个时弹出栈顶，否则交给Activity处理返回
            fragmentManager.popBackStack();
        } else {
            activity.onBackPressed();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
