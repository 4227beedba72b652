/*
 * Callbacks through which a tab strip pushes tab count, tab widths, and page scroll or selection
 * to an indicator.
 */
package com.bl.widget.pageindicator;

public interface ISlidingIndicator {
    void setVisibleTabCount(int visibleTabCount);

    void initSelected(int pos);

    void setIndicatorsWidth(int[] columns);

    void setIndicatorColumnsWidth(int[] columns);

    void onScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onSelected(int position);
}
