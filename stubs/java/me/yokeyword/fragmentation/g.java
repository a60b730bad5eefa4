// Stand-in for Fragmentation's SupportFragmentDelegate (me.yokeyword:fragmentationx, not served),
// under the minified names com.torbelio.common.base.BaseFragment calls. The fragment-stack calls
// work on the androidx FragmentManager that holds the fragment: a started fragment is added over
// the starting one, which is hidden, in a back stack entry named by its class (replaceFragment
// replaces it instead), and popping to a class pops to that entry. Of the lifecycle hand-overs only
// onLazyInitView is dispatched: once, when the fragment's view first shows.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class g {
    private final Fragment fragment;
    private FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;
    private boolean lazyInitDone;

    public g(ISupportFragment supportFragment) {
        this.fragment = (Fragment) supportFragment;
    }

    /** The extra transaction. */
    public b_2 k() {
        return new b_2();
    }

    /** onAttach */
    public void F(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    /** The host activity. */
    public FragmentActivity m() {
        return activity;
    }

    /** onCreate */
    public void H(Bundle savedInstanceState) {
    }

    /** onActivityCreated: a shown fragment gets its onLazyInitView the first time. */
    public void E(Bundle savedInstanceState) {
        // A fragment that is hidden at this point never gets onLazyInitView, because O does
        // nothing. The library's delegate sends it when the fragment is first shown.
        if (!lazyInitDone && !fragment.isHidden()) {
            lazyInitDone = true;
            ((ISupportFragment) fragment).x(savedInstanceState);
        }
    }

    /** onResume */
    public void S() {
    }

    /** onPause */
    public void R() {
    }

    /** onHiddenChanged */
    public void O(boolean hidden) {
    }

    /** onSaveInstanceState */
    public void T(Bundle outState) {
    }

    /** onEnterAnimationEnd */
    public void M(Bundle savedInstanceState) {
    }

    /** onLazyInitView */
    public void P(Bundle savedInstanceState) {
    }

    /** onFragmentResult */
    public void N(int requestCode, int resultCode, Bundle data) {
    }

    /** onNewBundle */
    public void g0(Bundle newBundle) {
    }

    /** putNewBundle */
    public void Q(Bundle newBundle) {
    }

    /** setFragmentResult */
    public void l0(int resultCode, Bundle bundle) {
    }

    /** onSupportVisible */
    public void V() {
    }

    /** onSupportInvisible */
    public void U() {
    }

    /** Whether the fragment is shown to the user. */
    public boolean z() {
        // Here a child of a hidden parent fragment still counts as shown; the library's delegate
        // also checks the parent.
        return fragment.isResumed() && !fragment.isHidden();
    }

    /** onBackPressedSupport: the fragment does not consume back presses. */
    public boolean G() {
        return false;
    }

    /** getFragmentAnimator */
    public FragmentAnimator s() {
        if (fragmentAnimator == null) {
            fragmentAnimator = J();
        }
        return fragmentAnimator;
    }

    /** setFragmentAnimator */
    public void k0(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    /** onCreateFragmentAnimator */
    public FragmentAnimator J() {
        return new FragmentAnimator();
    }

    /**
     * start: show toFragment over the top fragment of this fragment's container, which is hidden, on
     * the back stack. Pending transactions (a popTo just before) run first, as they decide the top.
     */
    public void q0(ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        String name = to.getClass().getName();
        int container = fragment.getId();
        FragmentManager manager = fragment.getParentFragmentManager();
        manager.executePendingTransactions();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment top = manager.findFragmentById(container);
        if (top != null) {
            transaction.hide(top);
        }
        transaction.add(container, to, name).addToBackStack(name).commit();
    }

    /** replaceFragment: show toFragment in this fragment's container. */
    public void i0(ISupportFragment toFragment, boolean addToBackStack) {
        Fragment to = (Fragment) toFragment;
        String name = to.getClass().getName();
        FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction()
                .replace(fragment.getId(), to, name);
        if (addToBackStack) {
            transaction.addToBackStack(name);
        }
        transaction.commit();
    }

    /** popTo: pop back to the entry of targetFragmentClass, and that entry too if includeTargetFragment. */
    public void Z(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        fragment.getParentFragmentManager().popBackStack(targetFragmentClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }
}
