/*
 * Turns clicks from bound layouts into page navigation through PageManager, always acting for the
 * one Activity captured at construction.
 */
package com.bl.function.user.contacts.binding;

import android.app.Activity;
import android.content.Context;

import com.bl.context.UserInfoContext;
import com.bl.function.user.contacts.model.ContactEntity;
import com.dorvenex.sdk.core.page.PageManager;
import com.google.gson.JsonObject;

/**
 * Binding class used to handle ui click events
 */
public class CommonClickBinding {

    private Activity activity;

    public CommonClickBinding(Activity activity) {
        this.activity = activity;
    }

    /**
     * Accepts a plain Context only when it is an Activity; any other context fails at once with
     * IllegalArgumentException rather than later at navigation.
     */
    public CommonClickBinding(Context context) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("需要一个Activity的context对象:" + context);
        }
        activity = (Activity) context;

    }

    //返回上一页
    public void back() {
        if (activity != null) {
            PageManager.getInstance().back(activity, null, null);
        }
    }

    //进入扫码界面
    public void toAddContact() {
        // The type value 1 is the only argument handed to ScanQrcodePage.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", 1);
        PageManager.getInstance().navigate(activity, "ScanQrcodePage", jsonObject);
    }

    //查看联系人详情
    public void toContactDetailPage(ContactEntity item) {
        // Type 0 is a contact row and type 2 the friend-request row; any other type, such as the
        // letter rows, does nothing here.
        if (item.getType() == 0) { //进入联系人详情界面
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("memberId", item.getContact().getMemberInfo().getMemberId());
            PageManager.getInstance().navigate(activity, "ContactDetail", jsonObject);
        } else if (item.getType() == 2) { //进入好友申请界面
            toApplyContactListPage();
        }
    }

    public void toApplyContactListPage() {
        // Without a logged-in user the click is ignored silently.
        if (UserInfoContext.getInstance().getUser() != null)
            PageManager.getInstance().navigate(activity, "ContactApplyListPage");
    }
}
