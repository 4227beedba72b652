/*
 * Holds the onRequestPermissionsResult arguments in a state array so around advice can run the
 * original body; run casts slot 0 to the activity, slots 1 to 3 to the arguments and slot 4 to the
 * join point.
 */
package com.bl.permission.aop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PermissionAopActivity$AjcClosure1 extends AroundClosure {
    public PermissionAopActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((PermissionAopActivity) state[0]).onRequestPermissionsResultBody(Conversions.intValue(state[1]), (String[]) state[2], (int[]) state[3], (JoinPoint) state[4]);
        return null;
    }
}
