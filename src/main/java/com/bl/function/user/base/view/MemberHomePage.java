/*
 * Activity that previews a member's profile: avatar, nickname, follow counts, occupation and
 * emotion, with two selectable tabs and a back button. onCreate binds the views, reads memberId
 * from the JSON "params" intent extra, hands it to MemberHomeVM and requests the member
 * attributes, passing itself as the first argument. When update receives the "cloudMember" key, it
 * takes the latest model from the view model and refreshes the views. All clicks are routed by
 * view tag through one onClick, and onDestroy clears the view model.
 */
package com.bl.function.user.base.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.function.user.base.vm.MemberHomeVM;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.util.BLSStringUtil;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMember;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberDetails;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Observable;
import java.util.Observer;

public class MemberHomePage extends Activity implements View.OnClickListener, Observer {

    private SimpleDraweeView headImage;
    private TextView userName;
    private TextView homeChange;
    private TextView stateChange;
    private TextView followerCount;
    private TextView followeeCount;
    private TextView memberAge;
    private TextView memberProfession;
    private TextView memberEmotion;
    // view model
    private MemberHomeVM memberHomeVM;
    // 从上一个页面传过来的数据参数
    private String memberId;
    // 好友模型
    private BLSCloudMember cloudMember;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_userinfo_preview_page);

        View back = findViewById(R.id.preview_back_img);
        // onClick switches on the tag, so every view that uses this listener carries one of the
        // three tag strings.
        back.setTag("preview_back_img");
        back.setOnClickListener(this);

        headImage = findViewById(R.id.preview_head_img);
        userName = findViewById(R.id.user_preview_name);
        homeChange = findViewById(R.id.preview_home_tv);
        homeChange.setTag("preview_home_tv");
        stateChange = findViewById(R.id.preview_state_tv);
        stateChange.setTag("preview_state_tv");
        followerCount = (TextView)findViewById(R.id.user_preview_followerCount);
        followeeCount = (TextView)findViewById(R.id.user_preview_followeeCount);
        memberAge = (TextView)findViewById(R.id.member_home_age);
        memberProfession = (TextView)findViewById(R.id.member_home_profession);
        memberEmotion = (TextView)findViewById(R.id.member_home_emotion);
        memberHomeVM = new MemberHomeVM();
        initParamsByIntent();
        // memberId has to be set before getMemberAttr runs; it stays null when the extra lacks it.
        memberHomeVM.setMemberId(memberId);
        memberHomeVM.getMemberAttr(this,null);
        initView();
    }

    /**
     * 初始化传递参数
     */
    private void initParamsByIntent() {
        // For params {"memberId":"42"}, memberId becomes "42"; a missing extra makes Gson return
        // null and memberId is left null.
        String jsonStr = getIntent().getStringExtra("params");
        JsonObject json = new Gson().fromJson(jsonStr, JsonObject.class);
        if (json != null && json.get("memberId") != null) {
            memberId = json.get("memberId").getAsString();
        }
    }

    private void initView() {
        homeChange.setOnClickListener(this);
        // The home tab starts selected and the state tab unselected; changeSelect keeps exactly
        // one of them selected afterwards.
        homeChange.setSelected(true);
        stateChange.setSelected(false);
        stateChange.setOnClickListener(this);
    }

    private void updateData() {
        // Only non-null, non-empty values overwrite the views, so missing fields keep the text set
        // by the layout.
        if (cloudMember.getMember() != null){
            BLSMember member = cloudMember.getMember();
            if (member.getAvatarUrl()!=null){
                headImage.setImageURI(Uri.parse(member.getAvatarUrl()));
            }
            if (!BLSStringUtil.checkNull(member.getNickName())){
                userName.setText(member.getNickName());
            }
        }
        // The count is appended after the label, so a followee count of 5 shows "关注 ：5".
        followerCount.setText("关注 ：" + cloudMember.getFolloweeCount());
        followeeCount.setText("粉丝数 ：" + cloudMember.getFollowerCount());
        // Occupation and emotion are read only when details are present.
        if (cloudMember.getDetails() != null && (cloudMember.getDetails() instanceof BLSCloudMemberDetails)){
            BLSCloudMemberDetails details = cloudMember.getDetails();
            if (!BLSStringUtil.checkNull(details.getOccupationString())) {
                memberProfession.setText(details.getOccupationString());
            }
            if (details.getEmotion() != null && !BLSStringUtil.checkNull(details.getEmotion().getTitle())) {
                memberEmotion.setText(details.getEmotion().getTitle());
            }
        }
    }

    @Override
    public void onClick(View v) {
        String tag = (String)v.getTag();
        switch (tag){
            case "preview_home_tv":
                changeSelect(true,false);
                break;
            case "preview_state_tv":
                changeSelect(false,true);
                break;
            case "preview_back_img":
                // The back view returns through PageManager rather than finish().
                PageManager.getInstance().back(MemberHomePage.this,null,null);
                break;
                default:break;
        }
    }

    private void changeSelect(boolean home,boolean state){
        homeChange.setSelected(home);
        stateChange.setSelected(state);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications with any other key are ignored.
        if (o instanceof BLSViewModelObservable
                && ((BLSViewModelObservable) o).getKey().equals("cloudMember")) {
            // 获取最新的好友模型
            cloudMember = memberHomeVM.getCloudMember();
            updateData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is nulled after clear so the view model is not used again after
        // destruction.
        if (memberHomeVM != null){
            memberHomeVM.clear();
            memberHomeVM = null;
        }
    }
}
