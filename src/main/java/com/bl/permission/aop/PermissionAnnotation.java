/*
 * A run-time-retained method marker whose values drive both the permission request and the refusal
 * dialog.
 */
package com.bl.permission.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that may run only once the listed runtime permissions are granted. PermissionHandler
 * reads it at run time from the join point's method; dialogTitle and tips explain the request when
 * the user has refused it (see PermissionConstants for the usual wording).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionAnnotation {

    /**
     * Every entry must be granted. An empty array counts as all granted, so the method runs at
     * once.
     */
    String[] permissions();

    /**
     * Left empty, PermissionHandler's dialog shows its built-in title instead.
     */
    String dialogTitle() default "";

    /**
     * Left empty, the dialog shows the built-in message instead.
     */
    String tips() default "";
}
