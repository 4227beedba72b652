/*
 * Shows a small red badge for the cloud-store cart. resume() queries the cart count asynchronously
 * and posts the outcome to the hosting Activity's UI thread. The verifyType overloads map counts
 * to one of the TYPE constants. updateView then sets visibility, size, margins and text. onMeasure
 * always forces a square of the current width, so updateView changes width and calls requestLayout
 * for the new size to take effect.
 */
package com.bl.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.bl.cloudstore.R;
import com.bl.context.StoreCartContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCart;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCartGoodsGroup;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudStoreCart;
import com.google.gson.JsonObject;

/**
 * 描述：    云店购物车消息提示View
 */
public class StoreCardMsgTextView extends AppCompatTextView {
    /**
     * 不展示任何信息
     */
    public static final int TYPE_NONE = 0;
    /**
     * 展示商品数量
     */
    public static final int TYPE_COMMON_GOODS = 2;
    /**
     * 仅展示失效商品标识
     */
    public static final int TYPE_ONLY_DISABLED_GOODS = 1;
    /**
     * Holds one of the TYPE constants; updateView switches on it.
     */
    private int type;
    /**
     * Side length in pixels of the square badge. onMeasure uses it for both dimensions, whatever
     * the text or the parent's spec.
     */
    private int width;//宽高
    /**
     * Number shown for TYPE_COMMON_GOODS; the display is capped at "99+".
     */
    private int count;

    public StoreCardMsgTextView(Context context) {
        super(context);
        init();
    }

    public StoreCardMsgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoreCardMsgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化基本信息
     */
    private void init() {
        // Starts at 6dp and is overwritten by updateView once a visible type is chosen. The view
        // starts GONE.
        width = DisplayUtils.dip2px(6f);
        setBackgroundResource(R.drawable.cs_shape_round_red);
        setTextColor(Color.parseColor("#FFFFFF"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the measured size with width × width, discarding what the superclass computed
        // from the text.
        setMeasuredDimension(width, width);
    }

    /**
     * 恢复，startId 云店ID storeCode 云店编码
     */
    public void resume(final String startId, String storeCode) {
        // With no logged-in user or a missing id, the badge is hidden and no request is made.
        if (UserInfoContext.getInstance().getUser() == null || TextUtils.isEmpty(startId) || TextUtils.isEmpty(storeCode)) {
            setVisibility(GONE);
            return;
        }
        StoreContext.getInstance().getCloudStore();
        StoreCartContext.getInstance().queryStoreCartCount(UserInfoContext.getInstance().getUser(), startId, storeCode)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(final Object value) {
                        // Results are applied only through an Activity's runOnUiThread. With any
                        // other context, the result is dropped and the badge keeps its previous
                        // state.
                        if (!(getContext() instanceof Activity)) {
                            return null;
                        }
                        final Activity activity = (Activity) getContext();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Results that are not a BLSBaseModel are ignored, leaving the
                                // badge unchanged.
                                if (value instanceof BLSBaseModel) {
                                    try {
                                        // Expects a JsonObject with integer "count" and
                                        // "disableCount". A failed cast, a missing key (get
                                        // returns null) or a non-numeric value lands in the catch
                                        // and hides the badge.
                                        JsonObject jsonObject = (JsonObject) ((BLSBaseModel) value).getData();
                                        int count = jsonObject.get("count").getAsInt();
                                        int disableCount = jsonObject.get("disableCount").getAsInt();
                                        verifyType(count, disableCount);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        setVisibility(GONE);
                                    }
                                }
                            }
                        });
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        if (!(getContext() instanceof Activity)) {
                            return null;
                        }
                        final Activity activity = (Activity) getContext();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any failed query hides the badge.
                                setVisibility(GONE);
                            }
                        });

                        return null;
                    }
                });
    }

    /**
     * 验证类型
     */
    private void verifyType() {
        // Reads a cached count: 0 means empty and -1 means only disabled goods. Every other value,
        // including other negatives, is shown as a number.
        int cartCount = StoreCartContext.getInstance().getCartCount();
        if (cartCount == 0) {
            type = TYPE_NONE;
        } else if (cartCount == -1) {
            type = TYPE_ONLY_DISABLED_GOODS;
        } else {
            type = TYPE_COMMON_GOODS;
            count = cartCount;
        }
        updateView();
    }

    /**
     * 请求成功后验证消息类型
     */
    private void verifyType(int count, int disableCount) {
        // Regular goods win over disabled ones. count 3 with disableCount 2 shows "3". count 0
        // with disableCount 2 shows only a dot.
        if (count > 0) {
            this.type = TYPE_COMMON_GOODS;
            this.count = count;
        } else {
            if (disableCount > 0) {
                this.type = TYPE_ONLY_DISABLED_GOODS;
            } else {
                this.type = TYPE_NONE;
            }
        }
        updateView();
    }

    /**
     * 根据购物车内容验证消息类型
     */
    private void verifyType(BLSCloudStoreCart storeCart) {
        // Sums goods across every cart and group. Any null list throws, and the catch sets
        // TYPE_NONE, hiding the badge.
        try {
            count = 0;
            for (BLSCloudCart cart : storeCart.getCloudCarts()) {
                for (BLSCloudCartGoodsGroup group : cart.getGoodsGroupList()) {
                    count += group.getGoodsList().size();
                }
            }
            if (count != 0) {//判断是否有普通商品
                type = TYPE_COMMON_GOODS;
            } else {//判断是否有失效商品
                if (storeCart.getDisabledGoodsList().size() != 0) {
                    type = TYPE_ONLY_DISABLED_GOODS;
                    // Cleared so a later switch to the numbered badge does not reuse a stale sum.
                    count = 0;
                } else {
                    type = TYPE_NONE;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.type = TYPE_NONE;
        }
        updateView();
    }

    /**
     * 更新view
     */
    private void updateView() {
        switch (type) {
            case TYPE_NONE:
                setVisibility(GONE);
                break;
            case TYPE_COMMON_GOODS:
                setVisibility(VISIBLE);
                // A 15dp circle that holds the number. requestLayout makes onMeasure pick up the
                // new width.
                width = DisplayUtils.dip2px(15f);
                requestLayout();
                // The cast requires the parent to supply MarginLayoutParams; otherwise it throws
                // ClassCastException.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                params.rightMargin = DisplayUtils.dip2px(6f);
                params.topMargin = DisplayUtils.dip2px(6f);
                setLayoutParams(params);
                // For example, 120 shows "99+" and 42 shows "42".
                setText(count > 99 ? String.valueOf("99+") : String.valueOf(count));
                break;
            case TYPE_ONLY_DISABLED_GOODS:
                setVisibility(VISIBLE);
                // A 5dp dot with no text and larger 12dp margins, pushing it further from the
                // corner than the numbered badge.
                width = DisplayUtils.dip2px(5f);
                requestLayout();
                ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) getLayoutParams();
                params1.rightMargin = DisplayUtils.dip2px(12f);
                params1.topMargin = DisplayUtils.dip2px(12f);
                setLayoutParams(params1);
                setText("");
                break;
            default:
                break;
        }
    }
}
