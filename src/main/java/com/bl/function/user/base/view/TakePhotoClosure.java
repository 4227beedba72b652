/*
 * Holds the page and join point of one takePhoto call for the permission around-advice; when the
 * advice invokes run, the camera-chooser body runs.
 */
package com.bl.function.user.base.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TakePhotoClosure extends AroundClosure {
    public TakePhotoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ModifyUserInfoPage.takePhotoBody((ModifyUserInfoPage) state[0], (JoinPoint) state[1]);
        return null;
    }
}
