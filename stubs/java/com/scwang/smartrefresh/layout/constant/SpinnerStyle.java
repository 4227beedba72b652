// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves (2.x has another package).
// How a header moves while pulled: Translate moves it down with the content, unstretched.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only Translate; the library's 1.x enum also has Scale, FixedBehind, FixedFront and MatchLayout.
 */
public enum SpinnerStyle {
    Translate
}
