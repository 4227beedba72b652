/*
 * Click callback from CommonBlackButton, which passes itself as the view.
 */
package com.bl.widget.commonWidget;

import android.view.View;

/**
 * CommonBlackButton 在可点击状态下被点击
 */
public interface OnCommonButtonClickListener {
    void onClickListener(View view);
}
