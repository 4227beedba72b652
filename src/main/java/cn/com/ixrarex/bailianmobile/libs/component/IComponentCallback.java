/*
 * One-method callback through which an asynchronous CC call hands back the call object and its
 * result.
 */
package cn.com.ixrarex.bailianmobile.libs.component;

/**
 * Receives the result of an asynchronous CC call.
 */
public interface IComponentCallback {
    void onResult(CC cc, CCResult result);
}
