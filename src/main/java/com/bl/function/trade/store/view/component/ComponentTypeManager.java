/*
 * Integer type codes for the content components; they are sent as the type in resource requests
 * and compared with the type of returned content to choose how it is parsed. Feed card codes sit
 * below 1000 and component codes run from 1001 upward.
 */
package com.bl.function.trade.store.view.component;

/**该类用于规定各个组件的type*/
public class ComponentTypeManager {
    //后端接口说明中的组件类型
    //首页feed流卡片标示
    /**直播频道独有标示*/
    public static final int FEED_LIVE = 101;
    /**新品速递独有标示*/
    public static final int FEED_NEWCOMMODITY = 102;
    /**精品优惠独有标示*/
    public static final int FEED_COUPON = 103;
    /**活动推荐*/
    public static final int FEED_ACTIVITY = 104;
    /**最新推荐*/
    public static final int FEED_NEWRECOMMEND = 105;
    /**本周新品*/
    public static final int FEED_NEWWEEK = 201;
    /**获取全部feed内容*/
    public static final int FEED_ALL = 199;

    /**菜单构件和标签构建*/
    public static final int TAB_LIST = 9001;

    /**优惠券、限时购*/
    public static final int FUNCTION_ENTER = 1011;


    /**横幅第一个*/
    public static final int BANNER_ONE = 1001;
    /**横幅第二个*/
    public static final int BANNER_TWO = 1002;
    /**横幅第三个*/
    public static final int BANNER_THREE = 1003;
    /**横幅第四个*/
    public static final int BANNER_FOUR = 1004;

    /**宣传第一个*/
    public static final int PROPAGANDA_ONE = 1006;
    /**宣传第二个*/
    public static final int PROPAGANDA_TWO = 1007;
    /**宣传第三个*/
    public static final int PROPAGANDA_THREE = 1008;
    //组件内容和标签
    public static final int NAVIGATION_BAR = 5001;

    /**
     * ComponentVM.parseData stores content of this type as marketPromotionList.
     */
    public static final int ACTIVITY_RECOMMEND = 2001;
    //营销促销
    public static final int COUPON_COMPONENT = 2011;
    //抢购活动
    public static final int PANIC_BUYING_COMPONENT = 2021;
    //热门店铺
    public static final int HOT_SHOP = 3001;
    //推荐店铺
    public static final int RECOMMEND_SHOP = 4001;

}
