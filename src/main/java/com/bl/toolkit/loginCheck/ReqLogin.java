/*
 * Runtime-retained method marker read by ReqLoginAspect; the aspect treats the default empty
 * params as no login-page parameter.
 */
package com.bl.toolkit.loginCheck;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 需要登录的注解。
 * <br>
 * 修饰的方法在未登录时不执行，而是跳转登录页（LoginIndex），params 作为登录页参数，
 * 例如 "isBackHome"：登录页返回时回到首页。见 {@link ReqLoginAspect}
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ReqLogin {
    String params() default "";
}
