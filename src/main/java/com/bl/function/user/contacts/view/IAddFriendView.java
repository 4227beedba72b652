package com.bl.function.user.contacts.view;

import android.widget.TextView;

import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;

/**
 * Add the friend page interface, which provides methods supported by the view layer
 */
public interface IAddFriendView {
    /**
     * Update the status display
     *
     * @param requestStatus the friend request status
     * @param tvStatus the textView to display status
     */
    void updateTvStatus(int requestStatus, TextView tvStatus);

    /**
     * Display the dialog box which is sending request when overtime
     *
     * @param contact The information about the friend you have to process(接受，同意，添加) currently
     */
    void showSendingRequestDialogWhenOvertime(BLSCloudContact contact);

    /**
     * Display the dialog box of ask to follow shop
     *
     * @param contact The information about the friend you have to process（接受，同意，添加） currently
     */
    void showToFollowShopDialog(BLSCloudContact contact);
}
