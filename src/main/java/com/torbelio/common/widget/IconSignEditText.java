/*
 * Wraps an inflated layout of an input field, an icon, a password-visibility checkbox, a divider
 * and a verification-code button into one view. The two-argument constructor reads XML attributes,
 * writes colors and code texts into static fields, then inflates and configures the children; the
 * other constructors only inflate. A click on the code button asks a CodeCountdownListener whether
 * to start, then a CodeCountdownTimer rewrites the button text each second and, when it finishes,
 * restores it and notifies the listener. The counting flag keeps countdowns from overlapping, and
 * the static colors, texts and duration are shared by every instance in the process.
 */
package com.torbelio.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbelio.common.R;

public class IconSignEditText extends FrameLayout {

    private AppCompatEditText editor;
    private AppCompatImageView iconView;
    private AppCompatCheckBox checkBox;
    private AppCompatButton codeButton;
    private AppCompatTextView dividerText;
    private View dividerView;
    /**
     * Holds the latest timer created by startTimer; it stays null until a countdown first starts,
     * and cancelCountdown and resetCode then treat it as nothing to stop.
     */
    private CodeCountdownTimer countdownTimer;
    /**
     * 倒计时条件回调
     */
    private CodeCountdownListener codeListener;

    /**
     * These texts, colors and the duration are static, so a value set through one instance's
     * attributes or setters applies to every instance created or updated afterwards.
     */
    private static String defaultCodeText = "获取验证码";
    private static String countdownFormat = "(重新获取%d)";
    private static String resendText = "重新获取";
    public static int countdownSeconds = 60;
    @ColorInt
    private static int defaultColor = Color.parseColor("#B6B6B6");
    @ColorInt
    private static int focusColor = Color.parseColor("#E54B4B");

    /**
     * setEditorMaxLength applies a length only when it is greater than this, so a value of 3 or
     * less keeps the editor's existing filters.
     */
    private static int minMaxLength = 3;

    /**
     * True from startTimer until the countdown completes or resetCode runs; cancelCountdown alone
     * leaves it true, which keeps startCountdown returning early.
     */
    private boolean counting = false;
    private boolean changeColorOnCountdown = false;

    public IconSignEditText(@NonNull Context context) {
        super(context);
        initViews();
    }

    public IconSignEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconSignEditText);
        boolean isPwd = typedArray.getBoolean(R.styleable.IconSignEditText_isPwd, false);
        int hintColor = typedArray.getColor(R.styleable.IconSignEditText_hintColor, IconSignEditText.defaultColor);
        int selectColor = typedArray.getColor(R.styleable.IconSignEditText_selectColor, IconSignEditText.focusColor);
        int iconRes = typedArray.getResourceId(R.styleable.IconSignEditText_icon, R.drawable.ic_default_view_local_instead);
        int codeMaxLength = typedArray.getInt(R.styleable.IconSignEditText_maxLength, 30);
        // The default is the counting field, which is still false here, so the code button and its
        // divider text are hidden unless showCode is set.
        boolean showCode = typedArray.getBoolean(R.styleable.IconSignEditText_showCode, this.counting);
        boolean isNumber = typedArray.getBoolean(R.styleable.IconSignEditText_isNumber, false);
        // By default the icon and the checkbox are hidden and the divider line is shown.
        boolean isHideIcon = typedArray.getBoolean(R.styleable.IconSignEditText_isHideIcon, true);
        boolean isHideCheckBox = typedArray.getBoolean(R.styleable.IconSignEditText_isHideCheckBox, true);
        boolean isHideLine = typedArray.getBoolean(R.styleable.IconSignEditText_isHideLine, false);
        String codeHint = typedArray.getString(R.styleable.IconSignEditText_codeHint);
        String codeFormat = typedArray.getString(R.styleable.IconSignEditText_codeFormat);
        String editHint = typedArray.getString(R.styleable.IconSignEditText_hint);


        // The static colors and code texts must be written before initViews, because initViews
        // paints the new button and divider from them.
        setDefaultStyleColor(hintColor,selectColor);

        setCodeTexts(codeHint, codeFormat);

        initViews();

        // These calls need the child views, so they must come after initViews.
        setEditorMaxLength(codeMaxLength);
        //验证码
        setDefaultShowCode(showCode);
        applyInputType(isNumber, isPwd);
        setIconImageRes(iconRes);

        dividerView.setVisibility(isHideLine?GONE:VISIBLE);
        iconView.setVisibility(isHideIcon?GONE:VISIBLE);
        checkBox.setVisibility(isHideCheckBox?GONE:VISIBLE);

        // A missing or empty hint attribute keeps whatever hint the layout defines.
        if (editHint != null && !editHint.isEmpty()) {
            editor.setHint(editHint);
        }
    }

    public IconSignEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        // The layout is attached to this FrameLayout, so the findViewById lookups below search
        // this view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_icon_edit_text, this);

        editor = (AppCompatEditText) findViewById(R.id.et_sign_content);
        iconView = (AppCompatImageView) findViewById(R.id.iv_sign_icon);
        checkBox = (AppCompatCheckBox) findViewById(R.id.iv_sign_check_box);
        codeButton = (AppCompatButton) findViewById(R.id.tv_count_down);
        dividerText = (AppCompatTextView) findViewById(R.id.tv_dividing);
        dividerView = findViewById(R.id.action_divider);

        // Starting colors come from the static defaults; the focus listener later switches the
        // divider and icon between the focus and default colors.
        codeButton.setText(defaultCodeText);
        dividerView.setBackgroundColor(defaultColor);
        codeButton.setTextColor(defaultColor);

        editor.setOnFocusChangeListener((view, hasFocus) -> {
            updateFocusColor(view, hasFocus);
        });

        codeButton.setOnClickListener(view -> {
            onCodeClick(view);
        });

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onPasswordToggle(buttonView, isChecked);
        });

    }

    /**
     * The divider and icon tint use focusColor while the editor has focus and defaultColor
     * otherwise; the code button color is not changed here.
     */
    private void updateFocusColor(View view, boolean hasFocus) {
        dividerView.setBackgroundColor(hasFocus ? focusColor : defaultColor);
        iconView.setColorFilter(hasFocus ? focusColor : defaultColor);
    }

    private void onCodeClick(View view) {
        // Without a registered listener a click does nothing. The listener receives the current
        // counting flag and decides; on true the editor gets focus and a countdown of
        // countdownSeconds starts, which itself returns early if one is already running.
        CodeCountdownListener listener = codeListener;
        if (listener == null) return;
        //开始倒计时条件
        if (listener.shouldStartCountdown(counting)) {
            editor.requestFocus();
            startCountdown(countdownSeconds);
            if (changeColorOnCountdown) {
                codeButton.setTextColor(focusColor);
            }
        }
    }


    private void onPasswordToggle(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the typed characters, unchecked masks them again.
        if (isChecked) {
            editor.setTransformationMethod(new HideReturnsTransformationMethod());
        } else {
            editor.setTransformationMethod(new PasswordTransformationMethod());
        }
    }

    private void setCodeTexts(String defaultCodeText, String countDownText) {
        // Null or empty values keep the current static texts; otherwise they replace them for all
        // instances.
        if (defaultCodeText != null && !defaultCodeText.isEmpty()) {
            IconSignEditText.defaultCodeText = defaultCodeText;
        }
        if (countDownText != null && !countDownText.isEmpty()) {
            IconSignEditText.countdownFormat = countDownText;
        }
    }

    private void applyInputType(Boolean isNumber, Boolean isPwd) {
        if (editor != null) {
            // Number input uses the numeric input class and everything else plain text; a password
            // field only gets a masking transformation, which the checkbox can later switch off.
            editor.setInputType(isNumber ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
            if (isPwd) {
                editor.setTransformationMethod(new PasswordTransformationMethod());
            }
        }
    }

    private void setDefaultShowCode(Boolean show) {
        if (codeButton != null && dividerText != null) {
            codeButton.setVisibility(show ? View.VISIBLE : View.GONE);
            dividerText.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void setEditorMaxLength(int value) {
        // Replaces any existing input filters with a single length filter. For example, the
        // attribute default of 30 limits input to 30 characters, while 3 leaves the filters as
        // they are.
        if (editor != null && value > minMaxLength) {
            editor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(value)});
        }
    }

    //取消倒计时
    public void cancelCountdown() {
        // Only stops the timer: counting stays true and the button keeps its last tick text, so no
        // new countdown starts until resetCode runs.
        if (countdownTimer == null) {
            return;
        }

        countdownTimer.cancelTimer(countdownTimer);
    }

    public void clearEditorFocus(){
        editor.clearFocus();
    }

    public String getEditorContent() {
        return editor.getText().toString();
    }

    //取消倒计时并恢复验证码按钮
    public void resetCode() {
        // Does nothing if no countdown was ever started. Otherwise it runs the same steps as
        // natural completion; calling it after a countdown already finished repeats them and
        // notifies the listener again.
        if (countdownTimer == null) {
            return;
        }

        cancelCountdown();
        codeButton.setTextColor(defaultColor);
        counting = false;
        codeButton.setText(resendText);
        if (codeListener != null) {
            codeListener.onCountdownFinished();
        }
    }

    public void startCountdown(int second) {
        // Ignored while counting. The seconds are converted to milliseconds, for example 60 to
        // 60000, and each tick is formatted with the countdownFormat current at this call.
        if (counting) {
            return;
        }

        String countdownText = countdownFormat;
        int millisInFuture = second * 1000;

        startTimer(millisInFuture, countdownText);
    }

    public void startTimer(int millisInFuture, final String format) {
        // Unlike startCountdown this does not check counting; each call creates a new timer and
        // stores it in countdownTimer, ticking every 1000 ms, and sets counting only after start.
        countdownTimer = new CodeCountdownTimer(millisInFuture, 1000, new CodeCountdownTimer.CountdownListener() {
            @Override
            public void onTick2(int second) {
                if (codeButton != null) {
                    // The format receives the whole seconds left; a format without a numeric
                    // placeholder just shows its own text.
                    codeButton.setText(String.format(format, second));
                }
            }

            @Override
            public void onComplete() {
                // Completion restores the default color and the resend text, clears counting so a
                // new countdown may start, and then tells the listener.
                codeButton.setTextColor(defaultColor);
                counting = false;
                codeButton.setText(resendText);
                if (codeListener != null) {
                    codeListener.onCountdownFinished();
                }
            }
        });
        countdownTimer.start();
        counting = true;
    }

    public void setCodeCountdownListener(CodeCountdownListener codeListener) {
        // Needed for the code button to react at all; passing null turns clicks back into no-ops.
        this.codeListener = codeListener;
    }

    public void setCodeVisibility(int visibility) {
        // Only the button changes; the divider text keeps its visibility.
        codeButton.setVisibility(visibility);
    }

    public void setCountdownSize(int size) {
        // Writes the static duration used by the next button click on any instance; direct
        // startCountdown calls pass their own value.
        countdownSeconds = size;
    }

    public void setDefaultStyleColor(@ColorInt int hint_color,@ColorInt int focus_color) {
        // A value of -1, which as an ARGB int is opaque white, leaves that shared color unchanged.
        // Views already drawn keep their colors until a focus change or countdown repaints them.
        if(hint_color != -1) {
            defaultColor = hint_color;
        }
        if(focus_color != -1) {
            focusColor = focus_color;
        }
    }

    public void setEditorContent(String code) {
        editor.setText(code);
    }

    public void setIconImageRes(@DrawableRes int iconImageRes) {
        iconView.setImageResource(iconImageRes);
    }

    public void setStartCountDownChangeColorState(boolean trigger) {
        changeColorOnCountdown = trigger;
    }

    public void setThisFocus() {
        // Focuses the editor and places the caret after the last character.
        editor.requestFocus();
        editor.setSelection(editor.getText().length());
    }

    /**
     * shouldStartCountdown receives whether a countdown is running and returns whether a click
     * should start one; onCountdownFinished runs on completion or on resetCode.
     */
    public interface CodeCountdownListener {
        boolean shouldStartCountdown(boolean isCounting);

        void onCountdownFinished();
    }

    /**
     * Adapts CountDownTimer to a listener that receives whole seconds instead of milliseconds.
     */
    private static class CodeCountdownTimer extends CountDownTimer {

        private CountdownListener listener;

        public CodeCountdownTimer(long millisInFuture, long countDownInterval, CountdownListener listener) {
            super(millisInFuture, countDownInterval);
            this.listener = listener;
        }

        public void cancelTimer(CountDownTimer timer) {
            // Cancels the timer passed in, not necessarily this one; null is ignored.
            if (timer != null) {
                timer.cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 59987 ms left gives 59.
            listener.onTick2((int) (millisUntilFinished / 1000));
        }


        @Override
        public void onFinish() {
            // The listener runs before the timer's own cancel call.
            listener.onComplete();
            cancelTimer(this);
        }

        public interface CountdownListener {
            /**
             * @param second 剩余秒数
             */
            void onTick2(int second);

            void onComplete();
        }
    }
}
