/*
 * AspectJ around-advice for every method annotated with ReqLogin: a logged-in user runs the method
 * and gets its return value; otherwise the call is skipped, null is returned, and the login page
 * opens when an Activity can be found from the target.
 */
package com.bl.toolkit.loginCheck;

import android.app.Activity;
import android.text.TextUtils;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.RedirectHelper;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * {@link ReqLogin} 的切面：已登录则执行原方法，未登录则跳转登录页
 */
@Aspect
public class ReqLoginAspect {

    @Around("execution(@com.bl.toolkit.loginCheck.ReqLogin * *(..))")
    public Object checkLogin(ProceedingJoinPoint joinPoint) throws Throwable {
        if (UserInfoContext.getInstance().getUser() != null) {
            return joinPoint.proceed();
        }
        // getThis is null for static methods and a Fragment may have no Activity, so in those
        // cases the call is skipped without any navigation.
        Activity activity = getActivity(joinPoint.getThis());
        if (activity != null) {
            ReqLogin reqLogin = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(ReqLogin.class);
            String params = reqLogin == null ? null : reqLogin.params();
            RedirectHelper.getInstance().navigateToLoginPage(activity, TextUtils.isEmpty(params) ? null : params);
        }
        return null;
    }

    private static Activity getActivity(Object target) {
        if (target instanceof Activity) {
            return (Activity) target;
        } else if (target instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) target).getActivity();
        }
        return null;
    }
}
