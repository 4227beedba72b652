/*
 * Routes an Activity's permission callbacks through the PermissionHandler aspect singleton. Static
 * setup builds one join-point descriptor per intercepted method, and each override wraps its
 * arguments in a join point and hands it to the aspect. Permission results go wholly to the
 * aspect. Activity results carrying the settings request code are checked against the annotated
 * permissions and finish the activity; other codes fall back to the platform handler through the
 * Body methods.
 */
package com.bl.permission.aop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class PermissionAopActivity extends Activity {

    static {
        preClinit();
    }

    /**
     * Reads the request code from the proceeding join point, not from the parameter; both settings
     * branches finish the activity, and any throwable is rethrown unchecked.
     */
    private static final void onActivityResultAdvice(final PermissionAopActivity permissionAopActivity, int requestCode, int resultCode, Intent data, JoinPoint joinPoint, PermissionHandler ajc$aspectInstance, ProceedingJoinPoint ajc$aroundClosure) {
        // The constant is 2 + 65280 = 65282: only request code 65282 takes the settings branch,
        // and every other code reaches onActivityResultBody.
        try {
            // Request code used when returning from the permission settings screen
            if (((Integer) ajc$aroundClosure.getArgs()[0]) == (2 + 65280)) {
                final Activity activity = (Activity) ajc$aroundClosure.getTarget();
                // Re-checks the permissions listed on the aspect's stored annotation, reporting a
                // grant if they pass and otherwise a refusal made through settings.
                if (ajc$aspectInstance.checkPermissionHandler((Activity) ajc$aroundClosure.getTarget(), PermissionHandler.ajc$inlineAccessFieldGet$com_bl_permission_aop_PermissionHandler$com_bl_permission_aop_PermissionHandler$aspectJAnnotation(ajc$aspectInstance).permissions())) {
                    ajc$aspectInstance.permissionGranted();
                    activity.finish();
                } else {
                    ajc$aspectInstance.permissionRefusedBySetting();
                    activity.finish();
                }
            } else {
                permissionAopActivity.onActivityResultBody(requestCode, resultCode, data,ajc$aroundClosure);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to an unchecked type parameter lets checked exceptions escape undeclared; the
     * method never returns normally, and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Runs once from the static initializer, before any override can use the descriptors; the "1"
     * and "4" strings are the public and protected modifier flags.
     */
    private static void preClinit() {
        Factory factory = new Factory("PermissionAopActivity.java", PermissionAopActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.bl.permission.aop.PermissionAopActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 16);
        onRequestPermissionsResultJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRequestPermissionsResult", "com.bl.permission.aop.PermissionAopActivity", "int:[Ljava.lang.String;:[I", "requestCode:permissions:grantResults", "", "void"), 21);
        onActivityResultJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onActivityResult", "com.bl.permission.aop.PermissionAopActivity", "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 26);
    }

    /**
     * Null until preClinit has run.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // The aspect is told in finally, so it sees creation even when super.onCreate throws,
            // after which the throwable still propagates.
            JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            try {
                super.onCreate(savedInstanceState);
            } finally {
                PermissionHandler.aspectOf().onPermissionActivityCreate(makeJP);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static JoinPoint.StaticPart onRequestPermissionsResultJoinPoint;

    /**
     * Called from PermissionAopActivity$AjcClosure1 so advice can fall through to the platform
     * handler; joinPoint is ignored.
     */
    final void onRequestPermissionsResultBody(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, JoinPoint joinPoint) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            JoinPoint makeJP = Factory.makeJP(onRequestPermissionsResultJoinPoint, this, this, new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
            // The platform handler is not called here, so whether super.onRequestPermissionsResult
            // runs is up to the aspect.
            PermissionHandler.aspectOf().onRequestPermissionsResult(makeJP);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static JoinPoint.StaticPart onActivityResultJoinPoint;

    /**
     * Fallback for any request code other than 65282.
     */
    final void onActivityResultBody(int requestCode, int resultCode, Intent data, JoinPoint joinPoint) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        JoinPoint makeJP = Factory.makeJP(onActivityResultJoinPoint, this, this, new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
        // The same object is passed twice, the second time cast to ProceedingJoinPoint, whose args
        // and target the advice reads; the advice catches its own throwables, so no try block is
        // needed here.
        onActivityResultAdvice(this, requestCode, resultCode, data, makeJP, PermissionHandler.aspectOf(), (ProceedingJoinPoint) makeJP);
    }
}
