/*
 * Declares a single check of whether a given adapter position is visible.
 */
package com.bl.widget.stickyheadersrecyclerview;

public interface ItemVisibilityAdapter {
  boolean isPositionVisible(final int position);
}
