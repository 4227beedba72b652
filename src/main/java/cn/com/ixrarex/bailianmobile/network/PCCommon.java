package cn.com.ixrarex.bailianmobile.network;

import cn.com.ixrarex.bailianmobile.libs.network.NetworkConfig;

/**
 * 收银台网关的接口地址：NetworkConfig.getPayUrl() 加各接口路径
 */
public class PCCommon {
    /**
     * 查询支付方式
     */
    public static final String CHECK_PAY_METHOD = NetworkConfig.getPayUrl() + "cashier/queryPayMethod";
    /**
     * 查询订单状态
     */
    public static final String CHECK_ORDER_PATH = NetworkConfig.getPayUrl() + "cashier/queryOrder";
    /**
     * 下预订单
     */
    public static final String PRE_ORDER = NetworkConfig.getPayUrl() + "cashier/preOrder";
    /**
     * 支付下单
     */
    public static final String PAY_PATH = NetworkConfig.getPayUrl() + "cashier/pay";
    /**
     * 查询卡余额
     */
    public static final String CHECK_CARD_BALANCE = NetworkConfig.getPayUrl() + "cashier/queryCardBalance";
    /**
     * 查询积分卡余额
     */
    public static final String HCT_MONEY = NetworkConfig.getPayUrl() + "cashier/queryHctBalance";
    /**
     * 发送验证码
     */
    public static final String SEND_VERIFY_CODE = NetworkConfig.getPayUrl() + "cashier/sendVerifyCode";
    /**
     * 绑定会员卡
     */
    public static final String BIND_MEMBERCARD_PATH = NetworkConfig.getPayUrl() + "cashier/bindMemberCard";
    /**
     * 商户 010090150505150 的签名密钥
     */
    public static final String KEY_FOR_9 = "YOUR_JIUCHENG_KEY_FOR_9";
}
