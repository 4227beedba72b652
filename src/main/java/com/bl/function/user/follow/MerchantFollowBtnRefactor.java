/*
 * Builds a follow button in code whose children and look depend on a FollowBtnType, and keeps it
 * in step with a follow view model. initFollowBtn must run first: it stores the type, rebuilds the
 * children and wires the click handler. Either setFollowVM (a LiveData-based FollowVMV2, which
 * needs an AppCompatActivity context) or setVm (an observable-field FollowVM) then subscribes to
 * changes, writes the shared followStatus field, redraws, and queries the current relationship. A
 * logged-in click toggles the relationship through the bound model, or for some types opens the
 * shop page, and sets isClick so that only the next result after a click raises a toast and ends
 * the clicking UI.
 */
package com.bl.function.user.follow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;
import androidx.lifecycle.Observer;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.user.follow.vm.FollowType;
import com.bl.function.user.follow.vm.FollowVM;
import com.bl.function.user.follow.vm.FollowVMV2;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;
import com.bl.widget.FollowSucceedToast;
import com.dorvenex.sdk.core.page.PageManager;
import com.google.gson.JsonObject;

/**
 * 关注按钮，按 FollowBtnType 构建不同样式
 */
public class MerchantFollowBtnRefactor extends LinearLayout {

    /**
     * These are the child views initView creates for the current type, and which of them exist
     * depends on that type; each branch of showViewByRelationship touches only the children its
     * type created.
     */
    private TextView textView;
    private ImageView imageView;
    private ImageView plusView;

    private FollowBtnType type;
    /**
     * Holds the last status pushed by a bound model and is null until the first callback; every
     * branch of showViewByRelationship treats null like UnFollow.
     */
    private FollowStatus followStatus;
    /**
     * There are two binding styles. When both are set, a click goes to followVMV2 first, and
     * trackClick and refresh use only followVMV2.
     */
    private FollowVMV2 followVMV2;
    private FollowVM followVM;
    /**
     * Kept so that setVm can detach this same callback from the previous FollowVM's two fields
     * before it binds a new model.
     */
    private Observable.OnPropertyChangedCallback followVMCallback;

    private OnFollowBtnClickListener onFollowBtnClickListener;
    private OnFollowBtnExceptionListener onFollowBtnExceptionListener;
    private FollowStatusListener followStatusListener;

    /**
     * Both toasts are created lazily and reused; showing one cancels the other, so a newer result
     * replaces the older message.
     */
    private FollowSucceedToast followToast;
    private Toast unFollowToast;
    /**
     * Set by a logged-in click and cleared in showClickResult. Results that arrive without it,
     * such as the value LiveData delivers when an observer is first attached, redraw the button
     * but raise no toast.
     */
    private boolean isClick;


    /**
     * startClickingUI runs before a toggle request and endClickingUI after its result; the three
     * types handled in the first click branch never get startClickingUI, only endClickingUI.
     */
    public interface OnFollowBtnClickListener {
        void startClickingUI(MerchantFollowBtnRefactor followBtn);

        void endClickingUI(MerchantFollowBtnRefactor followBtn);
    }

    public interface OnFollowBtnExceptionListener {
        void onException(Exception e);
    }

    public interface FollowStatusListener {
        void followStatus(FollowStatus followStatus);
    }

    /**
     * Selects both the children built in initView and how showViewByRelationship paints each
     * state; for example, ShopHeader and BrandPage share one layout and differ only in their
     * unfollowed label.
     */
    public enum FollowBtnType {
        FollowPage, FeedPage, ShopHeader,
        CommodityPage, CommodityItem, ShoppingCart,
        RecommendShopList, BrandPage, ActivityDetailsPage,
        PaySuccessPage, ShopListPage, PayFailedPage
    }

    public MerchantFollowBtnRefactor(Context context) {
        this(context, null);
    }

    public MerchantFollowBtnRefactor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates an empty layout; there are no children and no click handler until initFollowBtn is
     * called.
     */
    public MerchantFollowBtnRefactor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FollowStatus getFollowStatus() {
        return followStatus;
    }

    /**
     * 埋点，点击关注按钮
     */
    public void trackClick(Activity activity, String source, String itemId) {
        // Does nothing without a FollowVMV2, a non-empty code and a non-empty itemId. It reports
        // the status the button shows at call time, so calling it before or after the click result
        // changes the value sent.
        if (followVMV2 == null) {
            return;
        }
        if (TextUtils.isEmpty(followVMV2.getCode()) || TextUtils.isEmpty(itemId)) {
            return;
        }
        boolean isFollow = getFollowStatus() == FollowStatus.Follow;
        // Only Shop and Goods model types are reported; any other FollowType sends nothing.
        if (followVMV2.getType() == FollowType.Shop) {
            SensorsClickManager.SensorsClickShopFollow(activity, isFollow, source, followVMV2.getCode(), itemId);
        } else if (followVMV2.getType() == FollowType.Goods) {
            SensorsClickManager.SensorsClickGoodsFollow(activity, isFollow, source, followVMV2.getCode(), itemId);
        }
    }

    private void initView() {
        // Clears the children from an earlier initFollowBtn call so that re-initialising with
        // another type does not stack views; ShopHeader and BrandPage later replace this gravity
        // with CENTER_VERTICAL.
        removeAllViews();
        setGravity(Gravity.CENTER);
        if (type == FollowBtnType.FollowPage) {
            textView = new TextView(getContext());

            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            // For this type the background and padding sit on the text view itself, while the
            // other labelled types pad the whole layout.
            textView.setBackground(getContext().getResources().getDrawable(R.drawable.cs_shape_follow_page_btn_bg));
            textView.setPadding(DisplayUtils.dip2px(15), DisplayUtils.dip2px(5), DisplayUtils.dip2px(15), DisplayUtils.dip2px(5));

            addView(textView);
        } else if (type == FollowBtnType.FeedPage || type == FollowBtnType.PaySuccessPage || type == FollowBtnType.ShopListPage || type == FollowBtnType.PayFailedPage) {
            // PaySuccessPage, ShopListPage and PayFailedPage reuse this plus-icon-and-label
            // layout, and only FeedPage gets the bold label; the background for each state is set
            // later in showViewByRelationship.
            plusView = new ImageView(getContext());
            plusView.setImageResource(R.drawable.cs_icon_plus_black);
LinearLayout.LayoutParams plussParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            plussParams.rightMargin = DisplayUtils.dip2px(3);
            plusView.setLayoutParams(plussParams);
            addView(plusView);

            textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            if(type == FollowBtnType.FeedPage) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            // The padding goes on the layout so that the background set per state wraps both the
            // plus icon and the label.
            setPadding(DisplayUtils.dip2px(12), DisplayUtils.dip2px(5), DisplayUtils.dip2px(12), DisplayUtils.dip2px(5));

            addView(textView);
        } else if (type == FollowBtnType.ActivityDetailsPage) {
            // This layout is the same as the branch above, except that its label is always bold.
            plusView = new ImageView(getContext());
            plusView.setImageResource(R.drawable.cs_icon_plus_black);
            LinearLayout.LayoutParams plussParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            plussParams.rightMargin = DisplayUtils.dip2px(3);
            plusView.setLayoutParams(plussParams);
            addView(plusView);

            textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            setPadding(DisplayUtils.dip2px(12), DisplayUtils.dip2px(5), DisplayUtils.dip2px(12), DisplayUtils.dip2px(5));
            addView(textView);
        } else if (type == FollowBtnType.ShopHeader || type == FollowBtnType.BrandPage) {
            // Shows an icon and a label side by side on a fixed background; the icon changes per
            // state later, and the label colour set here never changes.
            setOrientation(HORIZONTAL);

            setBackground(getContext().getResources().getDrawable(R.drawable.cs_shape_merchant_follow_yellow));
            setGravity(Gravity.CENTER_VERTICAL);
            setPadding(DisplayUtils.dip2px(15), DisplayUtils.dip2px(7), DisplayUtils.dip2px(15), DisplayUtils.dip2px(7));

            imageView = new ImageView(getContext());
            LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(imageViewParams);
            addView(imageView);

            textView = new TextView(getContext());
            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(getContext().getResources().getColor(R.color.cs_common_black));
            addView(textView);
        } else if (type == FollowBtnType.CommodityPage) {
            imageView = new ImageView(getContext());

            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);

            // Starts with the not-followed icon; showViewByRelationship at the end of initView
            // repaints it for the known state.
            imageView.setImageResource(R.drawable.cs_ic_commodity_not_follow);
            addView(imageView);
        } else if (type == FollowBtnType.CommodityItem || type == FollowBtnType.RecommendShopList) {
            imageView = new ImageView(getContext());

            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);

            // The same default icon is used for CommodityItem and RecommendShopList, and both
            // types keep sharing one branch when redrawn.
            imageView.setImageResource(R.drawable.cs_ic_unfavor_grey);
            addView(imageView);
        } else if (type == FollowBtnType.ShoppingCart) {
            textView = new TextView(getContext());
            // The label is fixed; this type only shows or hides itself by state.
            textView.setText(getResources().getString(R.string.cs_remove_to_follow));
            textView.setTextColor(getResources().getColor(R.color.cs_text_black));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            addView(textView);
        }

        // The listener is set again on each initView. It reads type and the bound models at click
        // time, so binding a model later needs no new listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //没有登录跳转到登录界面
                if (UserInfoContext.getInstance().getUser() == null) {
                    // The cast requires the view to sit in an Activity context; while logged out
                    // the click does nothing else, so isClick stays false.
                    RedirectHelper.getInstance().navigateToLoginPage((Activity) getContext());
                } else {
                    // For these three types a followed button acts as a link: it opens the shop
                    // homepage with the model's code as shopCode and returns before isClick is
                    // set, so no toast follows. When unfollowed, it toggles through followVMV2
                    // only, and a FollowVM bound via setVm is ignored.
                    if (type == FollowBtnType.ActivityDetailsPage || type == FollowBtnType.ShopListPage || type == FollowBtnType.PayFailedPage) {
                        if (followVMV2 != null && getContext() != null) {
                            if (followVMV2.getFollowStatus().getValue() == FollowStatus.Follow) {
                                JsonObject params = new JsonObject();
                                params.addProperty("shopCode", followVMV2.getCode());
                                PageManager.getInstance().navigate((Activity) getContext(), "ShopHomepage", params);
                                return;
                            } else {
                                followVMV2.clickFollowRelationShip();
                            }
                        }
                    } else {
                        // Lets the host show progress before the request starts; the matching
                        // endClickingUI comes from showClickResult once the result arrives.
                        if (onFollowBtnClickListener != null) {
                            onFollowBtnClickListener.startClickingUI(MerchantFollowBtnRefactor.this);
                        }

                        if (followVMV2 != null) {
                            followVMV2.clickFollowRelationShip();
                        } else if (followVM != null) {
                            followVM.clickFollowRelationShip();
                        }
                    }

                    // Set only for logged-in clicks that did not navigate away, so that the next
                    // relationship result counts as this click's outcome.
                    isClick = true;
                }
            }
        });

        // Paints the new children with whatever followStatus is already known, so re-initialising
        // after a model is bound keeps the current state.
        showViewByRelationship();
    }

    public void initFollowBtn(FollowBtnType type) {
        this.type = type;
        // Reset so that a pending click on the previous layout does not raise a toast for the
        // rebuilt button.
        isClick = false;
        initView();
    }

    public void setFollowVM(@NonNull FollowVMV2 followVM) {
        // Binding needs an AppCompatActivity as lifecycle owner; any other context returns here,
        // and a model bound earlier stays bound.
        AppCompatActivity activity = null;
        if (getContext() instanceof AppCompatActivity) {
            activity = (AppCompatActivity) getContext();
        }
        if (activity == null) {
            return;
        }

        // Removes the old model's status and relationship observers owned by this activity, so its
        // later updates stop redrawing this button.
        if (this.followVMV2 != null) {
            this.followVMV2.getFollowStatus().removeObservers(activity);
            this.followVMV2.getRelationship().removeObservers(activity);
        }

        this.followVMV2 = followVM;
        // The observers are tied to the activity's lifecycle, so they receive values only while it
        // is active and are dropped when it is destroyed.
        this.followVMV2.getFollowStatus().observe(activity, new Observer<FollowStatus>() {
            @Override
            public void onChanged(@Nullable FollowStatus relationship) {
                followStatus = relationship;
                showViewByRelationship();
                if (followStatusListener != null) {
                    followStatusListener.followStatus(relationship);
                }
            }
        });

        this.followVMV2.getRelationship().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Ignores null values and any value not preceded by a click; true raises the
                // follow toast and false the unfollow one.
                if (isClick && aBoolean != null) {
                    showClickResult(aBoolean);
                }
            }
        });

        // Errors are only forwarded: this observer neither redraws the button nor clears isClick.
        this.followVMV2.getException().observe(activity, new Observer<Exception>() {
            @Override
            public void onChanged(Exception throwable) {
                if (onFollowBtnExceptionListener != null) {
                    onFollowBtnExceptionListener.onException(throwable);
                }
            }
        });

        // Starts the initial lookup; its answer arrives through the status observer above.
        this.followVMV2.queryFollowRelationship();
    }

    /**
     * 旧版 ViewModel（FollowVM、FollowBtnVM）：关系变了就重画按钮，点按后的关注结果给出提示并结束点按的 UI。
     * 结果可能来自请求线程，所以切回按钮所在的主线程。
     */
    public void setVm(@NonNull final FollowVM vm) {
        // Detaches the shared callback from both fields of the previous model so that it stops
        // receiving their changes.
        if (followVM != null) {
            followVM.getRelationshipField().removeOnPropertyChangedCallback(followVMCallback);
            followVM.getFollowField().removeOnPropertyChangedCallback(followVMCallback);
        }
        followVM = vm;
        // One callback serves both fields and tells them apart by sender. A relationship change
        // updates followStatus and redraws the button; a follow-field change counts only after a
        // click.
        followVMCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, int propertyId) {
                // Because the runnable reads the fields when it runs rather than when the change
                // fired, two quick changes may both see the latest value.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (sender == vm.getRelationshipField()) {
                            followStatus = vm.getRelationshipField().get();
                            showViewByRelationship();
                            if (followStatusListener != null) {
                                followStatusListener.followStatus(followStatus);
                            }
                        } else if (isClick && vm.getFollowField().get() != null) {
                            showClickResult(vm.getFollowField().get());
                        }
                    }
                });
            }
        };
        vm.getRelationshipField().addOnPropertyChangedCallback(followVMCallback);
        vm.getFollowField().addOnPropertyChangedCallback(followVMCallback);
        // This first query's result arrives through the same callback as any later change.
        vm.queryFollowRelationship();
    }

    /**
     * 点按后的关注结果：给出关注或取消关注的提示，清掉 isClick，结束点按的 UI
     */
    private void showClickResult(boolean followed) {
        if (followed) {
            showFollowToast();
        } else {
            showUnFollowToast();
        }
        isClick = false;
        if (onFollowBtnClickListener != null) {
            onFollowBtnClickListener.endClickingUI(MerchantFollowBtnRefactor.this);
        }
    }

    //重新查询关注关系，结果通过已注册的观察者回调
    public void refresh() {
        // Needs followVMV2; a button that was bound only with setVm, or not bound at all, has none
        // here.
        followVMV2.queryFollowRelationship();
    }

    public void setOnFollowBtnClickListener(OnFollowBtnClickListener onFollowBtnClickListener) {
        this.onFollowBtnClickListener = onFollowBtnClickListener;
    }

    public void setFollowStatusListener(FollowStatusListener followStatusListener) {
        this.followStatusListener = followStatusListener;
    }

    public void setOnFollowBtnExceptionListener(OnFollowBtnExceptionListener onFollowBtnExceptionListener) {
        this.onFollowBtnExceptionListener = onFollowBtnExceptionListener;
    }

    /**
     * Both this method and initView branch on the same type field, and initFollowBtn rebuilds the
     * children whenever the type changes, so each branch finds the views it uses. With no type
     * set, nothing is drawn.
     */
    private void showViewByRelationship() {
        if (type == FollowBtnType.FollowPage) {
            if (followStatus == FollowStatus.Follow) {
                textView.setText("已关注");
                textView.setTextColor(getResources().getColor(R.color.cs_live_text_grey_dark_bg));
            } else {
                textView.setText("关注");
                textView.setTextColor(getResources().getColor(R.color.cs_commodity_color_d));
            }
        } else if (type == FollowBtnType.FeedPage) {
            if (followStatus == FollowStatus.Follow) {
                // The followed state hides the plus icon and swaps the background, and the
                // unfollowed state restores both, because the same view switches back and forth.
                this.setBackground(getResources().getDrawable(R.drawable.cs_shape_common_followed));
                plusView.setVisibility(GONE);
                textView.setText("已关注");
                textView.setTextColor(Color.parseColor("#999999"));
            } else {
                plusView.setVisibility(VISIBLE);
                this.setBackground(getResources().getDrawable(R.drawable.cs_shape_common_not_followed));
                textView.setText("关注");
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }else if (type == FollowBtnType.ActivityDetailsPage) {
            // Matches FeedPage except for the followed label, which pairs with the click handler
            // that opens the shop homepage for a followed button.
            if (followStatus == FollowStatus.Follow) {
                this.setBackground(getResources().getDrawable(R.drawable.cs_shape_common_followed));
                plusView.setVisibility(GONE);
                textView.setText("进店看看");
                textView.setTextColor(Color.parseColor("#999999"));
            } else {
                plusView.setVisibility(VISIBLE);
                this.setBackground(getResources().getDrawable(R.drawable.cs_shape_common_not_followed));
                textView.setText("关注");
                textView.setTextColor(Color.parseColor("#333333"));
            }
        } else if (type == FollowBtnType.ShopHeader) {
            if (followStatus == FollowStatus.Follow) {
                // The state icon is set as the image view's background, not as its image.
                imageView.setBackground(getContext().getResources().getDrawable(R.drawable.cs_merchant_followed_icon));
                textView.setText(" 已关注");
            } else {
                imageView.setBackground(getContext().getResources().getDrawable(R.drawable.cs_follow_add_icon));
                textView.setText(" 关注店铺");
            }
        } else if (type == FollowBtnType.CommodityPage) {
            // The commodity page keeps its icon swap in a separate method.
            changeFollowBtnByScroll();
        } else if (type == FollowBtnType.CommodityItem || type == FollowBtnType.RecommendShopList) {
            if (followStatus == FollowStatus.Follow) {
                imageView.setImageResource(R.drawable.cs_favorite_icon);
            } else {
                imageView.setImageResource(R.drawable.cs_ic_unfavor_grey);
            }
        } else if (type == FollowBtnType.ShoppingCart) {
            if (followStatus == FollowStatus.Follow) {
                // The cart entry disappears once followed and reappears if unfollowed.
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        } else if (type == FollowBtnType.BrandPage) {
            if (followStatus == FollowStatus.Follow) {
                imageView.setBackground(getContext().getResources().getDrawable(R.drawable.cs_merchant_followed_icon));
                textView.setText(" 已关注");
            } else {
                imageView.setBackground(getContext().getResources().getDrawable(R.drawable.cs_follow_add_icon));
                textView.setText(" 关注品牌");
            }
        } else if (type == FollowBtnType.PaySuccessPage) {
            if (followStatus == FollowStatus.Follow) {
                this.setBackground(getContext().getResources().getDrawable(R.drawable.cs_shape_common_followed));
                plusView.setVisibility(GONE);
                textView.setText("已关注");
                textView.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                plusView.setVisibility(VISIBLE);
                // The unfollowed background is built in code from the dark yellow colour, instead
                // of using the shared not-followed drawable.
                this.setBackground(GradientDrawableUtils.getGradientDrawable(getResources().getColor(R.color.cs_dark_yellow), 50));
                textView.setText("关注");
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }else if (type == FollowBtnType.PayFailedPage) {
            if (followStatus == FollowStatus.Follow) {
                this.setBackground(getResources().getDrawable(R.drawable.cs_shape_common_followed));
                plusView.setVisibility(GONE);
                textView.setText("进店逛逛");
                textView.setTextColor(Color.parseColor("#999999"));
            } else {
                plusView.setVisibility(VISIBLE);
                this.setBackground(getResources().getDrawable(R.drawable.cs_shape_common_not_followed));
                textView.setText("关注");
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }else if (type == FollowBtnType.ShopListPage) {
            // The background is the same in both states; only the plus icon, the label and its
            // colour change.
            this.setBackground(getResources().getDrawable(R.drawable.cs_shape_common_not_followed));
            if (followStatus == FollowStatus.Follow) {
                plusView.setVisibility(GONE);
                textView.setText("去逛逛");
                textView.setTextColor(Color.parseColor("#999999"));
            } else {
                plusView.setVisibility(VISIBLE);
                textView.setText("关注");
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * 商品详情页按关注状态切换图标
     * 此方法只允许 CommodityPage 类型调用
     */
    private void changeFollowBtnByScroll() {
        // showViewByRelationship calls this method only for CommodityPage, so the exception can be
        // reached only from some other caller.
        if (type != FollowBtnType.CommodityPage) {
            throw new RuntimeException("type which calls method --> changeFollowBtnByScroll must be CommodityPage !");
        }

        if (followStatus == FollowStatus.Follow) {
            imageView.setImageResource(R.drawable.cs_ic_commodity_followed);
        } else {
            imageView.setImageResource(R.drawable.cs_ic_commodity_not_follow);
        }
    }

    private void showFollowToast() {
        if (followToast == null) {
            // Using the application context keeps the cached toast from holding on to the activity
            // after it closes.
            followToast = new FollowSucceedToast(getContext().getApplicationContext());
        }

        // Cancelling the other toast lets the newer result replace it at once.
        if (unFollowToast != null) {
            unFollowToast.cancel();
        }

        followToast.show();
    }

    private void showUnFollowToast() {
        if (unFollowToast == null) {
            // Created once with a fixed message and then reused, so repeated unfollows show the
            // same toast instance.
            unFollowToast = Toast.makeText(getContext().getApplicationContext(), "取消关注成功", Toast.LENGTH_SHORT);
        }
        if (followToast != null) {
            followToast.cancel();
        }
        unFollowToast.show();
    }
}
