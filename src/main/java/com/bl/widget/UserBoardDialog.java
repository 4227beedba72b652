/*
 * Shows a full-width dialog anchored at the bottom with a user's profile card: avatar, name, ID,
 * follow and fan counts, a memo and a follow button. setWindowParams must run before any setter,
 * because it applies the layout and looks up the views the setters write to.
 */
package com.bl.widget;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserBoardDialog extends CommonDialog {
    private SimpleDraweeView roundImageView;
    private TextView nameTv, userBoardInfo, userId, followCount, followeeCount;
    private FollowButton followButton;


    public UserBoardDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Applies the layout through CommonDialog with match-parent width, wrap-content height and
     * bottom gravity, then binds each view field.
     */
    public void setWindowParams() {
        super.setWindowParams(
                R.layout.cs_layout_user_board_dialog,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM, true, true);
        roundImageView = (SimpleDraweeView) findViewById(R.id.user_board_img);
        nameTv = (TextView) findViewById(R.id.user_board_name);
        userId = (TextView) findViewById(R.id.user_board_id);
        followCount = (TextView) findViewById(R.id.follow_count);
        followeeCount = (TextView) findViewById(R.id.followee_count);
        userBoardInfo = (TextView) findViewById(R.id.user_board_info);
        followButton = (FollowButton) findViewById(R.id.user_board_add_follower);

    }

    /**
     * A null URL leaves the current image unchanged.
     */
    public void showHead(String url) {
        if (url != null)
            roundImageView.setImageURI(Uri.parse(url));
    }



    public void setName(String name) {
        nameTv.setText(name);
    }


    /**
     * Makes the ID line visible and prefixes the value; for example, "42" is shown as ID:42.
     */
    public void setHosterId(String id) {
        userId.setVisibility(View.VISIBLE);
        userId.setText("ID:" + id);
    }


    public FollowButton getFollowButton() {
        return followButton;
    }

    /**
     * Counts are shown as plain decimal text, for example 7 becomes "7".
     */
    public void setfollowCount(int count) {
        followCount.setText(count + "");
    }

    public void setFansCount(int count) {
        followeeCount.setText(count + "");
    }

    public void setMemo(String msg) {
        userBoardInfo.setText(msg);
    }

    public TextView getNameTv() {
        return nameTv;
    }
}
