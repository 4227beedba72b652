/*
 * Carries the fragment, the phone number and the join point in its state array and, when run,
 * passes those three to ExpenseTipsDialogFragment.callPhoneBody, ignoring its own args and
 * returning null.
 */
package com.bl.function.trade.order.view.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExpenseTipsDialogFragment$CallPhoneClosure extends AroundClosure {
    public ExpenseTipsDialogFragment$CallPhoneClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ExpenseTipsDialogFragment.callPhoneBody((ExpenseTipsDialogFragment) state[0], (String) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
