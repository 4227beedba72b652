/*
 * Contract for a share flow that runs one CC call and reports its outcome through an Observable.
 */
package com.ixrarex.blshare.share;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import io.reactivex.Observable;

public interface IShareModel<T> {

    Observable<T> share(CC context);

}
