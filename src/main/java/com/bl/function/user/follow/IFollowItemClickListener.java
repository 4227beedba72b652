/*
 * A callback contract that reports a clicked item by its integer id.
 */
package com.bl.function.user.follow;

public interface IFollowItemClickListener {

    void onItemClick(int itemId);

}
