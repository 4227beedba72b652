package com.bl.function.message;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.bl.cloudstore.R;
import com.bl.context.IMContext;
import com.bl.context.UserInfoContext;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;

import java.util.Observable;
import java.util.Observer;

/**
 * 新消息红点：显示 IM 会话的未读消息数。
 * refresh(true) 只显示小红点，refresh(false) 显示数量（超过 99 为 "99+"）；无未读或未登录时隐藏
 */
public class NewNotificationIcon extends AppCompatTextView implements Observer {

    private static final String[] KEYS = {IMContext.IM_KEY_UNREAD_MESSAGE_COUNT};

    private boolean isDot = true;
    private int unreadCount;

    public NewNotificationIcon(Context context) {
        this(context, null);
    }

    public NewNotificationIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewNotificationIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.cs_shape_round_red);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(getResources().getColor(R.color.cs_white));
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /**
     * 重新查询未读消息数
     *
     * @param isDot true 只显示红点，false 显示数量
     */
    public void refresh(boolean isDot) {
        this.isDot = isDot;
        if (UserInfoContext.getInstance().getUser() == null || !IMContext.getInstance().isLogin()) {
            unreadCount = 0;
            show();
            return;
        }
        IMContext.getInstance().queryUnreadNumber();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IMContext.getInstance().addObserver(this, KEYS);
    }

    @Override
    protected void onDetachedFromWindow() {
        IMContext.getInstance().removeObserver(this, KEYS);
        super.onDetachedFromWindow();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof BLSViewModelObservable
                && IMContext.IM_KEY_UNREAD_MESSAGE_COUNT.equals(((BLSViewModelObservable) o).getKey())) {
            unreadCount = arg instanceof Integer ? (Integer) arg : 0;
            post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }
    }

    private void show() {
        if (unreadCount <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (isDot) {
            setText("");
            if (params != null) {
                params.width = DisplayUtils.dip2px(8);
                params.height = DisplayUtils.dip2px(8);
                setLayoutParams(params);
            }
        } else {
            setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
            if (params != null) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(params);
            }
            setMinWidth(DisplayUtils.dip2px(16));
            int padding = DisplayUtils.dip2px(4);
            setPadding(padding, 0, padding, 0);
        }
    }
}
