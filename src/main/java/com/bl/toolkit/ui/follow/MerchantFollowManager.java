/*
 * Drives a follow button for a merchant or host: chained setters configure the member, target and
 * merchant type, setFollowClick reacts to a tap, and setFollowStatus sends the follow or unfollow
 * request and pushes the returned relation back into followType and the button. A tap first reads
 * the button's current relation, then sends a logged-out user to login, follows at once, or asks
 * for confirmation before unfollowing. The Activity is held weakly, and the dialogs are created
 * lazily and reused across taps.
 */
package com.bl.toolkit.ui.follow;

import android.app.Activity;
import android.view.View;

import com.bl.cloudstore.R;
import com.bl.context.CloudMemberContext;
import com.bl.context.UserInfoContext;
import com.bl.function.user.base.view.LoginDialog;
import com.bl.toolkit.RedirectHelper;
import com.bl.widget.LoadingDialog;
import com.bl.widget.MerchantFollowButton;
import com.bl.widget.StandardDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSRelationBuilder;

import java.lang.ref.WeakReference;

/**
 * 商家（主播）关注按钮的状态管理类
 */
public class MerchantFollowManager {
    /**
     * 默认为关注状态
     */
    private static final int FOLLOW_TYPE = 0;
    private static final int FOLLOWED_TYPE = 1;
    /**
     * 关注操作：1 关注 2 取关
     */
    private static final int OPTION_FOLLOW = 1;
    private static final int OPTION_UNFOLLOW = 2;

    /**
     * Weak so that pending requests do not keep a closed Activity alive; the request callbacks
     * return early when get() yields null.
     */
    private WeakReference<Activity> context;
    private BLSMember member;
    private String targetMemberId;
    /**
     * 0 selects the member follow path in getRelationship and setFollowStatus; any other value
     * uses the merchant calls, with the type passed on.
     */
    private int merchantType;
    /**
     * Only ever FOLLOW_TYPE or FOLLOWED_TYPE, because setFollowType maps every relation to one of
     * the two.
     */
    private int followType;
    private String mcName;
    private StandardDialog standardDialog;
    private LoadingDialog loadingDialog;
    /**
     * Latest tapped button; the reused confirm dialog reads this field rather than a captured
     * parameter, so it acts on the button from the most recent tap.
     */
    private MerchantFollowButton followButton;
    private String moduleName;
    private String pageName;
    private int buttonOrder = 0;

    public MerchantFollowManager(Activity activity) {
        this.context = new WeakReference<>(activity);
    }

    /**
     * 设置用户信息
     */
    public MerchantFollowManager setMember(BLSMember member) {
        this.member = member;
        return this;
    }

    /**
     * 设置关注对象
     */
    public MerchantFollowManager setTargetMemberId(String targetMemberId) {
        this.targetMemberId = targetMemberId;
        return this;
    }

    /**
     * 设置商家类型：0 主播（会员，按会员关注），1 实体店 2 电子店铺 3 电子商城
     */
    public MerchantFollowManager setMerchantType(int merchantType) {
        this.merchantType = merchantType;
        return this;
    }

    /**
     * 设置模块名称
     */
    public MerchantFollowManager setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }

    /**
     * 设置页面名称
     */
    public MerchantFollowManager setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    /**
     * 设置按钮的顺序
     */
    public MerchantFollowManager setButtonOrder(int buttonOrder) {
        this.buttonOrder = buttonOrder;
        return this;
    }

    /**
     * 查询关注关系，结果的 data 为关系值
     */
    public BLPromise getRelationship() {
        if (merchantType == 0) {
            BLSMemberService memberService = BLSMemberService.getInstance();
            BLSRelationBuilder builder = (BLSRelationBuilder) memberService.getRequestBuilder("1021");
            // member must be set first, since its id is read here without a null check.
            return memberService.exec(builder.setMemberId(member.getMemberId()).setTargetMemberId(targetMemberId).build());
        }
        return CloudMemberContext.getInstance().getMerchantRelation(member, targetMemberId, merchantType);
    }

    public void setFollowClick(final MerchantFollowButton followButton, String mcName) {
        // The button's current relation decides the action, and it is read even when the user
        // turns out to be logged out.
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
            return;
        }

        // Stored only after the login check, so a logged-out tap leaves the previous button and
        // name in place.
        this.mcName = mcName;
        this.followButton = followButton;
        if (followType == FOLLOW_TYPE) {
            setFollowStatus(followButton);
        } else if (followType == FOLLOWED_TYPE) {
            // Built once; later taps only refresh its content and show it again.
            if (standardDialog == null) {
                standardDialog = new StandardDialog(context.get(), R.style.cs_dialog);
                standardDialog.setWindowParams();
                standardDialog.setTitleText("确定不再关注？");
                standardDialog.setCancelText("取消");
                standardDialog.getSureTv().setText("确定");
                standardDialog.getSureTv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setFollowStatus(MerchantFollowManager.this.followButton);
                        standardDialog.dismiss();
                    }
                });
            }
            // The content is set on every tap so that a reused dialog shows the current merchant
            // name.
            standardDialog.setContent(mcName);
            standardDialog.show();
        }
    }

    private void setFollowStatus(final MerchantFollowButton followButton) {
        // Without a member no request is sent and no loading dialog appears.
        if (member == null) {
            return;
        }
        // Example: a button with relation 0 gives FOLLOW_TYPE, so option 1 follows; relation 1 or
        // 3 gives option 2, an unfollow.
        final int option = followType == FOLLOW_TYPE ? OPTION_FOLLOW : OPTION_UNFOLLOW;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context.get(), true);
        }
        loadingDialog.show();
        BLPromise request = merchantType == 0
                ? CloudMemberContext.getInstance().setFollow(member, targetMemberId, option)
                : CloudMemberContext.getInstance().setMerchantFollow(member, targetMemberId, option, merchantType);
        request.then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(final Object value) {
                        // runOnUiThread moves the dialog and button updates onto the UI thread
                        // whichever thread delivers the result; when the Activity is gone nothing
                        // is updated.
                        final Activity activity = context.get();
                        if (activity == null) {
                            return null;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                BLSBaseModel model = (BLSBaseModel) value;
                                // Null data only closes the loading dialog; otherwise the returned
                                // relation, for example 1 after a follow, updates followType so
                                // that the next tap asks to unfollow.
                                if (model.getData() != null) {
                                    int relationShip = (int) model.getData();
                                    setFollowType(relationShip);
                                    followButton.setRelationShip(relationShip).show();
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
                        loadingDialog.dismiss();
                        //异常处理
                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) value, activity);
                    }
                });
                return null;
            }
        });
    }

    /**
     * 关系 1、3 为已关注
     */
    private void setFollowType(int relationShip) {
        // Example: relation 3 maps to FOLLOWED_TYPE, while 0, 2 and any other value map to
        // FOLLOW_TYPE.
        if (relationShip == 1 || relationShip == 3) {
            this.followType = FOLLOWED_TYPE;
        } else {
            this.followType = FOLLOW_TYPE;
        }
    }
}
