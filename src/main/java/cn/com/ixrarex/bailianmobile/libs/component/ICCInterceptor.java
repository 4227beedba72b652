/*
 * Lets code inspect a call's result and pass on either that result or a replacement.
 */
package cn.com.ixrarex.bailianmobile.libs.component;

/**
 * Sees, and may replace, the result of a call before the caller gets it. Interceptors run in the
 * order they were added to the builder.
 */
public interface ICCInterceptor {
    CCResult afterResult(CC cc, CCResult result);
}
