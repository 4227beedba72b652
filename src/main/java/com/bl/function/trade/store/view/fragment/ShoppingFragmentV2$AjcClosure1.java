/*
 * AspectJ around-closure that, when the permission handler proceeds, calls
 * ShoppingFragmentV2.loadData2_aroundBody0 with the fragment and join point held in its state
 * array.
 */
package com.bl.function.trade.store.view.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShoppingFragmentV2$AjcClosure1 extends AroundClosure {
    public ShoppingFragmentV2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoppingFragmentV2.loadData2_aroundBody0((ShoppingFragmentV2) state[0], (JoinPoint) state[1]);
        return null;
    }
}
