/*
 * Black button built from an inflated layout: the integer state picks background color, alpha and
 * whether the spinner image shows and rotates, and clicks on the background reach the listener
 * only in STATE_ENABLED while the view is enabled. setEnabled maps onto states 0 and 1, and data
 * binding sets the state through app:commonStated.
 */
package com.bl.widget.commonWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutCommonBlackButtonBinding;

/**
 * 通用黑色按钮，三种状态：0 可点击，1 不可点击，3 请求中（文字前面转圈）。
 * 只有状态 0 且可用时，点击才回调 OnCommonButtonClickListener。文字取布局的 android:text。
 */
public class CommonBlackButton extends FrameLayout {

    public static final int STATE_ENABLED = 0;
    public static final int STATE_DISABLED = 1;
    public static final int STATE_LOADING = 3;

    /**
     * Namespace of the platform attributes, used to read android:text from the tag.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final float DISABLED_ALPHA = 0.4f;

    private CsLayoutCommonBlackButtonBinding binding;
    private OnCommonButtonClickListener onCommonButtonClickListener;
    private int state = STATE_ENABLED;
    private RotateAnimation loadingAnimation;

    public CommonBlackButton(Context context) {
        this(context, null);
    }

    public CommonBlackButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonBlackButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cs_layout_common_black_button, this, true);
        if (attrs != null) {
            // A resource reference such as a string resource is tried first; the literal value is
            // used only when it is not a reference.
            int textRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (textRes != 0) {
                binding.btnLogin.setText(textRes);
            } else if (attrs.getAttributeValue(ANDROID_NS, "text") != null) {
                binding.btnLogin.setText(attrs.getAttributeValue(ANDROID_NS, "text"));
            }
        }
        binding.commonBtnBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // STATE_DISABLED and STATE_LOADING both block the callback even while the view
                // itself is enabled.
                if (state == STATE_ENABLED && isEnabled() && onCommonButtonClickListener != null) {
                    onCommonButtonClickListener.onClickListener(CommonBlackButton.this);
                }
            }
        });
        // Applies the look of the initial STATE_ENABLED.
        applyState();
    }

    /**
     * 数据绑定：app:commonStated 绑定到按钮状态
     */
    @BindingAdapter("commonStated")
    public static void setCommonStated(CommonBlackButton button, int state) {
        button.setState(state);
    }

    public void setOnCommonButtonClickListener(OnCommonButtonClickListener listener) {
        this.onCommonButtonClickListener = listener;
    }

    public void setText(CharSequence text) {
        binding.btnLogin.setText(text);
    }

    public void setState(int state) {
        // Any integer is accepted; values other than STATE_DISABLED and STATE_LOADING look like
        // STATE_ENABLED, but only STATE_ENABLED passes clicks.
        this.state = state;
        applyState();
    }

    /**
     * 不可用时显示为状态 1 的样子，恢复可用时回到状态 0
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // binding is null until the constructor has inflated the layout, so a call arriving
        // earlier only changes the view's enabled flag.
        if (binding != null) {
            // Enabling always resets to STATE_ENABLED, which also ends a loading spinner.
            setState(enabled ? STATE_ENABLED : STATE_DISABLED);
        }
    }

    private void applyState() {
        boolean loading = state == STATE_LOADING;
        // Only STATE_LOADING gets its own background color; the disabled look comes from the alpha
        // below.
        binding.commonBtnBg.setBackgroundColor(ContextCompat.getColor(getContext(),
                loading ? R.color.cs_common_black_button_enabled_loading_bg : R.color.cs_common_black));
        binding.commonBtnBg.setAlpha(state == STATE_DISABLED ? DISABLED_ALPHA : 1f);
        binding.loginLoadingIv.setVisibility(loading ? VISIBLE : GONE);
        if (loading) {
            // Created once and reused: a full turn about the image center every 600 ms, repeating
            // forever at constant speed.
            if (loadingAnimation == null) {
                loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                loadingAnimation.setDuration(600);
                loadingAnimation.setRepeatCount(Animation.INFINITE);
                loadingAnimation.setInterpolator(new LinearInterpolator());
            }
            binding.loginLoadingIv.startAnimation(loadingAnimation);
        } else {
            // Stops the rotation when leaving the loading state; the image is hidden too.
            binding.loginLoadingIv.clearAnimation();
        }
    }
}
