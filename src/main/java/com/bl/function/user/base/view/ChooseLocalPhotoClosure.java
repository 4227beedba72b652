/*
 * Holds the state of one chooseLocalPhoto call for the permission around-advice; its run method
 * passes that state to ModifyUserInfoPage.chooseLocalPhotoBody.
 */
package com.bl.function.user.base.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseLocalPhotoClosure extends AroundClosure { public ChooseLocalPhotoClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { Object[] state = (Object[])this.state;ModifyUserInfoPage.chooseLocalPhotoBody((ModifyUserInfoPage) state[0],(JoinPoint) state[1]); return null; } }
