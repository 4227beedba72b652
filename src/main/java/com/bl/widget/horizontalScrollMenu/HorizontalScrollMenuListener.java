/*
 * Receives the index of the menu item that was selected.
 */
package com.bl.widget.horizontalScrollMenu;

public interface HorizontalScrollMenuListener {
    void onSelect(int index);
}
