/*
 * Lets a page record its own page-view event under a given name.
 */
package com.dorvenex.sdk.core.page;

import android.content.Context;

/**
 * Pv埋点，用于各Activity进行自己的业务Pv埋点
 *
 */
public interface IPVRecord {

    void pvRecord(Context context,String substitutedPageName);
}
