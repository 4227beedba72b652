/*
 * Produces the file path of a rendered group share image. GroupShareUtils draws the layout named
 * by the "type" param into a bitmap file. The path is then written back into the params under
 * "path", the image is inserted into the system gallery and a media scan broadcast is sent.
 * Finally the path is emitted once and the stream completes. GroupShareModel takes that path as
 * the image to share.
 */
package com.ixrarex.blshare.share.groupshare;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.widget.BLToast;

import com.ixrarex.blshare.grouplayout.GroupShareUtils;
import com.ixrarex.blshare.grouplayout.ImageCallback;
import com.ixrarex.blshare.share.commonworker.IWorker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONObject;

public class BitmapGetterWorker implements IWorker<CC, String> {
    @Override
    public Observable<String> doWork(final CC cc) {
        final JSONObject param = cc.getParams();
        // optString returns an empty string for a missing key, which the check below treats the
        // same as an empty type.
        String type = param.optString("type");
        if (TextUtils.isEmpty(type)) {
            // The error is returned before any Observable.create, so no layout work is attempted.
            return Observable.error(new Throwable("获取图片失败"));
        }
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> e) throws Exception {
                // The callback may arrive later. The emitter is only ever signalled from
                // onSuccess.
                GroupShareUtils.getLayoutBitmap( (Activity) cc.getContext() ,type, new ImageCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        try {
                                            // String.valueOf turns a null result into the text
                                            // "null" instead of throwing.
                                            String path = String.valueOf(data);
                                            // The path is stored in the same JSONObject read at
                                            // the start of doWork.
                                            param.put("path", path);
                                            File f = new File(path);
                                            try {
                                                // A missing file during gallery insertion is only
                                                // logged. The scan broadcast and the emission still
                                                // go ahead.
                                                MediaStore.Images.Media.insertImage(cc.getContext().getContentResolver(),
                                                        f.getAbsolutePath(), f.getName(), null);
                                            } catch (FileNotFoundException e1) {
                                                e1.printStackTrace();
                                            }
                                            // 最后通知图库更新
                                            cc.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));

                                            // Emission happens only if nothing above threw. Any
                                            // exception in this block is printed and nothing
                                            // reaches the subscriber.
                                            e.onNext(path);
                                            e.onComplete();
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFail() {
                                        // The toast is skipped when the context is null.
                                        if (cc.getContext() != null) {
                                            BLToast.showToast(cc.getContext(), "网络状态不佳，请重试！");
                                        }
                                    }
                                }
                );
            }
        });
    }
}
