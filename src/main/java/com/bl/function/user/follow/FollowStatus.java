/*
 * The two states a follow relationship can be in, as the follow button tracks them.
 */
package com.bl.function.user.follow;

public enum FollowStatus {
    Follow,
    UnFollow
}
