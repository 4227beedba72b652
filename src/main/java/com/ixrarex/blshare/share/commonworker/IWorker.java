/*
 * Generic contract for one asynchronous step that maps an input to an Observable of output.
 */
package com.ixrarex.blshare.share.commonworker;

import io.reactivex.Observable;

/**
 * Description: 通用分享工作类
 */
public interface IWorker<IN, OUT> {

    Observable<OUT> doWork(IN in);

}
