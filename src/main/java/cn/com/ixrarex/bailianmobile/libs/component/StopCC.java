/*
 * Completes a call at once with a fixed error result: -1 unless another code is given. Its cancel
 * hook does nothing, and call clears the hook, passes the result to the callback and returns it.
 */
package cn.com.ixrarex.bailianmobile.libs.component;

import java.util.concurrent.Callable;

class StopCC implements Callable<CCResult>, Cancelable {

    private final CC cc;
    private final CCResult result;

    StopCC(CC cc) {
        this(cc, -1);
    }

    StopCC(CC cc, int errorCode) {
        this.cc = cc;
        this.result = CCResult.error(errorCode);
        this.cc.setCancelable(this);
    }

    @Override
    public CCResult call() throws Exception {
        cc.setCancelable(null);
        CCUtil.invokeCallback(cc, result);
        return result;
    }

    @Override
    public void cancel() {
        // do nothing
    }

}
