/*
 * Single hook that a call object stores through setCancelable while it runs.
 */
package cn.com.ixrarex.bailianmobile.libs.component;

interface Cancelable {
    void cancel();
}
