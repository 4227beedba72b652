/*
 * Drives a follow/unfollow button for a product. setFollowClick reads the button's relationship,
 * then routes logged-out users to login, follows directly, or confirms before unfollowing.
 * setFollowStatus flips the local flag, shows a loading dialog and sends
 * CloudMemberContext.setGoodsFollow with the flipped value. The promise handlers hop to the
 * activity's UI thread to redraw the button from the server's answer and call an optional
 * OnStatusListener. member and productId must be set through the builder setters before a click or
 * before getRelationship, and the activity is held weakly so handlers bail out once it is gone.
 */
package com.bl.toolkit.ui.follow;

import android.app.Activity;
import android.view.View;

import com.bl.cloudstore.R;
import com.bl.context.CloudMemberContext;
import com.bl.context.UserInfoContext;
import com.bl.function.user.base.view.LoginDialog;
import com.bl.toolkit.RedirectHelper;
import com.bl.widget.GoodsFollowButton;
import com.bl.widget.LoadingDialog;
import com.bl.widget.StandardDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;

import java.lang.ref.WeakReference;

/**
 * 关注按钮的状态管理类
 */
public class GoodsFollowManager {
    /**
     * 默认为关注状态
     */
    private static final int FOLLOW_TYPE = 0;
    /**
     * FOLLOW_TYPE (0) means the next click follows at once; FOLLOWED_TYPE (1) means the next click
     * asks for confirmation and then unfollows.
     */
    private static final int FOLLOWED_TYPE = 1;
    private WeakReference<Activity> context;
    private BLSMember member;
    /**
     * Identifies the product in both setGoodsFollow and getGoodsRelation, so it must be set before
     * either is used.
     */
    private String productId;
    /**
     * Holds only 0 or 1 after setFollowType; setFollowStatus toggles it and sends the toggled
     * value to the server.
     */
    private int followType;
    private String mcName;
    /**
     * Built on the first unfollow and kept, so its confirm handler reads the followButton field to
     * reach the latest button.
     */
    private StandardDialog standardDialog;
    private LoadingDialog loadingDialog;
    private GoodsFollowButton followButton;
    private String moduleName;
    private String pageName;
    private int buttonOrder = 0;


    //关注取关注回调的接口
    private OnStatusListener statusListener;

    /**
     * 获取GoodsFollowManager
     */
    public GoodsFollowManager(Activity activity) {
        // Kept weakly so a pending network call does not hold the activity; the handlers check for
        // null before any UI work.
        this.context = new WeakReference<>(activity);
    }

    /**
     * 设置用户信息
     */
    public GoodsFollowManager setMember(BLSMember member) {
        this.member = member;
        return this;
    }

    /**
     * 设置商品Id
     */
    public GoodsFollowManager setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    /**
     * 设置type状态
     */
    public GoodsFollowManager setType(int type) {
        // Normalizes through setFollowType, which maps only the value 1 to FOLLOWED_TYPE.
        setFollowType(type);
        return this;
    }

    /**
     * 设置模块名称
     */
    public GoodsFollowManager setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }


    /**
     * 设置页面名称
     */
    public GoodsFollowManager setPageName(String PageName) {
        this.pageName = PageName;
        return this;
    }

    /**
     * 设置按钮的顺序
     */
    public GoodsFollowManager setButtonOrder(int buttonOrder) {
        this.buttonOrder = buttonOrder;
        return this;
    }

    public void setFollowClick(final GoodsFollowButton followButton, String mcName) {

        // The button's relationship takes precedence over any earlier setType, so every click
        // starts from what the button currently shows.
        setFollowType(followButton.getRelationShip());
        //没有userInfo返回错误则跳转到登录页面
        if (UserInfoContext.getInstance().getUser() == null) {
            // 直播播放页不在路由表里时（getTitleForPage 会抛异常）不算在直播页
            if (pageName != null && pageName.equals(PageManager.getInstance().getPageList().get("LivePlay"))) {
                LoginDialog dialog = new LoginDialog(context.get());
                dialog.show();
            } else {
                RedirectHelper.getInstance().navigateToLoginPage(context.get());
            }
            // Nothing is sent, and mcName and followButton keep the values from the previous
            // click.
            return;
        }

        // Saved before branching so the reused confirmation dialog acts on this click's button and
        // product name.
        this.mcName = mcName;
        this.followButton = followButton;
        if (followType == FOLLOW_TYPE) {
            setFollowStatus(followButton);

        } else if (followType == FOLLOWED_TYPE) {
            // Title and button labels are set only when the dialog is created; each later unfollow
            // changes only its content.
            if (standardDialog == null) {
                standardDialog = new StandardDialog(context.get(), R.style.cs_dialog);


                standardDialog.setWindowParams();
                standardDialog.setTitleText("确定不再关注？");
                standardDialog.setCancelText("取消");
                standardDialog.getSureTv().setText("确定");
                standardDialog.getSureTv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setFollowStatus(GoodsFollowManager.this.followButton);
                        standardDialog.dismiss();
                    }
                });
            }

            // The content is updated before every show so the prompt names the current product.
            standardDialog.setContent(mcName);
            standardDialog.show();
        }
    }

    /**
     * Returns the promise straight from getGoodsRelation without changing any state here;
     * setFollowClick does not call it, so reading the relationship is up to the caller.
     */
    public BLPromise getRelationship() {
        return CloudMemberContext.getInstance().getGoodsRelation(member, productId);
    }

    private void setFollowStatus(final GoodsFollowButton followButton) {
        // Toggle: 0 becomes 1 to request a follow, and 1 becomes 0 to request an unfollow.
        followType++;
        followType = followType % 2;
        // The loading dialog is created on first use and reused for later requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context.get(), true);
        }
        loadingDialog.show();

        // The request goes out only when a member has been provided.
        if (member != null) {
            CloudMemberContext.getInstance().setGoodsFollow(member, productId, followType)
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(final Object value) {
                            final Activity activity = context.get();
                            // A collected activity means the result is ignored and no view is
                            // touched.
                            if (activity == null) {
                                return null;
                            }
                            // The dialog and button are changed only inside a runnable posted to
                            // the UI thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();

                                    BLSBaseModel model = (BLSBaseModel) value;
                                    // The server's relationship value, not the local flag, decides
                                    // how the button is redrawn; null data skips both the redraw
                                    // and the listener.
                                    if (model.getData() != null) {
                                        // The unboxing cast assumes an Integer payload; any other
                                        // type throws ClassCastException.
                                        int relationShip = (int) model.getData();
                                        followButton.setRelationShip(relationShip).show();

                                        //调用回调接口
                                        if (statusListener != null) {
                                            statusListener.success();
                                        }

                                    }
                                }
                            });
                            return null;
                        }
                    }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(final Object value) {

                    final Activity activity = context.get();
                    if (activity == null) {
                        return null;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //调用回调接口
                            if (statusListener != null) {
                                statusListener.failure();
                            }
                            followType = (followType++) % 2;
                            // The loading dialog closes before the failure value, cast to
                            // Exception, is handed to RedirectHelper.
                            loadingDialog.dismiss();
                            //异常处理
                            RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) value, activity);
                        }
                    });
                    return null;
                }
            });
        }

    }

    /**
     * 设置状态
     */
    private void setFollowType(int followType) {

        // Only the value 1 counts as followed here; 3 and every other value count as not followed,
        // unlike the member follow logic, which also accepts 3.
        if (followType == 1) {
            this.followType = FOLLOWED_TYPE;
        } else {
            this.followType = FOLLOW_TYPE;
        }
    }


    /**
     * 关注/取关 运行成功或失败的回调接口
     */
    public interface OnStatusListener {
        void success();

        void failure();
    }

    /**
     * 传入回调接口
     */
    public void setOnStatusListener(OnStatusListener listener) {
        // A single listener slot: a new call replaces the old listener, and null silences
        // callbacks.
        this.statusListener = listener;
    }


}
