/*
 * Shows a horizontally scrolling strip of contact cards, one per cloud contact. The first card is
 * marked as the current conversation, and each later card offers a switch button. setCloudContacts
 * copies the list and rebuilds all child views in refreshView. A tap on a switch button reports
 * that contact's member id through the registered OnGuideClickListener. A single horizontal
 * LinearLayout, attached in the constructor, holds every card, with a white spacer before each
 * one.
 */
package com.bl.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 示导视图
 */
public class ChangeGuideView extends HorizontalScrollView {

    /**
     * Receives the member id of the contact whose switch button was tapped; the first card has no
     * handler, so it never triggers this.
     */
    public interface OnGuideClickListener {

        void onGuideClick(String memId);

    }

    /**
     * The list itself is copied, so a caller's later changes to its own list have no effect until
     * setCloudContacts is called again.
     */
    private List<BLSCloudContact> cloudContacts = new ArrayList<>();

    private OnGuideClickListener onGuideClickListener;

    /**
     * Field initialisers run after the super constructor, so getContext() already returns the
     * context passed in.
     */
    private LinearLayout linearLayout = new LinearLayout(getContext(), null);

    private String memberId;

    public ChangeGuideView(Context context) {
        this(context, null);
    }

    public ChangeGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the inner row is always configured and added as
     * the single direct child a HorizontalScrollView allows.
     */
    public ChangeGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout);
    }

    /**
     * Replaces the contents rather than appending: the copy is cleared first, and refreshView
     * discards all previous card views.
     */
    public void setCloudContacts(List<BLSCloudContact> cloudContacts) {
        this.cloudContacts.clear();
        this.cloudContacts.addAll(cloudContacts);
        refreshView();
    }

    public void setOnGuideClickListener(OnGuideClickListener onGuideClickListener) {
        this.onGuideClickListener = onGuideClickListener;
    }

    /**
     * Reuses the FrameLayout params set in the constructor and changes only their gravity.
     */
    private void refreshView() {
        linearLayout.removeAllViews();
        // Exactly two cards are centred. Any other list size resets the gravity.
        if (cloudContacts.size() == 2) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            linearLayout.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.gravity = Gravity.NO_GRAVITY;
            linearLayout.setLayoutParams(layoutParams);
        }
        int index = 0;
        for (final BLSCloudContact cloudContact : cloudContacts) {
            // A 15dp white spacer precedes every card, including the first, so n contacts produce
            // 2n children in the row.
            View view = new View(getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dip2px(15), LinearLayout.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(getResources().getColor(R.color.cs_white));
            linearLayout.addView(view);

            // Inflated without a parent, so the item's root layout attributes from XML are not
            // applied; addView gives it the row's default params instead.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_guide_item, null);
            SimpleDraweeView userAvatarIv = (SimpleDraweeView) itemView.findViewById(R.id.user_avatar_iv);
            SimpleDraweeView shopLogo = (SimpleDraweeView) itemView.findViewById(R.id.shop_logo_iv);
            View guideItem = itemView.findViewById(R.id.guide_item_ll);
            guideItem.setBackground(GradientDrawableUtils.getGradientDrawable(getResources().getColor(R.color.cs_change_guide_background_grey), DisplayUtils.dip2px(6)));
            TextView changeUserBtn = (TextView) itemView.findViewById(R.id.change_user_btn);
            // Only role type 1 fills the card, casting the role info to the employee role. For any
            // other type the card keeps its layout defaults but still gets the button handling
            // below.
            switch (cloudContact.getRoleInfo().getRoleType()) {
                case 1:
                    //员工
                    userAvatarIv.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(((BLSCloudEmployeeRole) cloudContact.getRoleInfo()).getEmployeeImgUrl() == null ? "" : ((BLSCloudEmployeeRole) cloudContact.getRoleInfo()).getEmployeeImgUrl()), DisplayUtils.dip2px(80), DisplayUtils.dip2px(80)));
                    // Like the avatar and ID, the logo URL falls back to an empty string when null.
                    shopLogo.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(((BLSCloudEmployeeRole) cloudContact.getRoleInfo()).getShop().getLogoImgUrl() == null ? "" : ((BLSCloudEmployeeRole) cloudContact.getRoleInfo()).getShop().getLogoImgUrl()), DisplayUtils.dip2px(26), DisplayUtils.dip2px(26)));
                    FrescoUtils.setOutlineProvider(shopLogo);
                    ((TextView) itemView.findViewById(R.id.user_name_tv)).setText(((BLSCloudEmployeeRole) cloudContact.getRoleInfo()).getEmployeeName());
                    ((TextView) itemView.findViewById(R.id.user_id_tv)).setText(((BLSCloudEmployeeRole) cloudContact.getRoleInfo()).getEmployeeId() == null ? "" : (((BLSCloudEmployeeRole) cloudContact.getRoleInfo()).getEmployeeId()));
                    break;
            }
            // Index 0 is the current conversation: grey, labelled, unclickable and without a
            // listener. Later cards get a yellow pill that forwards their member id; with three
            // contacts, for example, cards two and three can be switched to.
            if (index == 0) {
                changeUserBtn.setText("正在对话...");
                changeUserBtn.setTextColor(getResources().getColor(R.color.cs_white));
                changeUserBtn.setBackground(GradientDrawableUtils.getGradientDrawable(getResources().getColor(R.color.cs_title_text_grey), DisplayUtils.dip2px(50)));
                changeUserBtn.setClickable(false);
            } else {
                changeUserBtn.setBackground(GradientDrawableUtils.getGradientDrawable(getResources().getColor(R.color.cs_dark_yellow), DisplayUtils.dip2px(50)));
                changeUserBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at click time, so a listener set after
                        // refreshView still receives clicks.
                        if (onGuideClickListener != null) {
                            onGuideClickListener.onGuideClick(cloudContact.getMemberInfo().getMemberId());
                        }
                    }
                });
            }
            // index counts cards only, not spacers, so the first-card check is unaffected by the
            // spacer views.
            index++;
            linearLayout.addView(itemView);
        }
    }

}
