/*
 * A text button that asks a PeopleRelationshipVM for the relation between two people and shows add
 * friend or already friends. setRelationshipVM attaches callbacks to the VM's relationship and
 * exception fields and starts the query; changes are re-posted to the main thread, where an
 * Integer restyles the button and an Exception goes to the optional PeopleRelationBtnListener. A
 * click in the no-relation state opens login or asks the VM to send a request, and success comes
 * back through the same listener. clearVM undoes the attachment and clears the VM.
 */
package com.bl.function.user.contacts.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.user.contacts.vm.PeopleRelationshipVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;

/**
 * 查询两者间的关系，并展示相应的UI
 */
public class PeopleRelationshipBtn extends AppCompatTextView implements PeopleRelationshipVM.PeopleRelationshipCallback {

    /**
     * Created lazily by whichever callback fires first and then shared by both.
     */
    private Handler mainHandler;

    private PeopleRelationshipVM relationshipVM;
    private PeopleRelationBtnListener peopleRelationBtnListener;

    private Observable.OnPropertyChangedCallback relationshipCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(final Observable sender, int propertyId) {
            // The change is first posted to the view's own queue, then to a main-looper handler,
            // so the update always runs on the main thread whatever thread set the field.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only Integer values restyle the button; null or other types are
                            // ignored.
                            if (sender instanceof ObservableField && ((ObservableField) sender).get() instanceof Integer) {
                                initWidgetByRelationship((Integer) ((ObservableField) sender).get());
                            }
                        }
                    });
                }
            });
        }
    };

    public void setPeopleRelationBtnListener(PeopleRelationBtnListener peopleRelationBtnListener) {
        this.peopleRelationBtnListener = peopleRelationBtnListener;
    }

    private Observable.OnPropertyChangedCallback exceptionCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(final Observable sender, int propertyId) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Failures reach the listener only when one is set and the field holds
                            // an Exception; otherwise they are dropped.
                            if (sender instanceof ObservableField && ((ObservableField) sender).get() instanceof Exception && peopleRelationBtnListener != null) {
                                peopleRelationBtnListener.sendFriendRequestFailed((Exception) ((ObservableField) sender).get());
                            }
                        }
                    });
                }
            });
        }
    };

    public PeopleRelationshipBtn(Context context) {
        this(context, null);
    }

    public PeopleRelationshipBtn(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeopleRelationshipBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Padding is 18dp left and right and 7dp top and bottom, converted to pixels.
        int paddingHorizontal = DisplayUtils.dip2px(18f);
        int paddingVertical = DisplayUtils.dip2px(7f);
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        setBackground(GradientDrawableUtils.getGradientDrawable(getResources().getColor(R.color.cs_shopping_cart_follow_background), DisplayUtils.dip2px(50f)));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
    }

    public void setRelationshipVM(PeopleRelationshipVM relationshipVM) {
        // Callbacks come off the previous VM first, so a replaced VM no longer drives this button.
        if (this.relationshipVM != null) {
            this.relationshipVM.getPeopleRelationshipField().removeOnPropertyChangedCallback(relationshipCallback);
            this.relationshipVM.getExceptionField().removeOnPropertyChangedCallback(exceptionCallback);
        }
        this.relationshipVM = relationshipVM;

        // relationshipVM must be non-null here; the callbacks are attached before
        // queryFriendRelation so its result arrives while they listen.
        this.relationshipVM.getPeopleRelationshipField().addOnPropertyChangedCallback(relationshipCallback);
        this.relationshipVM.getExceptionField().addOnPropertyChangedCallback(exceptionCallback);
        this.relationshipVM.setPeopleRelationshipCallback(this);
        this.relationshipVM.queryFriendRelation();
    }

    /**
     * Removes the property callbacks from the VM's fields, then clears the VM.
     */
    public void clearVM() {
        // A second call finds relationshipVM null and does nothing.
        if (relationshipVM != null) {
            relationshipVM.getPeopleRelationshipField().removeOnPropertyChangedCallback(relationshipCallback);
            relationshipVM.getExceptionField().removeOnPropertyChangedCallback(exceptionCallback);
            relationshipVM.clear();
            relationshipVM = null;
        }
    }

    // 0: 无关系，3: 已是好友
    private void initWidgetByRelationship(Integer relationshipType) {
        // Values other than 0 and 3 leave text, colour and click listener as they were.
        switch (relationshipType) {
            case 0:
                setText("添加好友");
                setTextColor(getResources().getColor(R.color.cs_black));
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a logged-in user the click only opens login; the context must be
                        // an Activity for that cast.
                        if (UserInfoContext.getInstance().getUser() == null) {
                            RedirectHelper.getInstance().navigateToLoginPage((Activity) getContext());
                        } else {
                            // The listener hears of the click before the VM sends the request.
                            if (peopleRelationBtnListener != null) {
                                peopleRelationBtnListener.clickSendRequest();
                            }
                            if (relationshipVM != null) {
                                relationshipVM.sendFriendRequest();
                            }
                        }
                    }
                });
                break;
            case 3:
                setText("已加好友");
                setTextColor(getResources().getColor(R.color.cs_vertical_divider_line_color));
                // Removing the listener makes the friend state inert, replacing the add-friend
                // handler set for state 0.
                setOnClickListener(null);
                break;
        }
    }

    @Override
    public void sendFriendSuccess() {
        if (peopleRelationBtnListener != null) {
            peopleRelationBtnListener.sendRequestSuccessful();
        }
    }

    /**
     * Optional observer for a click on add friend, a successful send, and a failed send taken from
     * the exception field.
     */
    public interface PeopleRelationBtnListener {
        void clickSendRequest();

        void sendRequestSuccessful();

        void sendFriendRequestFailed(Exception e);


    }
}
