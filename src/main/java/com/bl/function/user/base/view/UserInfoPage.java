/*
 * Shows another member's profile: the memberId from the launching intent's JSON "params" extra
 * goes into a UserBoardVM query, and update handles the result. A "cloudMember" result builds the
 * views and fills them on the UI thread, while an "exception" result only closes the loading
 * dialog and shows a toast. The member's isHoster flag picks the layout: a plain member uses the
 * profile section of the activity layout, and a hoster gets a header inflated into the program
 * ListView. Both paths assign the same view fields, which initMemberData then fills, so it must
 * run after initWidget.
 */
package com.bl.function.user.base.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.user.base.vm.UserBoardVM;
import com.bl.toolkit.ui.follow.MerchantFollowManager;
import com.bl.util.AgeAndConstellationUtil;
import com.bl.util.DisplayUtils;
import com.bl.util.ExceptionUtil;
import com.bl.widget.LoadingDialog;
import com.bl.widget.MerchantFollowButton;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.homepage.model.BLSLiveProgram;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMember;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberDetails;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/*
个人信息资料页面
 */
public class UserInfoPage extends FragmentActivity implements Observer {
    private RelativeLayout userInfoRelativeLayout;//UserInfo Page 包含section页面布局（包含constellation/home/occupation）
    /**
     * Header views inflated only for a hoster; the title and no-program views are inflated only
     * when that hoster has no programs.
     */
    private View layoutOtherUserHeader;
    private View layoutOtherUserTitle;
    private View layoutOtherUserNoProgram;
    private ImageView userInfoBackButton;//用户信息页面，左上角退回
    private TextView userInfoNicknameTextView;//用户昵称TextView
    private TextView userInfoIdTextView;//用户memberId TextView
    private TextView userInfoMemoTextView;//用户简介TextView
    private TextView userInfoConstellationTextView;//用户星座TextView
    private TextView userInfoEmotionTextView;//用户感情状况TextView
    private TextView userInfoHomeTextView;//用户家乡TextView
    private TextView userInfoOccupationTextView;//用户工作状态TextView
    private TextView concernNumberTextView;//关注数TextView
    private TextView fansNumberTextView;//粉丝数TextView
    private ImageView SexImageView;//用户信息页面，性别图像
    private SimpleDraweeView avatarImageView;//用户信息页面，用户头像图像
    private ListView userInfoLiveList;
    private MerchantFollowButton userInfoConcernButton;//用户信息页面，关注按钮
    /**
     * Set from the view model on each cloudMember update; initWidget and initMemberData read it
     * without null checks, so they only run after that update.
     */
    private BLSCloudMember blsCloudMember;
    /**
     * Starts as an empty list in onCreate and is replaced by the member's programList child when
     * one exists.
     */
    private BLSBaseList liveProgramList;
    private BLSCloudMemberDetails blsCloudMemberDetails;
    private UserBoardVM userInfoVM;
    private MerchantFollowManager followManager;
    /**
     * memberId from the intent params; stays null if the JSON has no such key.
     */
    private String targetMemberId;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_user_info_page);
        liveProgramList = new BLSBaseList("");
        // The target id must be read before bindVM, which hands it to the view model query.
        initParamsByIntent();
        bindVM();
        // The dialog stays up until update receives either a member or an exception.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /*
   初始化控件
    */
    public void initWidget() {
        userInfoLiveList = findViewById(R.id.user_info_live_list);

        followManager = new MerchantFollowManager(this);
        followManager.setMember(UserInfoContext.getInstance().getUser());
        followManager.setTargetMemberId(targetMemberId);

        // hasChilds is checked before getChild; without a programList child the empty list from
        // onCreate remains, and the hoster layout then adds its no-program headers.
        if (blsCloudMember.hasChilds() && blsCloudMember.getChild("programList") != null) {
            liveProgramList = (BLSBaseList) blsCloudMember.getChild("programList");
        }
        blsCloudMemberDetails = blsCloudMember.getDetails();
        // Only isHoster values 0 and 1 build views; each branch assigns userInfoConcernButton,
        // which the statements after this switch use.
        switch (blsCloudMember.getIsHoster()) {
            case 0:
                initUserWidget();
                break;
            case 1:
                initHosterWidget();
                break;
        }

        // The button's first state comes from the relationship in the loaded details.
        userInfoConcernButton.setType(11).setRelationShip(blsCloudMemberDetails.getRelationship()).show();
        userInfoConcernButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On click the target is reset to the id returned in the loaded member rather than
                // the intent's targetMemberId, and the current user is re-read from
                // UserInfoContext at that moment.
                followManager.setMember(UserInfoContext.getInstance().getUser())
                        .setTargetMemberId(blsCloudMember.getMember().getMemberId());
                // Page and module names are both the PageManager title looked up by this
                // activity's class name.
                followManager.setPageName(PageManager.getInstance().getTitleForPageByClassName(UserInfoPage.this.getLocalClassName()))
                        .setModuleName(PageManager.getInstance().getTitleForPageByClassName(UserInfoPage.this.getLocalClassName()))
                        .setButtonOrder(0);
                followManager.setMerchantType(0);
                followManager.setFollowClick(userInfoConcernButton, blsCloudMember.getMember().getNickName());
            }
        });
    }

    private void initHosterWidget() {
        userInfoRelativeLayout = findViewById(R.id.user_info_relative_layout);
        // The activity's own profile section is hidden; for a hoster the same widgets come from
        // the inflated header instead.
        userInfoRelativeLayout.setVisibility(View.GONE);
        layoutOtherUserHeader = View.inflate(this, R.layout.cs_layout_other_user_header, null);
        // Headers go in before setAdapter, which older Android releases require; false for
        // isSelectable keeps the header from acting as a clickable list item.
        userInfoLiveList.addHeaderView(layoutOtherUserHeader, null, false);
        // An absent or empty program list adds a title and a no-program notice under the header,
        // so a hoster with zero programs shows three headers and no rows.
        if (liveProgramList == null || liveProgramList.getList() == null || liveProgramList.getList().isEmpty()) {
            layoutOtherUserTitle = View.inflate(this, R.layout.cs_layout_other_user_title, null);
            userInfoLiveList.addHeaderView(layoutOtherUserTitle, null, false);
            layoutOtherUserNoProgram = View.inflate(this, R.layout.cs_layout_user_info_no_program, null);
            userInfoLiveList.addHeaderView(layoutOtherUserNoProgram, null, false);
        }
        // ListView 只在有 adapter 时显示头部；列表项是主播的节目标题
        List<String> programTitles = new ArrayList<>();
        if (liveProgramList != null && liveProgramList.getList() != null) {
            // Each entry is cast to BLSLiveProgram, so programList must hold only that type.
            for (BLSBaseModel program : liveProgramList.getList()) {
                programTitles.add(((BLSLiveProgram) program).getTitle());
            }
        }
        userInfoLiveList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, programTitles));

        // Looked up inside the inflated header rather than through the activity's findViewById.
        userInfoBackButton = layoutOtherUserHeader.findViewById(R.id.user_info_back_image_button);
        userInfoBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation goes through PageManager, with no result or extras passed.
                PageManager.getInstance().back(UserInfoPage.this, null, null);
            }
        });
        /**
         * 头部个人基本信息初始化
         */
        userInfoNicknameTextView = layoutOtherUserHeader.findViewById(R.id.user_info_nickname_tv);
        // Only the hoster header sets the nickname colour to white.
        userInfoNicknameTextView.setTextColor(getResources().getColor(R.color.cs_white));
        userInfoIdTextView = layoutOtherUserHeader.findViewById(R.id.user_info_id_tv);
        userInfoMemoTextView = layoutOtherUserHeader.findViewById(R.id.user_info_memo_tv);
        concernNumberTextView = layoutOtherUserHeader.findViewById(R.id.concern_number_tv);
        fansNumberTextView = layoutOtherUserHeader.findViewById(R.id.fans_number_tv);
        SexImageView = layoutOtherUserHeader.findViewById(R.id.sex_image_view);
        avatarImageView = layoutOtherUserHeader.findViewById(R.id.avatar_image_view);
        userInfoConcernButton = layoutOtherUserHeader.findViewById(R.id.user_info_concern_button);
    }


    private void initUserWidget() {
        // A plain member's page has no program list, so the ListView is hidden and every widget
        // comes from the activity layout.
        userInfoLiveList.setVisibility(View.GONE);
        userInfoBackButton = findViewById(R.id.user_info_back_image_button);
        userInfoBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().back(UserInfoPage.this, null, null);
            }
        });
        /**
         * 头部个人基本信息初始化
         */
        userInfoNicknameTextView = findViewById(R.id.user_info_nickname_tv);
        userInfoIdTextView = findViewById(R.id.user_info_id_tv);
        userInfoMemoTextView = findViewById(R.id.user_info_memo_tv);
        concernNumberTextView = findViewById(R.id.concern_number_tv);
        fansNumberTextView = findViewById(R.id.fans_number_tv);
        SexImageView = findViewById(R.id.sex_image_view);
        avatarImageView = findViewById(R.id.avatar_image_view);
        /**
         * 个人具体信息初始化
         */
        userInfoConstellationTextView = findViewById(R.id.user_info_constellation_tv);
        userInfoEmotionTextView = findViewById(R.id.user_info_emotion_tv);
        userInfoHomeTextView = findViewById(R.id.user_info_home_tv);
        userInfoOccupationTextView = findViewById(R.id.user_info_occupation_tv);

        // These detail fields exist only on the plain member path; the hoster path leaves these
        // four TextViews unassigned.
        userInfoConstellationTextView.setText(AgeAndConstellationUtil.getConstellationString(blsCloudMemberDetails.getConstellationId()));
        // A null emotion shows an empty string instead of throwing.
        userInfoEmotionTextView.setText(blsCloudMemberDetails.getEmotion() == null ? "" : blsCloudMemberDetails.getEmotion().getTitle());
        // Province and city are joined by a single space.
        userInfoHomeTextView.setText(blsCloudMemberDetails.getProvinceString() + " " + blsCloudMemberDetails.getCityString());
        userInfoOccupationTextView.setText(blsCloudMemberDetails.getOccupationString());

        userInfoConcernButton = findViewById(R.id.user_info_concern_button);
    }

    //绑定ViewModel
    private void bindVM() {
        userInfoVM = new UserBoardVM();
        userInfoVM.setEnterType(1);
        userInfoVM.setTargetMemberId(targetMemberId);
        // The query is started with this activity as its first argument; update is where its
        // cloudMember and exception results are handled.
        userInfoVM.queryOtherInfo(this, null);
    }

    /**
     * 获取上一页参数
     */
    private void initParamsByIntent() {
        String params = getIntent().getStringExtra("params");
        // Gson returns null for a null string, so json may be null; a numeric memberId such as 123
        // still becomes the string "123" through getAsString.
        JsonObject json = new Gson().fromJson(params, JsonObject.class);
        if (json != null && json.get("memberId") != null) {
            targetMemberId = json.get("memberId").getAsString();
        }
    }

    private void initMemberData() {
        // Reads both the member and its details, so initWidget must already have set
        // blsCloudMemberDetails and every view field used here.
        userInfoNicknameTextView.setText(blsCloudMember.getMember().getNickName());
        userInfoIdTextView.setText(blsCloudMember.getMember().getMemberId());
        userInfoMemoTextView.setText(blsCloudMemberDetails.getMemo());

        // The follow count is taken from getFolloweeCount() and the fan count from
        // getFollowerCount().
        concernNumberTextView.setText(String.valueOf(blsCloudMember.getFolloweeCount()));
        fansNumberTextView.setText(String.valueOf(blsCloudMember.getFollowerCount()));

        // Without an avatar URL the drawee keeps whatever image it already shows.
        if (blsCloudMember.getMember().getAvatarUrl() != null) {
            avatarImageView.setImageURI(blsCloudMember.getMember().getAvatarUrl());
        }
        //头像性别标识自定义
        ViewGroup.LayoutParams params = SexImageView.getLayoutParams();
        // Gender 1 gets a 14 by 14 dp male badge and gender 2 a 9 by 14 dp female badge; any other
        // value leaves the badge without a background at its layout size.
        if (blsCloudMemberDetails.getGender() == 1) {
            SexImageView.setBackground(getResources().getDrawable(R.drawable.cs_gender_male));
            params.width = DisplayUtils.dip2px(14);
            params.height = DisplayUtils.dip2px(14);
        } else if (blsCloudMemberDetails.getGender() == 2) {
            SexImageView.setBackground(getResources().getDrawable(R.drawable.cs_gender_female));
            params.width = DisplayUtils.dip2px(9);
            params.height = DisplayUtils.dip2px(14);
        }
        SexImageView.setLayoutParams(params);
    }

    /*
    初始化数据监听
     */
    @Override
    public void update(Observable o, final Object arg) {
        // Only BLSViewModelObservable notifications are handled; any other key is ignored and the
        // dialog stays up.
        if (o instanceof BLSViewModelObservable) {
            BLSViewModelObservable blsViewModelObservable = (BLSViewModelObservable) o;
            if (blsViewModelObservable.getKey().equals("cloudMember")) {
                // Observer callbacks can arrive off the main thread, so all view work is posted
                // with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The order matters: store the member, build the widgets from it, fill
                        // them, and only then close the dialog.
                        blsCloudMember = userInfoVM.getCloudMember();
                        initWidget();
                        initMemberData();
                        loadingDialog.dismiss();
                    }
                });
            } else if (blsViewModelObservable.getKey().equals("exception")) {
                // Read here and kept in a final local so the posted Runnable can use it.
                final Exception exception = (Exception) blsViewModelObservable.getValue();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        Toast.makeText(UserInfoPage.this, ExceptionUtil.getMsgOfException(exception), Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing avoids Android's leaked-window error when the
        // activity is destroyed during loading.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }
}
