/*
 * Lets the permission handler run the download body later. run takes the fragment and the join
 * point from the state array and calls downloadApk_aroundBody0, always returning null.
 */
package com.bl.function.update;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateVersionDialogFragment$AjcClosure1 extends AroundClosure {
    public UpdateVersionDialogFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        final UpdateVersionDialogFragment updateVersionDialogFragment = (UpdateVersionDialogFragment) this.state[0];
        UpdateVersionDialogFragment.downloadApk_aroundBody0(updateVersionDialogFragment, (JoinPoint) this.state[1]);
        return null;
    }
}
