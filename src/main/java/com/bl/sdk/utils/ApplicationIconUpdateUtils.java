/*
 * Switches the app's launcher entry among four components through PackageManager. initialContext
 * must run first: it builds the four ComponentNames from the context and stores the
 * PackageManager. changeApplicationIcon maps an ActivityCode to one target. Each switch disables
 * the default component and the two other campaign components, then enables the target. Codes that
 * match no constant change nothing.
 */
package com.bl.sdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * @Description: 活动logo变更接口
 */

public class ApplicationIconUpdateUtils {
    private ComponentName mDefaultComponentName;
    private ComponentName m519ComponentName;
    private ComponentName mDouble11ComponentName;
    private ComponentName mDouble12ComponentName;
    private PackageManager mPM;

    /**
     * Must be called before changeApplicationIcon. Until then mPM and the component names are
     * null, and any switch would throw NullPointerException.
     */
    public void initialContext(Context context) {
        mDefaultComponentName = new ComponentName(context, Componentname.DEFAULT_COMPONET_NAME);
        mPM = context.getPackageManager();
        m519ComponentName = new ComponentName(context, Componentname.COMPONENT_NAME_519);
        mDouble11ComponentName = new ComponentName(context, Componentname.COMPONENT_NAME_DOUBLE_11);
        mDouble12ComponentName = new ComponentName(context, Componentname.COMPONENT_NAME_DOUBLE_12);

    }

    /**
     * The code must be non-null. For example, "11" selects the Test11 component, and an unmatched
     * value such as "99" leaves every component as it was.
     */
    public void changeApplicationIcon(String code) {
        if (code.equals(ActivityCode.DOUBLE_11_CODE)) {
            changeToIconDouble11();
        } else if (code.equals(ActivityCode.DOUBLE_12_CODE)) {
            changeToIconDouble12();
        } else if (code.equals(ActivityCode.PROMOTION_CODE_519)) {
            changeToIcon519Code();
        }
    }

    /**
     * 切换到519的活动icon
     */
    private void changeToIcon519Code() {
        // The three other components are disabled before the target is enabled. DONT_KILL_APP asks
        // the system not to stop the running app for each change.
        disableComponent(mDefaultComponentName);
        disableComponent(mDouble12ComponentName);
        disableComponent(mDouble11ComponentName);
        enableComponent(m519ComponentName);

    }


    /**
     * 切换到双十一的图标
     */
    private void changeToIconDouble11() {
        disableComponent(mDefaultComponentName);
        disableComponent(m519ComponentName);
        disableComponent(mDouble12ComponentName);
        enableComponent(mDouble11ComponentName);

    }

    /**
     * 切换到双十二的图标
     */
    private void changeToIconDouble12() {
        disableComponent(mDefaultComponentName);
        disableComponent(m519ComponentName);
        disableComponent(mDouble11ComponentName);
        enableComponent(mDouble12ComponentName);
    }


    /**
     * Shared by all three switches. It sets the component to explicitly enabled, ignoring its
     * manifest default.
     */
    private void enableComponent(ComponentName name) {
        mPM.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    private void disableComponent(ComponentName name) {
        mPM.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * The codes changeApplicationIcon recognizes; comparison is by equals on the string value.
     */
    public interface ActivityCode {
        String PROMOTION_CODE_519 = "519";
        String DOUBLE_11_CODE = "11";
        String DOUBLE_12_CODE = "12";

    }

    /**
     * Class names resolved against the context's package in initialContext. They must name
     * components that exist in this app for PackageManager to change them.
     */
    interface Componentname {
        String DEFAULT_COMPONET_NAME = "cn.com.ixrarex.bailianmobile.page.PageContainer";
        String COMPONENT_NAME_519 = "cn.com.ixrarex.bailianmobile.Test519";
        String COMPONENT_NAME_DOUBLE_11 = "cn.com.ixrarex.bailianmobile.Test11";
        String COMPONENT_NAME_DOUBLE_12 = "cn.com.ixrarex.bailianmobile.Test12";

    }

}
