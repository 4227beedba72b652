/*
 * Keeps at most one deferred call, in two instance fields of its singleton. aroundAspectJ fills
 * them. PermissionAopActivity's callbacks then arrive in order: onPermissionActivityCreate asks
 * for the permissions, and onRequestPermissionsResult judges the answer; each casts the join
 * point's this to Activity. Whichever of permissionGranted, permissionRefused or
 * permissionRefusedBySetting ends the request calls reset before acting, so the fields are empty
 * again. The instance is built in the static initializer and reached through aspectOf.
 */
package com.bl.permission.aop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Permission aspect. A method marked with {@link PermissionAnnotation} runs through aroundAspectJ:
 * when every listed permission is already granted the method runs at once; otherwise the
 * transparent PermissionAopActivity is started to ask for them. Granted, the method runs; refused,
 * a dialog with the annotation's title and tips offers the settings screen, and the caller hears of
 * the refusal through {@link IPermissionRefuseListener} if it implements it.
 * One request is handled at a time; a new one replaces a pending one.
 */
@Aspect
public class PermissionHandler {

    private static final String TAG = "PermissionHandler";

    /**
     * Request code of the permission request; the settings screen uses 2 + 65280, which
     * PermissionAopActivity checks on return.
     */
    static final int REQUEST_CODE_PERMISSION = 1 + 65280;
    static final int REQUEST_CODE_SETTING = 2 + 65280;

    /**
     * Annotation of the pending request; PermissionAopActivity reads its permissions.
     */
    private PermissionAnnotation aspectJAnnotation;
    /**
     * The intercepted call waiting for the user's answer. proceed() on it runs the original method
     * with its original arguments. It is null when nothing is pending.
     */
    private ProceedingJoinPoint pendingJoinPoint;

    @Around("execution(@com.bl.permission.aop.PermissionAnnotation * *(..))")
    public Object aroundAspectJ(ProceedingJoinPoint joinPoint) throws Throwable {
        // The annotation is read from the reflected Method, which works only because its retention
        // is RUNTIME.
        PermissionAnnotation annotation = ((MethodSignature) joinPoint.getSignature()).getMethod()
                .getAnnotation(PermissionAnnotation.class);
        // The call's target decides the context. A static method has no this, so getContext gets
        // null and the call is dropped below.
        Context context = getContext(joinPoint.getThis());
        // In both cases the method is skipped and only a warning is logged.
        if (annotation == null || context == null) {
            Log.w(TAG, "no annotation or context for " + joinPoint.getSignature());
            return null;
        }
        // When everything is already granted, including an empty list, the method runs right away
        // and its real return value is passed through.
        if (checkPermissionHandler(context, annotation.permissions())) {
            return joinPoint.proceed();
        }
        // This overwrites any earlier pending request; that earlier call is then never run and
        // never reported.
        aspectJAnnotation = annotation;
        pendingJoinPoint = joinPoint;
        Intent intent = new Intent(context, PermissionAopActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that isn't an Activity, such as an application
            // context, requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The method runs later, from permissionGranted, so this caller gets null rather than the
        // method's result.
        return null;
    }

    /**
     * PermissionAopActivity has been created: ask for the pending permissions, or close it when
     * nothing is pending (e.g. after the process was restored).
     */
    public void onPermissionActivityCreate(JoinPoint joinPoint) {
        Activity activity = (Activity) joinPoint.getThis();
        // Without this check the transparent activity would stay on top with nothing to ask.
        if (aspectJAnnotation == null || pendingJoinPoint == null) {
            activity.finish();
            return;
        }
        // Runtime permission requests exist from Android 6. Older systems grant at install time,
        // so the method runs straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(aspectJAnnotation.permissions(), REQUEST_CODE_PERMISSION);
        } else {
            permissionGranted();
            activity.finish();
        }
    }

    /**
     * Result of the permission request in PermissionAopActivity. Arguments: request code,
     * permissions, grant results.
     */
    public void onRequestPermissionsResult(JoinPoint joinPoint) {
        final Activity activity = (Activity) joinPoint.getThis();
        // Only the grant results are used; the request code is not compared here.
        int[] grantResults = (int[]) joinPoint.getArgs()[2];
        // The request was already ended or replaced, so the screen just closes.
        if (pendingJoinPoint == null) {
            activity.finish();
            return;
        }
        // granted starts false for an empty array, so an interrupted request counts as refused.
        // For example, {GRANTED, DENIED} gives true, then false, so the dialog is shown.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionGranted();
            activity.finish();
        } else {
            // The activity stays open under the dialog. The cancel button finishes it; the
            // settings button leaves it waiting for the settings result.
            showRefusedDialog(activity);
        }
    }

    /**
     * Explains why the permission is needed and offers the app's settings screen; cancelling
     * reports a plain refusal.
     */
    private void showRefusedDialog(final Activity activity) {
        // Empty annotation values fall back to the built-in Chinese wording.
        String title = TextUtils.isEmpty(aspectJAnnotation.dialogTitle()) ? "权限申请" : aspectJAnnotation.dialogTitle();
        String tips = TextUtils.isEmpty(aspectJAnnotation.tips()) ? "需要您授予相应权限才能使用该功能" : aspectJAnnotation.tips();
        // The dialog is not cancelable, so back or an outside touch can't dismiss it and leave the
        // request pending; only its two buttons end it.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(tips)
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, where the user can
                        // grant the permission by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        // Started for a result, so PermissionAopActivity is called back with
                        // REQUEST_CODE_SETTING when the user comes back.
                        activity.startActivityForResult(intent, REQUEST_CODE_SETTING);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The refusal is reported before the activity finishes, to the pending
                        // call's target if it listens.
                        permissionRefused();
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * Returns true only if every permission is granted. It stops at the first missing one, and an
     * empty array gives true.
     */
    public boolean checkPermissionHandler(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the pending method.
     */
    public void permissionGranted() {
        // The call is taken and the state cleared first, so a new request started by the method
        // itself is not wiped out afterwards.
        ProceedingJoinPoint joinPoint = pendingJoinPoint;
        reset();
        if (joinPoint != null) {
            try {
                joinPoint.proceed();
            } catch (Throwable t) {
                // Whatever the method threw, checked or not, reaches the caller of
                // permissionGranted unchanged.
                throw sneakyThrow(t);
            }
        }
    }

    public void permissionRefused() {
        // The target is read before reset clears pendingJoinPoint. With nothing pending the target
        // is null and no listener is told.
        Object target = pendingJoinPoint == null ? null : pendingJoinPoint.getThis();
        reset();
        if (target instanceof IPermissionRefuseListener) {
            ((IPermissionRefuseListener) target).permissionRefused();
        }
    }

    /**
     * The user came back from the settings screen still without the permissions.
     */
    public void permissionRefusedBySetting() {
        // Same order as permissionRefused, but it reports the refusal that came back from the
        // settings screen.
        Object target = pendingJoinPoint == null ? null : pendingJoinPoint.getThis();
        reset();
        if (target instanceof IPermissionRefuseListener) {
            ((IPermissionRefuseListener) target).permissionRefusedBySetting();
        }
    }

    private void reset() {
        pendingJoinPoint = null;
        aspectJAnnotation = null;
    }

    /**
     * The page, dialog or view the annotated method belongs to, as a Context.
     */
    private static Context getContext(Object target) {
        // Only these kinds of target yield a context; anything else gives null and the call is
        // dropped. getActivity is null for a fragment that is not attached.
        if (target instanceof Context) {
            return (Context) target;
        } else if (target instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) target).getActivity();
        } else if (target instanceof android.app.Fragment) {
            return ((android.app.Fragment) target).getActivity();
        } else if (target instanceof Dialog) {
            return ((Dialog) target).getContext();
        } else if (target instanceof View) {
            return ((View) target).getContext();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Accessor the weaver generated for PermissionAopActivity's advice.
     */
    public static PermissionAnnotation ajc$inlineAccessFieldGet$com_bl_permission_aop_PermissionHandler$com_bl_permission_aop_PermissionHandler$aspectJAnnotation(PermissionHandler handler) {
        // Gives code outside the class read access to the private pending annotation; it is null
        // when nothing is pending.
        return handler.aspectJAnnotation;
    }

    public static PermissionHandler aspectOf() {
        // The instance is null only when creating it in the static initializer failed; the thrown
        // exception then carries that failure as its cause.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.bl.permission.aop.PermissionHandler", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    /**
     * aspect单例
     */
    public static PermissionHandler ajc$perSingletonInstance = null;

    private static Throwable ajc$initFailureCause = null;

    static {
        try {
            // A failure here is stored rather than thrown, so loading the class still succeeds and
            // aspectOf can report the cause.
            ajc$postClinit();
        } catch (Throwable throwable) {
            ajc$initFailureCause = throwable;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new PermissionHandler();
    }
}
