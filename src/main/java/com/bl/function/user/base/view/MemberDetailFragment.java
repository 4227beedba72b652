/*
 * Shows a contact's member board and adapts its buttons to the friend relationship between the
 * current user and that member. newInstance stores the contact in the fragment arguments, and
 * onCreateView reads it back, derives the target member id, builds a PeopleRelationshipVM for it,
 * registers callbacks on three of its observable fields and then asks it to query the
 * relationship. Relationship values rewire the buttons through initWidgetByRelationship, exception
 * values may send the user to login, and string values appear as toasts. Opening the chat and
 * deleting a friend both check for a logged-in user before acting.
 */
package com.bl.function.user.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutMemberBoardBinding;
import com.bl.context.UserInfoContext;
import com.bl.function.user.contacts.vm.PeopleRelationshipVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;
import com.bl.widget.StandardDialog;
import com.bl.widget.commonWidget.CommonBlackButton;
import com.bl.widget.commonWidget.OnCommonButtonClickListener;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.google.gson.JsonObject;

public class MemberDetailFragment extends Fragment {

    private CsLayoutMemberBoardBinding boardBinding;
    private BLSCloudContact cloudContact;
    /**
     * Empty string when the contact has no member info; used for the view model and the chat
     * receiver.
     */
    private String targetMemberId;
    /**
     * Created only when the arguments hold a BLSCloudContact.
     */
    private PeopleRelationshipVM peopleRelationshipVM;
    /**
     * Built lazily on the first delete click and then reused, so its listeners are attached only
     * once.
     */
    private StandardDialog deleteFriendDialog;

    /**
     * The contact is stored under the key "cloudContact", the same key onCreateView reads back.
     */
    public static MemberDetailFragment newInstance(BLSCloudContact cloudContact) {
        MemberDetailFragment contentFragment = new MemberDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("cloudContact", cloudContact);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        boardBinding = DataBindingUtil.inflate(inflater, R.layout.cs_layout_member_board, container, false);
        // Both side buttons get rounded backgrounds with a 3dp corner radius, converted to pixels
        // for the current screen density.
        boardBinding.leftBtn.setBackground(GradientDrawableUtils.getGradientDrawable(getResources().getColor(R.color.cs_common_black_button_enabled_loading_bg), DisplayUtils.dip2px(3.0f)));
        boardBinding.rightBtn.setBackground(GradientDrawableUtils.getGradientDrawable(getResources().getColor(R.color.cs_common_yellow_button_enabled_bg), DisplayUtils.dip2px(3.0f)));
        boardBinding.rightBtn.setText(getResources().getString(R.string.cs_send_message));
        boardBinding.topBtn.setState(CommonBlackButton.STATE_ENABLED);
        boardBinding.topBtn.setEnabled(true);
        // The right button opens the chat whatever the relationship is; the friend layout's top
        // button does the same.
        boardBinding.rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToChatRoom();
            }
        });
        Bundle bundle = getArguments();
        // The argument is used only when it is present and is a BLSCloudContact; otherwise
        // cloudContact, targetMemberId and the view model stay unset.
        if (bundle != null && bundle.getParcelable("cloudContact") != null
                && bundle.getParcelable("cloudContact") instanceof BLSCloudContact) {
            cloudContact = bundle.getParcelable("cloudContact");
            boardBinding.setContact(cloudContact);
            // For example, member info with id "123" gives targetMemberId "123", and a contact
            // without member info gives "".
            targetMemberId = cloudContact.getMemberInfo() == null ? "" : cloudContact.getMemberInfo().getMemberId();
            peopleRelationshipVM = new PeopleRelationshipVM(targetMemberId);
        }
        // The callbacks are registered before the query starts, so a result that arrives at once
        // still reaches the UI.
        initObservable();
        peopleRelationshipVM.queryFriendRelation();
        return boardBinding.getRoot();
    }

    /**
     * 初始化字段监听器
     */
    private void initObservable() {
        // The view model may set its fields off the main thread, so UI work is posted with
        // runOnUiThread and skipped when the fragment has no activity.
        peopleRelationshipVM.getPeopleRelationshipField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, int i) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only Integer values drive the widgets; a null or other value is
                            // ignored.
                            if (observable instanceof ObservableField && ((ObservableField) observable).get() instanceof Integer) {
                                initWidgetByRelationship((Integer) ((ObservableField) observable).get());
                            }
                        }
                    });
                }
            }
        });
        peopleRelationshipVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, int i) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only Exception values are passed on to the login redirect check.
                            if (observable instanceof ObservableField && ((ObservableField) observable).get() instanceof Exception) {
                                Exception exception = (Exception) ((ObservableField) observable).get();
                                // 判断是否需要重定向到登录页面
                                RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, getActivity());
                            }
                        }
                    });
                }
            }
        });
        peopleRelationshipVM.getToastField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, int i) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // getActivity is checked again because the runnable runs later, when
                            // the fragment may already be detached.
                            if (observable instanceof ObservableField && ((ObservableField) observable).get() instanceof String && getActivity() != null) {
                                String toast = String.valueOf(((ObservableField) observable).get());
                                Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
    }

    private void initWidgetByRelationship(int relationship) {
        // Values 0 to 2 show the not-friend layout and change only the left button, 3 shows the
        // friend layout, and any other value leaves the views as they are.
        switch (relationship) {
            // 陌生
            case 0:
                boardBinding.notFriendLayout.setVisibility(View.VISIBLE);
                boardBinding.friendLayout.setVisibility(View.GONE);
                boardBinding.leftBtn.setText(getResources().getString(R.string.cs_add_friend));
                boardBinding.leftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        peopleRelationshipVM.sendFriendRequest();
                    }
                });
                break;
            // 未通过
            case 1:
                boardBinding.notFriendLayout.setVisibility(View.VISIBLE);
                boardBinding.friendLayout.setVisibility(View.GONE);
                boardBinding.leftBtn.setText(getResources().getString(R.string.cs_wait_for_be_friend));
                // The listener is cleared because an earlier update for value 0 or 2 may have left
                // one on the same button.
                boardBinding.leftBtn.setOnClickListener(null);
                break;
            // 收到好友请求
            case 2:
                boardBinding.notFriendLayout.setVisibility(View.VISIBLE);
                boardBinding.friendLayout.setVisibility(View.GONE);
                boardBinding.leftBtn.setText(getResources().getString(R.string.cs_to_be_friend));
                boardBinding.leftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        peopleRelationshipVM.confirmFriendRequest();
                    }
                });
                break;
            // 已好友
            case 3:
                boardBinding.notFriendLayout.setVisibility(View.GONE);
                boardBinding.friendLayout.setVisibility(View.VISIBLE);
                // Each update replaces the earlier listeners rather than adding new ones, so
                // repeated updates cause no duplicate actions.
                boardBinding.topBtn.setOnCommonButtonClickListener(new OnCommonButtonClickListener() {
                    @Override
                    public void onClickListener(View btn) {
                        goToChatRoom();
                    }
                });
                boardBinding.bottomBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteFriend();
                    }
                });
                break;
            // UNKNOWN
            default:
                break;
        }
    }

    /**
     * 前往IM聊天界面
     */
    private void goToChatRoom() {
        // Without a logged-in user the method goes to the login page and records no click.
        if (UserInfoContext.getInstance().getUser() == null) {
            RedirectHelper.getInstance().navigateToLoginPage(getActivity());
            return;
        }
        // The click is recorded before navigating.
        SensorsClickManager.SensorsClickButton(getActivity(), 2, "发消息", "", "APP_用户详情页");
        JsonObject jsonObject = new JsonObject();
        // The receiver is "BL" followed by the member id, so member "123" gives "BL123".
        jsonObject.addProperty("receiver", "BL" + targetMemberId);
        PageManager.getInstance().navigate(getActivity(), "ChatRoom", jsonObject);
    }

    private void deleteFriend() {
        if (deleteFriendDialog == null) {
            deleteFriendDialog = new StandardDialog(getActivity(), R.style.cs_dialog);
            deleteFriendDialog.setWindowParams();
            deleteFriendDialog.setTitleText("是否删除好友");
            // The view from getSureTv is labelled 取消 and only dismisses, while getCancelTv,
            // labelled 确认删除, carries the delete action.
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
                    // Login is checked again at confirm time because the dialog may stay open
                    // while the session changes.
                    if (UserInfoContext.getInstance().getUser() == null) {
                        RedirectHelper.getInstance().navigateToLoginPage(getActivity());
                        return;
                    }
                    // The result of the delete comes back through the observed fields, not through
                    // a return value here.
                    peopleRelationshipVM.deleteFriendRequest();
                    deleteFriendDialog.dismiss();
                }
            });
        }
        deleteFriendDialog.show();
    }

    @Override
    public void onStop() {
        // The top button is set back to enabled each time the fragment stops, the same state
        // onCreateView gives it.
        boardBinding.topBtn.setState(CommonBlackButton.STATE_ENABLED);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // A dialog still showing is dismissed before the view is torn down, because it is bound to
        // the activity's window.
        if (deleteFriendDialog != null && deleteFriendDialog.isShowing()) {
            deleteFriendDialog.dismiss();
        }
        // Unbinding stops the binding from updating views that are being destroyed.
        boardBinding.unbind();
        super.onDestroyView();
    }
}
