/*
 * Adds nothing to FollowVM; it only forwards code and type to its constructor.
 */
package com.bl.function.user.follow.vm;

/**
 * 关注按钮的 ViewModel：一个店铺、商品或品牌的关注状态
 */
public class FollowBtnVM extends FollowVM {

    public FollowBtnVM(String code, FollowType type) {
        super(code, type);
    }
}
