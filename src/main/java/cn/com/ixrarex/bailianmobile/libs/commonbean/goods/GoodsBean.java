/*
 * Plain data holder whose public string fields are filled by name from a goods response; the
 * nested promInfo carries only a slogan.
 */
package cn.com.ixrarex.bailianmobile.libs.commonbean.goods;

/**
 * 一件商品（楼层、猜你喜欢里的商品项），字段名即报文字段名
 */
public class GoodsBean {
    /**
     * 商品编号
     */
    public String sid;
    public String goods_sales_name;
    /**
     * 图片地址
     */
    public String url;
    public String sale_price;
    public PromInfo promInfo;

    /**
     * 促销信息
     */
    public static class PromInfo {
        /**
         * 促销标语
         */
        public String slogan;
    }
}
