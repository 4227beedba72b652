/*
 * Shows the employee board for a contact passed in as a parcelable argument, and drives the friend
 * actions and the shop-follow prompt. onCreateView reads the contact and binds its employee role.
 * If the shop code is not empty, it watches that shop's follow relationship and offers a follow
 * dialog whenever the user does not follow the shop. It then builds a PeopleRelationshipVM for the
 * contact's member id and attaches the observable callbacks before starting the friend-relation
 * query. Each relationship code that comes back goes through initWidgetByRelationship, which
 * relabels the three buttons and re-wires their click handlers. Error and toast updates return the
 * black button from its loading state.
 */
package com.bl.function.user.base.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutEmployeeBoardBinding;
import com.bl.context.UserInfoContext;
import com.bl.function.user.contacts.vm.PeopleRelationshipVM;
import com.bl.function.user.follow.vm.FollowVMV2;
import com.bl.toolkit.FollowVMManager;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.PVPageNameUtils;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;
import com.bl.widget.StandardDialog;
import com.bl.widget.commonWidget.CommonBlackButton;
import com.bl.widget.commonWidget.OnCommonButtonClickListener;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;
import com.google.gson.JsonObject;

/**
 * Implements the view model's callback so that the view model can report a sent friend request
 * through sendFriendSuccess.
 */
public class EmployeeDetailFragment extends Fragment implements PeopleRelationshipVM.PeopleRelationshipCallback {

    /**
     * Created on first use and reused after that; onDestroyView dismisses it if it is showing.
     */
    private StandardDialog followDialog;
    private StandardDialog deleteFriendDialog;
    private CsLayoutEmployeeBoardBinding boardBinding;
    /**
     * Stays null unless the contact has an employee role whose shop code is not empty, which is
     * why sendFriendSuccess checks it for null.
     */
    private FollowVMV2 followVMV2;
    /**
     * Assigned only when the arguments carry a contact.
     */
    private PeopleRelationshipVM peopleRelationshipVM;
    private BLSCloudContact cloudContact;

    /**
     * The "cloudContact" key must match the key onCreateView reads. Arguments set this way are
     * kept when the system recreates the fragment.
     */
    public static EmployeeDetailFragment newInstance(BLSCloudContact cloudContact) {
        EmployeeDetailFragment fragment = new EmployeeDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("cloudContact", cloudContact);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        boardBinding = DataBindingUtil.inflate(inflater, R.layout.cs_layout_employee_board, container, false);
        // Resets the black button's state. Its label and click handler are set later, when the
        // first relationship code arrives.
        boardBinding.userBoardBlackBtn.setState(CommonBlackButton.STATE_ENABLED);
        boardBinding.userTagTv.setBackground(GradientDrawableUtils.getGradientDrawable(getResources().getColor(R.color.cs_dark_yellow), DisplayUtils.dip2px(20)));


        Bundle bundle = getArguments();
        // Without a contact, the bare layout is returned and no view model or observers are set
        // up.
        if (bundle != null && bundle.getParcelable("cloudContact") != null) {
            cloudContact = bundle.getParcelable("cloudContact");
            // The role is bound and the shop is followed only for employee roles. Other roles go
            // straight to the friend-relation query.
            if (cloudContact.getRoleInfo() instanceof BLSCloudEmployeeRole) {
                BLSCloudEmployeeRole employeeRole = (BLSCloudEmployeeRole) cloudContact.getRoleInfo();
                boardBinding.setEmployeeRole(employeeRole);
                String shopCode = employeeRole.getShop().getShopCode();
                if (!TextUtils.isEmpty(shopCode)) {
                    followVMV2 = FollowVMManager.getInstance().getShopFollowVMV2(shopCode);
                    // The dialog is built with the activity as its context, so the observer is
                    // registered only while the fragment is attached.
                    if (getActivity() != null) {
                        // The observer is bound to this fragment's view lifecycle, so it is
                        // removed when the view is destroyed.
                        followVMV2.getRelationship().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                            @Override
                            public void onChanged(@Nullable Boolean aBoolean) {
                                // True means the shop is already followed. Null or false falls
                                // through and shows the prompt.
                                if (aBoolean != null && aBoolean) {
                                    return;
                                }
                                // Built on the first false value only. Later false values show the
                                // same dialog again, still labelled with the shop name read at
                                // first build.
                                if (followDialog == null) {
                                    followDialog = new StandardDialog(getActivity(), R.style.cs_dialog);
                                    followDialog.setWindowParams();
                                    followDialog.setTitleText("是否关注Ta的店铺？");
                                    followDialog.setContent("店铺：" + employeeRole.getShop().getName());
                                    followDialog.setCancelText("取消");
                                    followDialog.getCancelTv().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            followDialog.dismiss();
                                        }
                                    });
                                    followDialog.setSureText("立即关注");
                                    followDialog.getSureTv().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            followDialog.dismiss();
                                            // Dismisses the dialog first, then asks the shared
                                            // follow view model to toggle the follow state.
                                            followVMV2.clickFollowRelationShip();
                                        }
                                    });
                                }
                                followDialog.show();
                            }
                        });
                    }
                }
            }

            // The view model is keyed by the contact's member id. The same id is used for chat and
            // analytics.
            peopleRelationshipVM = new PeopleRelationshipVM(cloudContact.getMemberInfo().getMemberId());
            peopleRelationshipVM.setPeopleRelationshipCallback(this);
            // The callbacks are attached before the query starts, so the first relationship
            // result, error or toast is not missed.
            initObservable();
            peopleRelationshipVM.queryFriendRelation();
        }
        return boardBinding.getRoot();
    }

    private void initObservable() {
        // The view model may raise changes off the main thread, so each update is posted with
        // runOnUiThread. Updates that arrive after the activity has detached are dropped.
        peopleRelationshipVM.getPeopleRelationshipField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, int propertyId) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sender instanceof ObservableField) {
                                // Only Integer values are passed on. Any other value type leaves
                                // the widgets as they are.
                                if (((ObservableField) sender).get() instanceof Integer) {
                                    initWidgetByRelationship((Integer) ((ObservableField) sender).get());
                                }
                            }
                        }
                    });
                }
            }
        });

        peopleRelationshipVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, int propertyId) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sender instanceof ObservableField) {
                                if (((ObservableField) sender).get() instanceof Exception) {
                                    Exception exception = (Exception) ((ObservableField) sender).get();
                                    // Passes the exception to the redirect helper together with
                                    // the activity. Whatever the value type, the button is then
                                    // re-enabled, which undoes the loading state set when it was
                                    // clicked.
                                    RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, getActivity());
                                }
                            }
                            boardBinding.userBoardBlackBtn.setState(CommonBlackButton.STATE_ENABLED);
                        }
                    });

                }
            }
        });

        peopleRelationshipVM.getToastField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, int propertyId) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the activity can detach between posting the
                            // runnable and running it.
                            if (getActivity() == null) {
                                return;
                            }
                            if (sender instanceof ObservableField) {
                                if (((ObservableField) sender).get() instanceof String) {
                                    String toastStr = String.valueOf(((ObservableField) sender).get());
                                    Toast.makeText(getActivity().getApplicationContext(), toastStr, Toast.LENGTH_SHORT).show();
                                    boardBinding.userBoardBlackBtn.setState(CommonBlackButton.STATE_ENABLED);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    // relationship: 0 not friend, 1 waiting for approval, 2 request received, 3 friend
    private void initWidgetByRelationship(final int relationship) {
        // An unknown code leaves the labels unchanged but still installs the listeners below,
        // whose switches then do nothing for that code.
        switch (relationship) {
            case 0:
                boardBinding.userBoardBlackBtn.setText("加为好友");
                boardBinding.userBoardBlackBtn.setEnabled(true);
                boardBinding.userBoardLeftButton.setText("进店看看");
                boardBinding.userBoardRightButton.setText(getResources().getString(R.string.cs_send_message));
                break;
            case 1:
                boardBinding.userBoardBlackBtn.setText("待通过验证");
                boardBinding.userBoardBlackBtn.setEnabled(false);
                boardBinding.userBoardLeftButton.setText("进店看看");
                boardBinding.userBoardRightButton.setText(getResources().getString(R.string.cs_send_message));
                break;
            case 2:
                boardBinding.userBoardBlackBtn.setText("通过验证");
                boardBinding.userBoardBlackBtn.setEnabled(true);
                boardBinding.userBoardLeftButton.setText("进店看看");
                boardBinding.userBoardRightButton.setText(getResources().getString(R.string.cs_send_message));
                break;
            case 3:
                boardBinding.userBoardBlackBtn.setText(getResources().getString(R.string.cs_send_message));
                boardBinding.userBoardBlackBtn.setEnabled(true);
                boardBinding.userBoardLeftButton.setText("删除好友");
                boardBinding.userBoardRightButton.setText("进店看看");
                break;
        }
        // Each call replaces the listeners, and the listeners capture the code they were built
        // with, so a click always acts on the latest code. For example, after codes 0 and then 1
        // arrive, a tap on the black button does nothing.
        boardBinding.userBoardBlackBtn.setOnCommonButtonClickListener(new OnCommonButtonClickListener() {
            @Override
            public void onClickListener(View v) {
                switch (relationship) {
                    case 0:
                        // Loading is shown before the login check. When no user is present,
                        // checkLogin restores the enabled state.
                        boardBinding.userBoardBlackBtn.setState(CommonBlackButton.STATE_LOADING);
                        if (checkLogin()) {
                            peopleRelationshipVM.sendFriendRequest();
                            SensorsClickManager.SensorsClickButton(getActivity(), 1, "加为好友", "", PVPageNameUtils.getSensorsPVName("ContactDetail"));
                            // Sends the friend request only when a user is logged in, then records
                            // the click and the apply event for the analytics.
                            SensorsClickManager.SensorsApplyToBeFriend(getActivity(), cloudContact.getMemberInfo().getMemberId(), "ContactDetail");  //申请加为好友
                        }
                        break;
                    case 2:
                        boardBinding.userBoardBlackBtn.setState(CommonBlackButton.STATE_LOADING);
                        if (checkLogin()) {
                            peopleRelationshipVM.confirmFriendRequest();
                            SensorsClickManager.SensorsClickButton(getActivity(), 4, "通过验证", "", PVPageNameUtils.getSensorsPVName("ContactDetail"));
                            // Confirms an incoming request and records the click event, an apply
                            // event and an allow event for the contact's member id.
                            SensorsClickManager.SensorsApplyToBeFriend(getActivity(), cloudContact.getMemberInfo().getMemberId(), "ContactDetail");  //申请加为好友
                            SensorsClickManager.SensorsAllowToBeFriend(getActivity(), cloudContact.getMemberInfo().getMemberId(), "ContactDetail", 1);
                        }
                        break;
                    case 1:
                        // Code 1 already disables the button in the label switch, so the click has
                        // nothing to do here.
                        break;
                    case 3:
                        goToChatRoom();
                        // Opening the chat is synchronous, so the button returns to enabled right
                        // away instead of waiting for a callback.
                        boardBinding.userBoardBlackBtn.setState(CommonBlackButton.STATE_ENABLED);
                        break;
                }
            }
        });
        boardBinding.userBoardLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For every non-friend code the left button opens the shop. For a friend it asks
                // whether to delete the friend.
                switch (relationship) {
                    case 0:
                    case 2:
                    case 1:
                        goToShopHome();
                        break;
                    case 3:
                        SensorsClickManager.SensorsClickButton(getActivity(), 3, "删除好友", "", PVPageNameUtils.getSensorsPVName("ContactDetail"));
                        deleteFriend();
                        break;
                }
            }
        });
        boardBinding.userBoardRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button sends a message for non-friend codes. For a friend it opens the
                // shop, because the black button already sends a message in that state.
                switch (relationship) {
                    case 0:
                    case 2:
                    case 1:
                        goToChatRoom();
                        break;
                    case 3:
                        goToShopHome();
                        break;
                }
            }
        });
    }


    public void goToShopHome() {
        // Casts the role to the employee type. With an empty shop code the tap does nothing.
        String shopCode = ((BLSCloudEmployeeRole) cloudContact.getRoleInfo()).getShop().getShopCode();
        if (!TextUtils.isEmpty(shopCode)) {
            SensorsClickManager.SensorsClickButton(getActivity(), 1, "进店看看", "", "APP_用户详情页");
            JsonObject param = new JsonObject();
            param.addProperty("shopCode", shopCode);
            PageManager.getInstance().navigate(getActivity(), "ShopHomepage", param);
        }
    }

    /**
     * Returns true when a user is logged in. Otherwise it opens the login page, resets the black
     * button and returns false, so callers skip the request.
     */
    private boolean checkLogin() {
        if (UserInfoContext.getInstance().getUser() == null) {
            RedirectHelper.getInstance().navigateToLoginPage(getActivity());
            boardBinding.userBoardBlackBtn.setState(CommonBlackButton.STATE_ENABLED);
            return false;
        }
        return true;
    }

    private void goToChatRoom() {
        // Login is checked here and not through checkLogin, so the black button state is left
        // untouched.
        if (UserInfoContext.getInstance().getUser() == null) {
            RedirectHelper.getInstance().navigateToLoginPage(getActivity());
            return;
        }
        SensorsClickManager.SensorsClickButton(getActivity(), 2, "发消息", "", "APP_用户详情页");
        JsonObject param = new JsonObject();
        // The chat receiver is the member id with "BL" in front, for example member id 123 gives
        // "BL123".
        param.addProperty("receiver", "BL" + cloudContact.getMemberInfo().getMemberId());
        PageManager.getInstance().navigate(getActivity(), "ChatRoom", param);
    }

    /**
     * In this dialog the sure view is the dismiss action in grey, and the cancel view is the
     * confirm-delete action in the dark yellow colour. Its handlers are attached once, when the
     * dialog is first built.
     */
    private void deleteFriend() {
        if (deleteFriendDialog == null) {
            deleteFriendDialog = new StandardDialog(getActivity(), R.style.cs_dialog);
            deleteFriendDialog.setWindowParams();
            deleteFriendDialog.setTitleText("是否删除好友");
            deleteFriendDialog.setSureText("取消");
            deleteFriendDialog.getSureTv().setTextColor(getResources().getColor(R.color.cs_common_text_grey_bg));
            deleteFriendDialog.getSureTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteFriendDialog.dismiss();
                }
            });
            deleteFriendDialog.setCancelText("确认删除");
            deleteFriendDialog.getCancelTv().setTextColor(getResources().getColor(R.color.cs_common_dark_yellow));
            deleteFriendDialog.getCancelTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked again at confirm time. When no user is present, the login
                    // page opens and the dialog stays showing.
                    if (UserInfoContext.getInstance().getUser() == null) {
                        RedirectHelper.getInstance().navigateToLoginPage(getActivity());
                        return;
                    }
                    peopleRelationshipVM.deleteFriendRequest();
                    deleteFriendDialog.dismiss();
                }
            });
        }
        deleteFriendDialog.show();
    }

    @Override
    public void onStop() {
        // Clears any loading spinner that would otherwise still show when the user comes back to
        // the page.
        boardBinding.userBoardBlackBtn.setState(CommonBlackButton.STATE_ENABLED);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Dialogs still showing are dismissed before the view goes away, so no dialog window
        // outlives its host.
        if (followDialog != null && followDialog.isShowing()) {
            followDialog.dismiss();
        }
        if (deleteFriendDialog != null && deleteFriendDialog.isShowing()) {
            deleteFriendDialog.dismiss();
        }
        // Clears the view model before unbinding the layout, so the callbacks registered in
        // initObservable are released together with the view.
        peopleRelationshipVM.clear();
        boardBinding.unbind();
        super.onDestroyView();
    }

    @Override
    public void sendFriendSuccess() {
        if (followVMV2 != null) {
            followVMV2.queryFollowRelationship();
        }
    }
}
