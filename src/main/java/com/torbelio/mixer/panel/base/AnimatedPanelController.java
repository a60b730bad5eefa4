/*
 * Base for a settings panel that animates over the record screen and consumes touches. The
 * constructor stores the shared references and calls setupViews, which subclasses use to assign
 * panelView before the touch listener is attached. reveal sets the panel INVISIBLE, shows both
 * record set list containers and posts animateOut, which makes the panel visible; showAnimated
 * runs the reverse animation and sets the panel GONE. The animating flag is shared by both paths,
 * blocks a second showAnimated, and keeps the containers shown when an animateOut ends during it.
 */
package com.torbelio.mixer.panel.base;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import com.torbelio.binding.ActMainBinding;
import com.torbelio.camera.setting2.DevicePagePresenter;
import com.torbelio.effects.AnimationUtils2;
import com.torbelio.common.utils.ScreenUtils;
import com.torbelio.viewmodel.RecordViewModel;

public abstract class AnimatedPanelController implements View.OnTouchListener{
    public static final String TAG = AnimatedPanelController.class.getSimpleName();
    /**
     * Used by both panel animations and returned by showAnimated, while the bottom container fades
     * pass their own 500.
     */
    protected final long animationDurationMs = 500;
    /**
     * True only while the showAnimated animation runs; it is set before that animation starts and
     * cleared in its end callback.
     */
    private boolean animating = false;

    protected Context context;
    protected ActMainBinding binding;
    protected RecordViewModel viewModel;
    protected View panelView;
    /**
     * Starts as portrait until onOrientationChanged reports otherwise, and selects the animation
     * distance and which record set list is the parent.
     */
    protected int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * setupViews runs before any subclass constructor body, so it must not rely on state that body
     * sets, and it must leave panelView non-null.
     */
    public AnimatedPanelController(Context context, ActMainBinding binding, RecordViewModel viewModel){
        this.context = context;
        this.binding = binding;
        this.viewModel = viewModel;
        setupViews();
        panelView.setOnTouchListener(this);
    }


    /**
     * Runs from the runnable reveal posts. The animation goes from the screen height in portrait,
     * or the width otherwise, to 0 within the record set list for the current orientation, and
     * sets the panel VISIBLE on start. For DevicePagePresenter the bottom containers fade out
     * alongside.
     */
    protected void animateOut() {

        View parent = isLandscape() ? binding.recordSetListLand.getRoot() : binding.recordSetList.getRoot();
        AnimationUtils2.animateSlideAndFade(panelView, parent, orientation,
                orientation == Configuration.ORIENTATION_PORTRAIT ? ScreenUtils.getScreenHeight(context) : ScreenUtils.getScreenWidth(context), 0f,  animationDurationMs,  new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        panelView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The containers are hidden here only when showAnimated is not running.
                        if(!animating){
                            binding.recordSetList.getRoot().setVisibility(View.GONE);
                            binding.recordSetListLand.getRoot().setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public
                    void onAnimationRepeat(Animator animation) {}
                });
        if(this instanceof DevicePagePresenter) {
            AnimationUtils2.fadeVisibility(binding.recordBottomContainer.getRoot(), false, 500);
            AnimationUtils2.fadeVisibility(binding.recordBottomContainerLand.getRoot(), false, 500);
        }
    }

    public long showAnimated() {
        // Returns 0 without animating when panelView is null or GONE or a showAnimated run is in
        // progress.
        if(panelView != null && panelView.getVisibility() != View.GONE && !animating) {
            animating = true;
            // Runs from 0 to the screen extent, the reverse of animateOut; at the end the panel is
            // GONE, the flag is cleared and the show broadcast pairs with the hide broadcast sent
            // by reveal.
            AnimationUtils2.animateSlideAndFade(panelView, isLandscape() ? binding.recordSetListLand.getRoot() : binding.recordSetList.getRoot(), orientation,
                    0f, orientation == Configuration.ORIENTATION_PORTRAIT ? ScreenUtils.getScreenHeight(context) : ScreenUtils.getScreenWidth(context), animationDurationMs
                    ,  new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            binding.recordSetList.getRoot().setVisibility(View.VISIBLE);
                            binding.recordSetListLand.getRoot().setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            panelView.setVisibility(View.GONE);
                            animating = false;
                            context.sendBroadcast(new Intent("SabineNet_teleprompter_show"));
                        }
                        @Override
                        public void onAnimationCancel(Animator animation) {}
                        @Override
                        public void onAnimationRepeat(Animator animation) {}
                    });
            // For DevicePagePresenter the bottom containers fade back in while the panel animates
            // away.
            if(this instanceof DevicePagePresenter) {
                AnimationUtils2.fadeVisibility(binding.recordBottomContainer.getRoot(), true, 500);
                AnimationUtils2.fadeVisibility(binding.recordBottomContainerLand.getRoot(), true, 500);
            }
            return animationDurationMs;
        }
        return 0;
    }

    protected abstract void setupViews();

    protected boolean isLandscape(){
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * INVISIBLE counts as not visible, so a panel that reveal has prepared but not yet animated
     * reports false.
     */
    public boolean isPanelVisible() {
        return panelView == null ? false : panelView.getVisibility() == View.VISIBLE;
    }

    /**
     * Subclasses switch panelView before calling this, so the touch listener lands on the panel
     * now in use.
     */
    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
        panelView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Consuming every touch keeps taps on the panel from reaching the views beneath it.
        return true;
    }

    /**
     * A null or already VISIBLE panel makes this a no-op. Otherwise INVISIBLE lets the panel take
     * part in layout without showing, both record set list containers are shown, and animateOut is
     * posted to the panel's queue, so it runs after this call returns. The hide broadcast goes out
     * at once, before the animation starts.
     */
    public void reveal() {
        if(panelView == null){
            return;
        }
        if(panelView.getVisibility() != View.VISIBLE) {
            panelView.setVisibility(View.INVISIBLE);
            binding.recordSetList.getRoot().setVisibility(View.VISIBLE);
            binding.recordSetListLand.getRoot().setVisibility(View.VISIBLE);
            panelView.post(() -> {
                animateOut();
            });
            context.sendBroadcast(new Intent("SabineNet_teleprompter_hide"));
        }
    }
}
