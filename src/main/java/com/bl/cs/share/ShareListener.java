package com.bl.cs.share;

/**
 * Callbacks for one share attempt, relayed from Umeng's listener by CSShare.
 */
public interface ShareListener {

    void onStart();

    void onResult();

    void onError(Throwable throwable);

    void onCancel();

}
