/*
 * Backs a list of followed users: each row shows a member's avatar, nickname and memo taken from a
 * BLSCloudMember, and row taps are reported to an IFollowItemClickListener by position. getView
 * inflates or reuses a row through ViewHolder, then updateView binds it, and the type given at
 * construction decides whether rows can be swiped. Data arrives only through setFollweeList, which
 * replaces the list and triggers a redraw. addExpandBtnClick wires a row's follow button to the
 * shared FollowManager, filling in the current user, the target member and the page tracking
 * fields before the click is handled.
 */
package com.bl.function.user.follow.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.user.follow.IFollowItemClickListener;
import com.bl.toolkit.FrescoUtils;
import com.bl.toolkit.ui.follow.FollowManager;
import com.bl.util.DisplayUtils;
import com.bl.widget.FollowButton;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMember;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberDetails;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的用户的适配器
 */
public class FollowListAdapter extends BaseAdapter {
    /**
     * Avatar request size in dp, converted to pixels and used for both width and height when the
     * image is loaded.
     */
    private static final int AVATAR_WH = 45;
    /**
     * Row height in dp, applied to every row each time it is bound.
     */
    private static final int ITEM_HEIGHT = 90;

    /**
     * Held weakly so the adapter does not keep the activity alive; get() returns null once the
     * activity has been collected.
     */
    private WeakReference<Activity> contextWeakReference;
    /**
     * Only the value 1 changes behaviour, by turning off swiping in updateView. It is fixed at
     * construction, so every row of one adapter gets the same setting.
     */
    private int type;
    private IFollowItemClickListener IFollowItemClickListener;
    private FollowManager followManager;
    /**
     * Must hold only BLSCloudMember entries, because getView casts each one.
     */
    private List<BLSBaseModel> items;

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public FollowListAdapter setIFollowItemClickListener(IFollowItemClickListener iFollowItemListener) {
        IFollowItemClickListener = iFollowItemListener;
        return this;
    }

    public FollowListAdapter(Activity activity, int type) {
        this.contextWeakReference = new WeakReference<>(activity);
        this.type = type;
        items = new ArrayList<>();
        followManager = new FollowManager(contextWeakReference.get());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Only a new row is inflated and has its child views looked up; a recycled row gets its
        // ViewHolder back from its tag.
        if (view == null) {
            view = LayoutInflater.from(contextWeakReference.get())
                    .inflate(R.layout.cs_layout_my_followee_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.headImageView = (SimpleDraweeView) view.findViewById(R.id.head_image_view);
            viewHolder.nickNameTv = (TextView) view.findViewById(R.id.nick_name_tv);
            viewHolder.memoTv = (TextView) view.findViewById(R.id.memo_tv);
            viewHolder.expandBtn = (FollowButton) view.findViewById(R.id.expand_bth);
            viewHolder.deleteTv = (TextView) view.findViewById(R.id.delete_tv);
            viewHolder.swipeMenuLayout = view.findViewById(R.id.swipe_menu_layout);
            viewHolder.followPeopleItemRl = view.findViewById(R.id.follow_people_item_rl);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Set on every bind, recycled rows included, so each row is 90dp high once converted to
        // pixels.
        view.getLayoutParams().height = DisplayUtils.dip2px(ITEM_HEIGHT);
        BLSCloudMember cloudMember = (BLSCloudMember) items.get(position);
        BLSMember member = cloudMember.getMember();
        BLSCloudMemberDetails details = cloudMember.getDetails();

        updateView(viewHolder, member, details, position);
        return view;
    }

    static class ViewHolder {
        SimpleDraweeView headImageView;
        TextView nickNameTv;
        TextView memoTv;
        FollowButton expandBtn;
        TextView deleteTv;
        SwipeMenuLayout swipeMenuLayout;
        RelativeLayout followPeopleItemRl;
    }

    /**
     * The click listener is replaced on each bind, so a recycled row reports the position it shows
     * now rather than the one it was first built for.
     */
    private void updateView(ViewHolder viewHolder, final BLSMember member, BLSCloudMemberDetails details, final int position) {
        viewHolder.headImageView.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(member.getAvatarUrl()), DisplayUtils.dip2px(AVATAR_WH), DisplayUtils.dip2px(AVATAR_WH)));
        viewHolder.nickNameTv.setText(member.getNickName());
        viewHolder.memoTv.setText(details.getMemo());

        final int gender = details.getGender();
        // Type 1 disables the swipe menu. Any other type leaves the layout's swipe setting as it
        // is.
        switch (type) {
            case 1:
                viewHolder.swipeMenuLayout.setSwipeEnable(false);
                break;
            default:
                break;
        }
        viewHolder.followPeopleItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IFollowItemClickListener != null) {
                    IFollowItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Each tap rebuilds the FollowManager request. The current user is the follower and this row's
     * member is the target. The activity's page title is used as both page name and module name,
     * and the button order is 1-based, so row 0 sends order 1.
     */
    private void addExpandBtnClick(final ViewHolder viewHolder, final BLSMember member, final int position) {
        viewHolder.expandBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followManager.setMember(UserInfoContext.getInstance().getUser()).setTargetMemberId(member.getMemberId());
                followManager.setPageName(PageManager.getInstance().getTitleForPageByClassName(contextWeakReference.get().getLocalClassName()))
                        .setModuleName(PageManager.getInstance().getTitleForPageByClassName(contextWeakReference.get().getLocalClassName()))
                        .setButtonOrder(position + 1);
                followManager.setFollowClick(viewHolder.expandBtn, member.getNickName());
            }
        });
    }

    /**
     * Keeps the given list itself rather than a copy. It replaces the empty list made in the
     * constructor, and later edits to the caller's list show up on the next redraw.
     */
    public void setFollweeList(List<BLSBaseModel> follweeList) {
        this.items = follweeList;
        notifyDataSetChanged();
    }

}
