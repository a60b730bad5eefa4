/*
 * Drives a subtitle style panel: bold, underline and italic toggles, three alignment buttons, a
 * size slider and a color grid, with each change forwarded to SubtitlePanelListener. The
 * constructor wires the click handlers, then loads the stored style from the FileBean into the
 * views and reports each value with the last argument false; later user edits pass true. show and
 * hide slide the panel vertically across the screen height in 500 ms and report the new visibility
 * with the panel's height.
 */
package com.torbelio.subtitle;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torbelio.R;
import com.torbelio.binding.SubtitleStyleBinding;
import com.torbelio.binding.VideoPlaybackBinding;
import com.torbelio.common.file.FileBean;
import com.torbelio.teleprompter.SelectColorAdapter;
import com.torbelio.common.utils.ScreenUtils;

public class SubtitlePanel implements SeekBar.OnSeekBarChangeListener {
    private final Context context;
    private final SubtitleStyleBinding binding;
    /**
     * Smallest text size; the slider holds size minus this, so size 18 is progress 8 and progress
     * 8 reads back as 18.
     */
    private final int defaultSize = 10;
    private final FileBean fileBean;
    private final SubtitlePanelListener listener;
    /**
     * Root of the bound layout, assigned in initViews during construction.
     */
    private View panelView;
    /**
     * Set only by hide, so another hide during its slide-out is ignored; show does not check it.
     */
    private boolean animating = false;

    public SubtitlePanel(Context context, VideoPlaybackBinding binding,
                         FileBean fileBean, SubtitlePanelListener listener) {
        this.context = context;
        this.binding = binding.subtitleStyle;
        this.fileBean = fileBean;
        this.listener = listener;
        bindClickListeners();
        initViews();
    }

    private void initViews() {
        int size = fileBean.getSubtitleTextSize();
        String color = fileBean.getSubtitleTextColor();
        boolean bold = fileBean.isSubtitleTextBold();
        boolean underscore = fileBean.isSubtitleTextUnderscore();
        boolean italic = fileBean.isSubtitleTextItalic();
        int position = fileBean.getSubtitleTextPosition();

        binding.bold.setSelected(bold);
        binding.underscore.setSelected(underscore);
        binding.italic.setSelected(italic);
        listener.onUnderscoreChanged(underscore, false);
        listener.onBoldItalicChanged(bold, italic, false);
        // setAlignment both selects the matching button and reports the position to the listener.
        setAlignment(position, false);
        panelView = binding.getRoot();
        // The seek-bar listener is attached before setProgress below, so the stored size reaches
        // onProgressChanged with fromUser false; a stored size of 10 keeps progress at 0, and an
        // unchanged progress does not trigger the callback.
        binding.sizeSb.setOnSeekBarChangeListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 8, GridLayoutManager.VERTICAL, false);
        binding.colorRv.setLayoutManager(gridLayoutManager);
        // Grid picks reach the listener with true; the stored color is reported directly with
        // false just below.
        SelectColorAdapter colorAdapter = new SelectColorAdapter(context, selectedColor -> onFontSelected(selectedColor));
        binding.colorRv.setAdapter(colorAdapter);
        colorAdapter.selectColor(color);
        listener.onFontChanged(color, false);
        binding.sizeSb.setProgress(size - defaultSize);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners() {
        // Returning true consumes every touch on the panel root, so touches on its empty space do
        // not reach views underneath.
        binding.getRoot().setOnTouchListener((v, event) -> true);
        binding.bold.setOnClickListener(this::onClick);
        binding.underscore.setOnClickListener(this::onClick);
        binding.italic.setOnClickListener(this::onClick);
        binding.alignLeft.setOnClickListener(this::onClick);
        binding.center.setOnClickListener(this::onClick);
        binding.alignRight.setOnClickListener(this::onClick);
    }

    private void onFontSelected(String selectedColor) {
        listener.onFontChanged(selectedColor, true);
    }

    private void animateTranslation(int fromY, int toY, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(panelView,
                "translationY", fromY, toY);
        animator.setDuration(500);
        animator.addListener(listener);
        animator.start();
    }

    private void postAnimate(int fromY, int toY, Animator.AnimatorListener listener) {
        panelView.post(() -> animateTranslation(fromY, toY, listener));
    }

    public void hide() {
        if (panelView.getVisibility() == View.GONE || animating) return;
        animating = true;
        // Slides from 0 down to the screen height; visibility turns GONE only at the end, and then
        // the listener gets false and the height.
        postAnimate(0, ScreenUtils.getScreenHeight(context), new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                panelView.setVisibility(View.GONE);
                animating = false;
                listener.onPanelToggled(false, panelView.getHeight());
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    public int getHeight() {
        return panelView.getHeight();
    }

    public boolean isVisible() {
        if (panelView == null) return false;
        return panelView.getVisibility() == View.VISIBLE;
    }

    // position: 1 = left, 2 = center, 3 = right
    public void setAlignment(int position, boolean fromUser) {
        // Any other position value deselects all three buttons but is still reported.
        binding.alignLeft.setSelected(position == 1);
        binding.center.setSelected(position == 2);
        binding.alignRight.setSelected(position == 3);
        listener.onAlignmentChanged(position, fromUser);
    }

    public void show() {
        if (panelView.getVisibility() == View.VISIBLE) return;
        // Made VISIBLE as the slide starts, so it is seen moving up from the screen height to 0;
        // the listener hears true once the slide ends.
        postAnimate(ScreenUtils.getScreenHeight(context), 0, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                panelView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                listener.onPanelToggled(true, panelView.getHeight());
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bold:
                binding.bold.setSelected(!binding.bold.isSelected());
                // Bold and italic are always reported as a pair with both current states, so
                // toggling one repeats the other's value.
                listener.onBoldItalicChanged(binding.bold.isSelected(), binding.italic.isSelected(), true);
                break;
            case R.id.underscore:
                binding.underscore.setSelected(!binding.underscore.isSelected());
                listener.onUnderscoreChanged(binding.underscore.isSelected(), true);
                break;
            case R.id.italic:
                binding.italic.setSelected(!binding.italic.isSelected());
                listener.onBoldItalicChanged(binding.bold.isSelected(), binding.italic.isSelected(), true);
                break;
            case R.id.align_left:
                setAlignment(1, true);
                break;
            case R.id.center:
                setAlignment(2, true);
                break;
            case R.id.align_right:
                setAlignment(3, true);
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.size_sb) {
            // Runs for user drags and programmatic setProgress alike; fromUser is passed on to
            // tell them apart.
            binding.sizeTx.setText(String.valueOf(progress + defaultSize));
            listener.onSizeChanged(progress + defaultSize, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The last boolean, though named animated, is false for values loaded in initViews and true
     * for user edits, with onSizeChanged passing the SeekBar's fromUser; onPanelToggled gives the
     * new visibility and the panel height.
     */
    public interface SubtitlePanelListener {
        void onPanelToggled(boolean visible, int height);

        void onSizeChanged(int size, boolean animated);

        void onUnderscoreChanged(boolean checked, boolean animated);

        void onBoldItalicChanged(boolean bold, boolean italic, boolean animated);

        void onAlignmentChanged(int position, boolean animated);

        void onFontChanged(String color, boolean animated);
    }
}
