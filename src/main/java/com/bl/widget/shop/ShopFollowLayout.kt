/*
 * Declares an empty ShopFollowLayout class with no members.
 */
package com.bl.widget.shop

class ShopFollowLayout
