/*
 * Provides static animation helpers for camera screen views: fades, slides, rotations, a pulse, a
 * scaling overlay shown when the frame ratio changes, and offset-based swaps of view pairs. Nearly
 * every method builds its animators, starts them at once and keeps no reference, so callers cannot
 * cancel them through this class. Two pieces of static state carry across calls. pivotOffset is
 * written by animateFrameResize when the sender frame is 9:16 and read when a later call goes from
 * 3:4 to 9:16. viewOffsets must be filled by saveOffsets or cacheOffsets before swapHorizontal or
 * swapVertical animate anything.
 */
package com.torbelio.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torbelio.R;
import com.torbelio.camera.setting.FrameSize;
import com.torbelio.common.utils.BitmapUtils;
import com.torbelio.common.utils.ScreenUtils;
import com.torbelio.widgets.percent.PercentRelativeLayout;

import java.util.HashMap;
import java.util.Map;

/** 动画相关
 */
public class AnimationUtils2 {
    public static final String TAG = "b";

    /**
     * Durations in milliseconds; DURATION_NORMAL is the fixed length used by animateRotation,
     * rotateViews and slideToIndex.
     */
    public static final int DURATION_SHORT = 500;
    public static final int DURATION_LONG = 800;
    public static final int DURATION_NORMAL = 500;

    /**
     * Starts at 0 and keeps whatever the last 9:16 sender call stored, so the 3:4 to 9:16 pivot
     * depends on an earlier animateFrameResize call.
     */
    private static float pivotOffset = 0f;

    /**
     * Each value is a two-slot array: slot 0 is the offset given at save time and never changes
     * later; slot 1 is the view's current target offset, exchanged by the swap methods. The map
     * holds the views until clearOffsets runs.
     */
    private static Map<View, float[]> viewOffsets = new HashMap<>();

    /**
     * Half the height minus the width: a 1080x1920 view gives 420, and a view wider than tall
     * gives a negative value.
     */
    public static float computeCenterOffset(View animView) {
        return (animView.getHeight() - animView.getWidth()) / 2.f;
    }

    /**
     * Writes the same offset into both slots, so right after saving, each view's start translation
     * in a swap is 0; an entry for a view already present is replaced.
     */
    public static void saveOffsets(View firstView, float firstOffsets, View secondView, float secondOffset) {
        viewOffsets.put(firstView, new float[] {firstOffsets, firstOffsets});
        viewOffsets.put(secondView, new float[] {secondOffset, secondOffset});
    }

    /**
     * Has the same effect as saveOffsets, so either can prepare the map for the swap methods.
     */
    public static void cacheOffsets(View firstView, float firstOffsets, View secondView, float secondOffset) {
        viewOffsets.put(firstView, new float[] {firstOffsets, firstOffsets});
        viewOffsets.put(secondView, new float[] {secondOffset, secondOffset});
    }

    /**
     * After clearing, both swap methods return at their empty-map check.
     */
    public static void clearOffsets() {
        viewOffsets.clear();
    }

    /**
     * Moves the view down by computeCenterOffset, e.g. 420 px for a 1080x1920 view.
     */
    public static void centerVertically(View view) {
        view.setTranslationY(computeCenterOffset(view));
    }

    /**
     * Shows a downscaled (one tenth) and blurred copy of the snapshot, then fades it from opaque
     * to clear: the fade waits `delay` ms and lasts 1.5 times that, e.g. delay 200 gives a fade
     * running from 200 to 500 ms.
     */
    public static void showBlurredBackground(Context context, ImageView blurredRatioBackgroundView, Bitmap snapshots, long delay) {
        blurredRatioBackgroundView.setImageBitmap(BitmapUtils.scaleAndBlurBitmap(context, snapshots, 1.0f / 10f, 25.0f));
        blurredRatioBackgroundView.setVisibility(View.VISIBLE);
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        aa.setStartOffset(delay);
        aa.setDuration(delay * 3L / 2L);
        blurredRatioBackgroundView.startAnimation(aa);
        // The hide runs when the fade ends (delay plus 1.5 times delay). An Animation without
        // fillAfter drops its alpha when it ends, so without this step the image would show again.
        blurredRatioBackgroundView.postDelayed(() -> {
            blurredRatioBackgroundView.setVisibility(View.GONE);
        }, delay + delay * 3L / 2L);
    }
    /**
     * Used by animateAlpha and animateTranslation; in animateTranslation TOP and BOTTOM pick the Y
     * axis and LEFT and RIGHT the X axis.
     */
    public enum Direction{
        LEFT, TOP, RIGHT, BOTTOM
    }
    /**
     * Every Direction constant reaches the same alpha branch, so the direction does not change the
     * result. When hiding, from and to are swapped, so one range describes both ways: (false, 0,
     * 1) fades 1 to 0.
     */
    public static void animateAlpha(boolean isShow, Direction animDirection, float from, float to, int duration, View... views) {
        if(!isShow){
            float f = to;
            to = from;
            from = f;
        }
        for (View view : views) {
            ObjectAnimator animator = null;
            switch (animDirection){
                case LEFT:
                case TOP:
                case RIGHT:
                case BOTTOM:
                    animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
                    break;
            }

            animator.setDuration(duration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationCancel(animation);
                    // The end listener sets the final visibility, and hiding uses GONE, so the
                    // hidden view also gives up its layout space.
                    view.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            });
            animator.start();
        }
    }
    /** 统一移动
     * @param isShow 是否需要切换
     * @param animDirection 需要动画的方向
     * @param from 开始的位置
     * @param to 结束的位置
     * @param duration 动画时长
     * @param instances 需要参与动画的控件
     */
    public static void animateTranslation(boolean isShow, Direction animDirection, float from, float to, int duration, View... instances) {
        // As in animateAlpha, hiding swaps the range: (false, 0, 200) moves from 200 back to 0.
        // The values are absolute translations, not deltas, and visibility is left unchanged.
        if(!isShow){
            float f = to;
            to = from;
            from = f;
        }
        for (View view : instances) {
            ObjectAnimator animator = null;
            switch (animDirection){
                case TOP:
                case BOTTOM:
                    animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
                    break;
                case LEFT:
                case RIGHT:
                    animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
                    break;
            }
            animator.setDuration(duration);
            animator.start();
        }
    }

    /**
     * Fades from alpha to 1 while scaling both axes from 0.8 to 1, then fades back to alpha over a
     * second `time`, so the whole pulse lasts 2 x time and ends at full scale. A null view returns
     * early despite the annotation.
     */
    public static void pulseView(@NonNull View animView, float alpha, long time) {
        if (animView == null) {
            return;
        }
        ObjectAnimator animatorAlphaTo = ObjectAnimator.ofFloat(animView, "alpha", alpha, 1f);
        ObjectAnimator animatorAlphaBack = ObjectAnimator.ofFloat(animView, "alpha", 1f, alpha);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animView, "scaleX", 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animView, "scaleY", 0.8f, 1f);
        AnimatorSet asSet = new AnimatorSet();
        asSet.setDuration(time);
        asSet.play(animatorAlphaTo)
                .with(scaleX)
                .with(scaleY);
        AnimatorSet asSet1 = new AnimatorSet();
        asSet1.setDuration(time);
        asSet1.play(animatorAlphaBack);
        // This outer set orders the two phases: the fade-back set starts only after the
        // grow-and-fade-in set ends.
        AnimatorSet asSet2 = new AnimatorSet();
        asSet2.play(asSet1)
                .after(asSet);
        asSet2.start();
    }

    /**
     * Lays ratioBoardView over targetView by copying its left, top, width and height into margins
     * and size, then scales the board along one axis toward the new ratio and fades it out. The
     * board's layout params must be PercentRelativeLayout.LayoutParams or the cast throws. Pivots
     * are fractions of the board's own size.
     */
    public static void animateFrameResize(Context context, @NonNull View targetView, @NonNull View ratioBoardView, FrameSize senderView, FrameSize receiverView, long duration, int orientation) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // Landscape scales the X axis and uses the left edge; every other orientation value scales
        // Y and uses the top edge.
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        Animation animation = null;
        Animation alphaAnimation;
        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) ratioBoardView.getLayoutParams();
        layoutParams.leftMargin = targetView.getLeft();
        layoutParams.topMargin = targetView.getTop();
        layoutParams.width = targetView.getWidth();
        layoutParams.height = targetView.getHeight();

        ratioBoardView.setLayoutParams(layoutParams);
        ratioBoardView.setVisibility(View.VISIBLE);
        // Remember where the 9:16 frame started; used as pivot when switching back from 3:4
        if (senderView == FrameSize.FRAME_SIZE_9_16) {
            // Stores the left edge in landscape and the top edge otherwise; the value stays in
            // effect for later calls.
            if (isLandscape) {
                pivotOffset = targetView.getLeft();
            } else {
                pivotOffset = targetView.getTop();
            }
        }
        switch (receiverView) {
            case FRAME_SIZE_9_16:
                // 3:4 to 9:16 grows the long axis by 4/3, with a pivot outside the board. Portrait
                // example: width 1080 and pivotOffset 300 give a denominator of 1920 - 1440 = 480
                // and a pivot of -0.625, which lies above the board's top.
                if (senderView == FrameSize.FRAME_SIZE_3_4) {
                    if (isLandscape) {
                        animation = new ScaleAnimation(1, 4f / 3f, 1, 1, Animation.RELATIVE_TO_SELF, (0f - pivotOffset) / (layoutParams.height * (16f / 9f) - layoutParams.height * (4f / 3f)), Animation.RELATIVE_TO_SELF, 0.5f);
                    } else {
                        animation = new ScaleAnimation(1, 1, 1, 4f / 3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, (0f - pivotOffset) / (layoutParams.width * (16f / 9f) - layoutParams.width * (4f / 3f)));
                    }
                    break;
                }
                // Any other sender grows the long axis by 16/9, with a pivot taken from the screen
                // size. On a 1080x1920 screen the term is 1920 x 0.28125 / 1080 = 0.5, so the
                // pivot is 0.1378.
                if (isLandscape) {
                    animation = new ScaleAnimation(1, 16f / 9f, 1, 1, Animation.RELATIVE_TO_SELF, 0.6378f - screenHeight * 0.28125f / screenWidth, Animation.RELATIVE_TO_SELF, 0.5f);
                } else {
                    animation = new ScaleAnimation(1, 1, 1, 16f / 9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.6378f - screenHeight * 0.28125f / screenWidth);
                }
                break;
            // In portrait the width cancels out: 0.245 x w / (w/3) = 0.735 for any non-zero width.
            // Landscape uses a fixed pivot.
            case FRAME_SIZE_3_4:
                if (isLandscape) {
                    animation = new ScaleAnimation(1, 4f / 3f, 1, 1, Animation.RELATIVE_TO_SELF, 0.74399996f, Animation.RELATIVE_TO_SELF, 0.5f);
                } else {
                    animation = new ScaleAnimation(1, 1, 1, 4f / 3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.245f * layoutParams.width / (layoutParams.width * (4f / 3f) - layoutParams.width));
                }
                break;
            // 1:1 shrinks the long axis to 9/16, with the pivot from the copied margins. Portrait
            // example: width 1080, height 1920, top 0 give 264.6 / 840 = 0.315.
            case FRAME_SIZE_1_1:
                if (isLandscape) {
                    animation = new ScaleAnimation(1, 9f / 16f, 1, 1, Animation.RELATIVE_TO_SELF, (0.245f * layoutParams.height - layoutParams.leftMargin) / (layoutParams.width - layoutParams.height), Animation.RELATIVE_TO_SELF, 0.5f);
                } else {
                    animation = new ScaleAnimation(1, 1, 1, 9f / 16f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, (0.245f * layoutParams.width - layoutParams.topMargin) / (layoutParams.height - layoutParams.width));
                }
                break;
            // Every other FrameSize grows Y by 1.333 from the top edge, whatever the orientation.
            default:
                animation = new ScaleAnimation(1, 1, 1, 1.333f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
                break;
        }
        animation.setDuration(duration);

        // The fade starts as the scale ends and lasts twice as long, so the set runs for 3 x
        // duration; the board's visibility is not changed here.
        alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setStartOffset(duration);
        alphaAnimation.setDuration(duration * 2);
        // Passing true makes both children share the set's interpolator; the set runs on the
        // board, not on targetView.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);

        ratioBoardView.startAnimation(animationSet);
    }

    /**
     * Translates X and scales both axes together. It returns without animating when either scale
     * is NaN or positive infinity, the only float above Float.MAX_VALUE. Callers here pass 1f for
     * both scales, so only translation shows.
     */
    private static void animateHorizontal(View currentModeView, float translationStart, float translationEnd, float scaleFrom, float scaleTo,
                                          int duration) {
        if (scaleFrom > Float.MAX_VALUE
                || scaleTo > Float.MAX_VALUE
                || Float.isNaN(scaleFrom)
                || Float.isNaN(scaleTo)) {
            return;
        }
        ObjectAnimator hTranslationAnim = ObjectAnimator.ofFloat(currentModeView, "translationX", translationStart, translationEnd);
        ObjectAnimator hScaleXAnim = ObjectAnimator.ofFloat(currentModeView, "scaleX", scaleFrom, scaleTo);
        ObjectAnimator hScaleYnim = ObjectAnimator.ofFloat(currentModeView, "scaleY", scaleFrom, scaleTo);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.playTogether(hTranslationAnim, hScaleXAnim, hScaleYnim);
        set.start();
    }

    /**
     * Y-axis counterpart of animateHorizontal, with the same scale guard.
     */
    private static void animateVertical(View currentModeView, float translationStart, float translationEnd, float scaleFrom, float scaleTo,
                                        int duration) {
        if (scaleFrom > Float.MAX_VALUE
                || scaleTo > Float.MAX_VALUE
                || Float.isNaN(scaleFrom)
                || Float.isNaN(scaleTo)) {
            return;
        }
        ObjectAnimator vTranslationAnim1 = ObjectAnimator.ofFloat(currentModeView, "translationY", translationStart, translationEnd);
        ObjectAnimator vScaleXAnim1 = ObjectAnimator.ofFloat(currentModeView, "scaleX", scaleFrom, scaleTo);
        ObjectAnimator vScaleYAnim1 = ObjectAnimator.ofFloat(currentModeView, "scaleY", scaleFrom, scaleTo);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.playTogether(vTranslationAnim1, vScaleXAnim1, vScaleYAnim1);
        set.start();
    }

    /**
     * The loaded resource must be a single alpha animation or the cast throws. setAnimation
     * attaches it, and start begins it on the next draw.
     */
    public static void playFadeIn(Context context, View view) {
        AlphaAnimation anim = (AlphaAnimation) android.view.animation.AnimationUtils.loadAnimation(context, R.anim.anim_alpha);
        if (anim != null) {
            view.setAnimation(anim);
            anim.start();
        }
    }

    /** 滑入退出动画
     * @param moveView 需要移动的view
     * @param alphaView 需要渐变的view
     * @param orientation  方向
     * @param from 开始的偏移量
     * @param to 结束的偏移量
     * @param duration 动画时长
     */
    public static void animateSlideAndFade(@NonNull View moveView, View alphaView, int orientation, float from, float to, long duration, Animator.AnimatorListener listener) {

        if (moveView == null) {
            return;
        }
        ObjectAnimator animSlide = null;
        // Portrait slides along Y; any other orientation value slides along X.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            animSlide = ObjectAnimator.ofFloat(moveView, "translationY", from, to);
        } else {
            animSlide = ObjectAnimator.ofFloat(moveView, "translationX", from, to);
        }
        // The fade direction depends only on `from`: 0 fades alphaView in (0 to 1), any other
        // start fades it out. The listener goes on the set, so it fires once for both animators.
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(alphaView, "alpha", from == 0 ? 0f : 1f, from == 0 ? 1f : 0f);
        AnimatorSet asSet = new AnimatorSet();
        asSet.play(animSlide).with(animAlpha);
        asSet.setDuration(duration);
        if(listener != null) {
            asSet.addListener(listener);
        }
        asSet.start();
    }

    /** 旋转动画
     * @param targetView 需要参与动画的控件
     * @param before 旋转的起始角度
     * @param after 旋转的终止角度
     */
    public static void animateRotation(@NonNull Context context, @NonNull View targetView, int before, int after) {
        // Sets the pivot at half the screen width and runs the rotation and a translationY
        // together for DURATION_NORMAL.
        if (targetView == null || context == null) {
            return;
        }
        int w = ScreenUtils.getScreenWidth(context);
        int h = ScreenUtils.getScreenHeight(context);
        targetView.setPivotY(w / 2f);
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(targetView, "rotation", before, after);
        ObjectAnimator translationYAnim;
        // A target of plus or minus 90 moves the view down by (h - w) / 2, e.g. 420 px on
        // 1080x1920; any other target moves it back from there to 0.
        if (after == -90 || after == 90) {
            translationYAnim = ObjectAnimator.ofFloat(targetView, "translationY" , 0, (h - w) / 2f);
        } else {
            translationYAnim = ObjectAnimator.ofFloat(targetView, "translationY" , (h - w) / 2f, 0);
        }

        AnimatorSet set = new AnimatorSet();
        set.setDuration(DURATION_NORMAL);
        set.play(rotationAnim).with(translationYAnim);
        set.start();
    }

    /**
     * 控件旋转
     * @param before 旋转起始角度
     * @param after 旋转终止角度
     * @param views 需要参与动画的控件
     */
    public static void rotateViews(int before, int after, Animator.AnimatorListener listener, @NonNull View... views) {
        // Each view gets its own animator with the same listener, so the listener receives
        // callbacks once per view; a null or empty array does nothing.
        if (views != null && views.length != 0) {
            for (View view : views) {
                ObjectAnimator animRotation = ObjectAnimator.ofFloat(view, "rotation", before, after);
                animRotation.setDuration(DURATION_NORMAL);
                if(listener != null) {
                    animRotation.addListener(listener);
                }
                animRotation.start();
            }
        }
    }

    /** 透明度渐变
     * @param view 需要参与渐变的控件
     * @param tag 是否需要切换控件的可视状态
     * @param time 动画时长
     */
    public static void fadeVisibility(@NonNull final View view, final boolean tag, long time) {
        // true fades 0 to 1, false fades 1 to 0.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", tag ? 0f : 1f, tag ? 1f : 0f);
        AnimatorSet asSet = new AnimatorSet();
        asSet.play(anim);
        asSet.setDuration(time);
        asSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible first so that a fade-out of a hidden view, or a fade-in, can be
                // seen at all.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding ends at INVISIBLE, not GONE, so the view keeps its layout space.
                view.setVisibility(tag ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        asSet.start();
    }
    public static void cancelAnimation(View view) {
        // Any current animation must be an AlphaAnimation or the cast throws; no animation at all
        // is fine, and clearAnimation then detaches whatever is set.
        AlphaAnimation anim = (AlphaAnimation) view.getAnimation();

        if (anim != null) {
            anim.cancel();
        }
        view.clearAnimation();
    }

    public static void swapHorizontal(View from, View to, int duration) {
        // Works only when both views were saved. Each view moves from its slot 1 minus its own
        // slot 0 to the other's slot 1 minus its own slot 0, then the slot 1 values are exchanged.
        // Example: A saved at 0, B at 300. The first swap moves A 0 to 300 and B 0 to -300; the
        // second moves both back to 0.
        if (viewOffsets == null || viewOffsets.isEmpty()) {
            return;
        }
        float[] offsetFrom = viewOffsets.get(from);
        float[] offsetTo = viewOffsets.get(to);
        if (offsetFrom != null && offsetTo != null) {
            float width = offsetFrom[1] - offsetFrom[0];
            animateHorizontal(from, width, offsetTo[1] - offsetFrom[0], 1f, 1f, duration);
            animateHorizontal(to, offsetTo[1] - offsetTo[0], offsetFrom[1] - offsetTo[0], 1f, 1f, duration);
            // The exchange mutates the stored arrays in place, so the next swap starts from the
            // positions just reached.
            float newOffsetTo0 = offsetFrom[1];
            offsetFrom[1] = offsetTo[1];
            offsetTo[1] = newOffsetTo0;
            viewOffsets.put(from, offsetFrom);
            viewOffsets.put(to, offsetTo);
        }
    }

    /**
     * Switch into audio mode: see slideToIndex.
     */
    public static void animateAudio(View video, float videoIndex, View audio, float audioIndex) {
        // Delegates unchanged to slideToIndex; where each view ends depends only on the indices
        // passed.
        slideToIndex(video, videoIndex, audio, audioIndex);
    }

    /**
     * Switch into video mode: see slideToIndex.
     */
    public static void animateVideo(View video, float videoIndex, View audio, float audioIndex) {
        // Same delegation as animateAudio; the indices alone decide the result.
        slideToIndex(video, videoIndex, audio, audioIndex);
    }

    /**
     * Moves each view along X to index times its own width: 0 is in place, -1 one width to the
     * left, 1 one width to the right.
     */
    private static void slideToIndex(View video, float videoIndex, View audio, float audioIndex) {
        // With a single target value each animator starts from the view's current translationX.
        // Width is read now, so a 1080 px view at index -1 goes to -1080, and a view not yet laid
        // out (width 0) stays at 0.
        AnimatorSet asSet = new AnimatorSet();
        asSet.playTogether(ObjectAnimator.ofFloat(video, "translationX", videoIndex * video.getWidth()),
                ObjectAnimator.ofFloat(audio, "translationX", audioIndex * audio.getWidth()));
        asSet.setDuration(DURATION_NORMAL);
        asSet.start();
    }

    /**
     * Y-axis twin of swapHorizontal: same slot arithmetic and the same in-place exchange
     * afterwards.
     */
    public static void swapVertical(View from, View to, int duration) {
        if (viewOffsets == null || viewOffsets.isEmpty()) {
            return;
        }
        float[] offsetFrom = viewOffsets.get(from);
        float[] offsetTo = viewOffsets.get(to);
        if (offsetFrom != null && offsetTo != null) {
            animateVertical(from, offsetFrom[1] - offsetFrom[0], offsetTo[1] - offsetFrom[0], 1f, 1f, duration);
            animateVertical(to, offsetTo[1] - offsetTo[0], offsetFrom[1] - offsetTo[0], 1f, 1f, duration);
            float newOffsetTo0 = offsetFrom[1];
            offsetFrom[1] = offsetTo[1];
            offsetTo[1] = newOffsetTo0;
            viewOffsets.put(from, offsetFrom);
            viewOffsets.put(to, offsetTo);
        }
    }
}
