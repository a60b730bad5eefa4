/*
 * Serves as an abstract fragment base that implements ISupportFragment by passing most interface
 * calls to one delegate object. It also feeds the framework lifecycle callbacks into that same
 * delegate. Lifecycle order matters: onAttach hands the host to the delegate, reads the activity
 * field back from it and passes any arguments to handleArguments, then onCreate sets context and
 * onResume turns toasts on. Subclasses build their UI in initView and receive successful activity
 * results through handleActivityResult. The protected helpers push, replace or pop fragments
 * through the delegate or through the activity's fragment manager.
 */
package com.torbelio.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torbelio.common.widget.ToastHelper;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.b_2;
import me.yokeyword.fragmentation.g;

public abstract class BaseFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity activity = null;
    protected Context context;
    protected View rootView;
    private boolean resumed;

    /**
     * One delegate per fragment, created along with it; the interface methods and lifecycle
     * callbacks below forward to it, so its state follows this fragment's lifecycle.
     */
    private final g supportDelegate = new g(this);

    @Override
    public g k() {
        return supportDelegate;
    }
    @Override
    public FragmentAnimator g() {
        return supportDelegate.s();
    }
    @Override
    public b_2 l() {
        return supportDelegate.k();
    }
    @Override
    public void t(int id, Bundle extras) {
        supportDelegate.l0(id,extras);
    }

    @Override
    public void u(Bundle bundle) {
        supportDelegate.g0(bundle);
    }

    @Override
    public void p(Bundle bundle) {
        supportDelegate.Q(bundle);
    }

    @Override
    public void x(@Nullable Bundle args) {
        supportDelegate.P(args);
        lazyInit();
    }

    @Override
    public void A(int requestCode, int resultCode, Bundle data) {
        supportDelegate.N(requestCode,resultCode,data);
    }

    @Override
    public void v(@Nullable Bundle args) {
        supportDelegate.M(args);
    }

    @Override
    public boolean i() {
        return supportDelegate.z();
    }

    /**
     * Leaves the runnable unrun; neither j nor q forwards to the delegate.
     */
    @Override
    public void j(Runnable runnable) {

    }

    @Override
    public void q(Runnable runnable) {

    }

    @Override
    public void m(FragmentAnimator fragmentAnimator) {
        supportDelegate.k0(fragmentAnimator);
    }

    @Override
    public boolean h() {
        return onBackPressed();
    }

    /**
     * The back-press hook: true when the fragment consumed the press.
     */
    public boolean onBackPressed() {
        return supportDelegate.G();
    }

    @Override
    public void y() {
        supportDelegate.V();
    }

    @Override
    public FragmentAnimator c() {
        return supportDelegate.J();
    }

    @Override
    public void r() {
        supportDelegate.U();
    }

    /**
     * Hook called from onAttach only when the arguments bundle is non-null; it runs before
     * onCreate, so the context field is still null at that point.
     */
    public void handleArguments(Bundle args) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        supportDelegate.E(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result carrying an Intent with a non-null extras bundle reaches
        // handleActivityResult; canceled results and results without extras stop here.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        if (extras != null) {
            handleActivityResult(requestCode, extras);
        }
    }

    protected void handleActivityResult(int requestCode, Bundle extras) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attach context is cast to Activity, so this base expects an Activity host; the
        // activity field is then read back from the delegate, not taken from the parameter.
        supportDelegate.F((Activity) context);
        activity = supportDelegate.m();
        Bundle arguments = getArguments();
        if (arguments != null) {
            handleArguments(arguments);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportDelegate.H(savedInstanceState);
        // From here on context points at the host activity; it is null before onCreate.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // View setup is left to initView, which gets the current rootView field, and that same
        // field is returned as the fragment's view.
        initView(savedInstanceState,rootView);
        return rootView;
    }

    public abstract void initView(@Nullable Bundle savedInstanceState, @NonNull View rootView);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        supportDelegate.O(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        supportDelegate.R();
    }

    @Override
    public void onResume() {
        super.onResume();
        supportDelegate.S();
        // The toast helpers check this flag; it turns true at the first onResume, so toasts asked
        // for before then are dropped.
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        supportDelegate.T(outState);
    }

    protected void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    protected void goBackActivity() {
        activity.onBackPressed();
    }

    protected void pushFragment(ISupportFragment aims, boolean addToBackStack) {
        k().i0(aims, addToBackStack);
    }

    protected void replaceFragment(ISupportFragment aims) {
        k().q0(aims);
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseFragment> T getParentFragmentAs() {
        return (T) getParentFragment();
    }

    /**
     * Sends data to each fragment in the activity's fragment manager as a RESULT_OK result, each
     * time inside a new Intent, so BaseFragment receivers pass the checks in onActivityResult and
     * reach handleActivityResult.
     */
    protected void dispatchResultToFragments(int requestCode, Bundle data) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments.size() < 1) {
            return;
        }
        for (Fragment fragment : fragments) {
            Intent intent = new Intent();
            intent.putExtras(data);
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, intent);
        }
    }

    protected void popBackStack() {
        if (activity != null) {
            FragmentManager fragmentManager = (activity).getSupportFragmentManager();
            // With more than two back-stack entries one is popped, otherwise the activity handles
            // back. Example: 3 entries pop down to 2, while 2 entries go to
            // activity.onBackPressed().
            if (fragmentManager.getBackStackEntryCount() > 2) {
                fragmentManager.popBackStack();
            } else {
                activity.onBackPressed();
            }
        }
    }


    protected void popToFragment(Class<?> clz, boolean isInclude) {
        k().Z(clz, isInclude);
    }

    protected void showToastRes(@StringRes int toast) {
        if (!resumed){
            return;
        }
        showToast(activity.getResources().getString(toast));
    }
    protected void showToast(String msg) {
        if (!resumed){
            return;
        }
        // An empty or null message is shown as the literal text "null".
        ToastHelper.showToast(activity, TextUtils.isEmpty(msg) ? "null" : msg);
    }

    /**
     * Hook run from x after the delegate call; empty by default.
     */
    public void lazyInit() {

    }

}
