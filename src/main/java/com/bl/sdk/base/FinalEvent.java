package com.bl.sdk.base;

/**
 * EventBus 事件：BaseActivity 都订阅它，使每个子类都能在默认 EventBus 上注册
 */
public class FinalEvent {
}
