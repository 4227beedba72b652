/*
 * Holds a line's height and color resource id, each defaulting to -1.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.line;

import androidx.annotation.ColorRes;

public class ThineLineEntity {
    public ThineLineEntity(){

    }
    public int height = -1;
    @ColorRes
    public int color = -1;

}
