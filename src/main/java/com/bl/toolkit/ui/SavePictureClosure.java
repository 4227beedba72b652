/*
 * Closure passed to PermissionHandler by FriendShareDialog.savePicture: its state holds the dialog
 * and the join point, and run forwards them to savePictureBody, ignoring its own args and
 * returning null.
 */
package com.bl.toolkit.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

class SavePictureClosure extends AroundClosure {
    public SavePictureClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        FriendShareDialog.savePictureBody((FriendShareDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
