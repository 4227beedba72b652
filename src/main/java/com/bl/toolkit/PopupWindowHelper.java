/*
 * Builds a small drop-down menu in a PopupWindow whose layout and click actions depend on the type
 * given to the constructor, then shows it anchored to a view. The normal type offers a message
 * entry, which reports a click through SensorsClickManager and opens either the message center or,
 * with no signed-in user, the login page. It also has an entry that goes back to YGHomePage. The
 * homepage type offers one entry that requests the go_home action. The context must be an
 * Activity, because the click handlers cast it.
 */
package com.bl.toolkit;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.message.NewNotificationIcon;
import com.bl.toolkit.sensors.PVPageNameUtils;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.core.page.PageManager;
import com.google.gson.JsonObject;

public class PopupWindowHelper{
    /**
     * Any type other than these two leaves the window without content, and showAsDropdown then
     * shows nothing.
     */
    public static  int  POPUP_TYPE_NORMAL = 0;
    public static  int  POPUP_TYPE_HOMEPAGE = 1;
    private PopupWindow popWnd;
    private int popWindowType;
    private String pageId;
    /**
     * Found only in the normal layout; it stays null for the homepage type and is only used by
     * showAsDropdown for the normal type.
     */
    private NewNotificationIcon tvPoint;


    /**
     * @param context
     * @param popWindowType  默认 ：0，
     *                       首页：1
     */
    public PopupWindowHelper(final Context context, int popWindowType,final String pageId){
        popWnd = new PopupWindow(context);
        this.popWindowType = popWindowType;
        this.pageId=pageId;
        if(this.popWindowType == POPUP_TYPE_NORMAL){
            popWnd.setWidth(DisplayUtils.dip2px(100));
            popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(context).inflate(R.layout.cs_layout_popup_window, null);
            popWnd.setContentView(view);
            popWnd.setBackgroundDrawable(new ColorDrawable(0));
            popWnd.setOutsideTouchable(false);
            popWnd.setFocusable(true);
            tvPoint = view.findViewById(R.id.tvMsgPoint);
            view.findViewById(R.id.llMsg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsClickManager.SensorsClickButton(context, 0, "消息", "", PVPageNameUtils.getSensorsPVName(pageId));
                    // With no user the login page opens and the popup stays showing; otherwise it
                    // is dismissed after navigating.
                    if(UserInfoContext.getInstance().getUser() == null) {
                        RedirectHelper.getInstance().navigateToLoginPage((Activity)context);
                    }
                    else {
                        PageManager.getInstance().navigate((Activity)context, "MessageCenterSecondaryPage");
                        popWnd.dismiss();
                    }
                }
            });
            view.findViewById(R.id.tvMain).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The argument goes to the page as a JSON string, here {"currentItem":1}, not
                    // as an object.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("currentItem",1);
                    PageManager.getInstance().back((Activity) context,"YGHomePage",jsonObject.toString());
                    popWnd.dismiss();
                }
            });
        }else if(this.popWindowType == POPUP_TYPE_HOMEPAGE){
            popWnd.setWidth(DisplayUtils.dip2px(135));
            popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(context).inflate(R.layout.cs_layout_homepage_popup_window, null);
            popWnd.setContentView(view);
            popWnd.setBackgroundDrawable(new ColorDrawable(0));
            popWnd.setOutsideTouchable(false);
            popWnd.setFocusable(true);
            view.findViewById(R.id.menu_item1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is asynchronous, and this handler does not dismiss the popup.
                    CC.obtainBuilder("BLComponent")
                            .setContext(context)
                            .setActionName("go_home")
                            .build()
                            .callAsync();
                }
            });
        }

    }

    /**
     * 显示弹窗
     * @param view
     */
    public void showAsDropdown(View view){
        if(popWindowType == POPUP_TYPE_HOMEPAGE){
            // Measuring with no size limits gives the content a measured size before its first
            // layout.
            popWnd.getContentView().measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
            popWnd.showAsDropDown(view, -DisplayUtils.dip2px(110), -DisplayUtils.dip2px(10));
        }else if(popWindowType == POPUP_TYPE_NORMAL){
            tvPoint.refresh(false);
            View viewContent =popWnd.getContentView();
            viewContent.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
            // The x offset lines the popup's right edge up 5dp left of the anchor's right edge.
            // With an anchor 120px wide, content 300px wide and 5dp as 15px, x = 120 − 300 − 15 =
            // −195. The −10dp y offset pulls it up over the anchor.
            popWnd.showAsDropDown(view, view.getMeasuredWidth() - viewContent.getMeasuredWidth()-DisplayUtils.dip2px(5), -DisplayUtils.dip2px(10));
        }

    }

}
