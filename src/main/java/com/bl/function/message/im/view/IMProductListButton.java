/*
 * A text button for each product row in the chat room list. It starts as a black "发送" (send)
 * label. Each click is forwarded to the listener that was set. The owner calls clickSuccess once
 * the send succeeds, which greys the button and disables it. Setting a new listener returns the
 * button to the sendable state, so a recycled row never shows the previous product's "sent" state.
 */
package com.bl.function.message.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bl.cloudstore.R;
import com.bl.function.message.im.view.listener.OnClickIMProductBtnListener;

/**
 * 聊天室商品列表中每个商品的“发送”按钮，发送成功后变为“已发送”且不可再点
 */
public class IMProductListButton extends AppCompatTextView implements View.OnClickListener {

    /**
     * Null until the row is bound, so a click before that does nothing.
     */
    private OnClickIMProductBtnListener imProductBtnClickListener;

    public IMProductListButton(Context context) {
        this(context, null);
    }

    public IMProductListButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The button listens to its own clicks, so callers must use setImProductBtnClickListener
     * instead of replacing the click listener.
     */
    public IMProductListButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        reset();
        setOnClickListener(this);
    }

    public void setImProductBtnClickListener(OnClickIMProductBtnListener listener) {
        this.imProductBtnClickListener = listener;
        // 复用的条目恢复为可发送
        reset();
    }

    private void reset() {
        setEnabled(true);
        setText("发送");
        setTextColor(getResources().getColor(R.color.cs_common_black));
    }

    @Override
    public void onClick(View v) {
        // Only the listener is told of the click; the label does not change until the owner calls
        // clickSuccess.
        if (imProductBtnClickListener != null) {
            imProductBtnClickListener.click();
        }
    }

    /**
     * 发送成功
     */
    public void clickSuccess() {
        // A disabled view does not deliver clicks, so the same product cannot be sent twice until
        // reset runs again.
        setEnabled(false);
        setText("已发送");
        setTextColor(getResources().getColor(R.color.cs_application_text_grey));
    }
}
