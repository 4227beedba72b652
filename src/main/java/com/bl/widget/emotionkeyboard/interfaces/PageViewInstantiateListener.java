/*
 * Builds the view for one page at a position inside its container.
 */
package com.bl.widget.emotionkeyboard.interfaces;

import android.view.View;
import android.view.ViewGroup;

import com.bl.widget.emotionkeyboard.data.PageEntity;

public interface PageViewInstantiateListener<T extends PageEntity> {

    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
