/*
 * Lays a row of boxes over a hidden numeric EditText and mirrors its text length as dots, one per
 * typed digit. Input goes into the EditText, whose transparent text and background keep it unseen.
 * Its TextWatcher redraws the dots and reports the full text when the length reaches pwdLength.
 * initStyle has to run before use: until then boxes is empty and pwdLength is 0, so nothing is
 * shown and onFinish never fires.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 支付密码输入框：一排方格，每输入一位数字显示一个圆点，输满 N 位时回调 onFinish。
 * 实际输入由藏在方格下面的 EditText 接收。
 */
public class PayPwdEditText extends RelativeLayout {

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    private static final String DOT = "●";

    private EditText editText;
    private LinearLayout boxesLayout;
    /**
     * Starts as an empty array so showDots does nothing before initStyle builds the boxes.
     */
    private TextView[] boxes = new TextView[0];
    private int pwdLength;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        boxesLayout = new LinearLayout(context);
        boxesLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Added after the EditText, so the boxes draw on top of it.
        addView(boxesLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDots(s.length());
                // Fires every time the text reaches full length, so deleting the last digit and
                // typing it again reports once more; the length filter stops the text from going
                // past pwdLength.
                if (pwdLength > 0 && s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * @param bgDrawable     方格外框背景（drawable 资源）
     * @param pwdLength      密码位数
     * @param splitLineWidth 方格间分隔线宽度（像素）
     * @param splitLineColor 分隔线颜色（color 资源）
     * @param pwdColor       圆点颜色（color 资源）
     * @param pwdSize        圆点字号（sp）
     */
    public void initStyle(int bgDrawable, int pwdLength, float splitLineWidth, int splitLineColor, int pwdColor, int pwdSize) {
        this.pwdLength = pwdLength;
        // Caps input at pwdLength characters, so with pwdLength 6 the text can never reach 7.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        boxesLayout.removeAllViews();
        boxesLayout.setBackgroundResource(bgDrawable);
        boxes = new TextView[pwdLength];
        for (int i = 0; i < pwdLength; i++) {
            // Dividers go only between boxes, pwdLength minus one of them; a width below 1 pixel,
            // e.g. 0.5, is raised to 1.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(ContextCompat.getColor(getContext(), splitLineColor));
                boxesLayout.addView(line, new LinearLayout.LayoutParams(Math.max(1, (int) splitLineWidth), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(ContextCompat.getColor(getContext(), pwdColor));
            box.setTextSize(pwdSize);
            // Zero width with weight 1 splits the space left after the dividers equally between
            // the boxes.
            boxesLayout.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }
        // Redraws dots for text already typed, e.g. 3 digits with pwdLength 6 fill the first 3
        // boxes.
        showDots(editText.getText().length());
    }

    private void showDots(int count) {
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < count ? DOT : "");
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.onTextFinishListener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * 让输入框获得焦点并弹出数字键盘
     */
    public void setFocus() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // SHOW_IMPLICIT asks for the keyboard without forcing it; the null check skips the request
        // when no service is returned.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 设为不可获得焦点时，内部输入框也不再接收输入
     */
    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        // editText is null for any call made before the constructor assigns it, so only the
        // container changes then.
        if (editText != null) {
            editText.setFocusable(focusable);
            editText.setFocusableInTouchMode(focusable);
        }
    }
}
