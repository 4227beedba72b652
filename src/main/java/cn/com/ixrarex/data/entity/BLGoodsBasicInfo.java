/*
 * Holds one goods record as Gson reads it from JSON. Each exposed field is bound to a JSON key
 * through @SerializedName. Nested objects map to public inner classes: selling point, supplier,
 * store, pictures, product with brand and category, package groups with their sub-goods and
 * properties, pre-sale activity and group-buy activities. Most members are accessors that store
 * and return references unchecked and uncopied. Two methods compute a value: the brokerage getter
 * turns its stored text into a truncated int with 0 as fallback, and the single group-buy getter
 * returns the first list entry only when that entry's activity code and goods SID are both filled.
 */
package cn.com.ixrarex.data.entity;

import android.text.TextUtils;

import cn.com.ixrarex.data.BLEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商品基本信息
 */
public class BLGoodsBasicInfo extends BLEntity {
        /**
         * goodsSid;商品SID
         * limitBuySum;限购数量，这个是单品限购数量
         * limitBuyPersonSum；每人限购数量，比如说单品购限购一组，那一个人买两个包，那就是买一组
         * price； 商品原价
         * promotionPrice ；商品促销价
         * salePrice；商品的销售价，就是最终价格；商品卖的是最（销售单价）
         * priceStartDate；价格有效开始时间
         * priceEndDate；价格有效结束时间
         * priceType； 价格类型：1:销售价, 2:结算价, 3: VIP权益价, 4: 价格牌
         * sType； 商品类别(1:普通商品 2:虚拟商品/服务商品(即虚拟卡) 3:组合商品(即套餐) 4:搭买商品 5:自提点商品)
         * goodsSalesName; 商品销售名称； 商品的名字
         * goodsStandaName; 商品标准名称
         * goodsType；商品类型（0、普通商品1：热销商品2：新品3：推荐商品）
         * sendType；商品配送方式(0:自主配送 1:云仓配送)
         * splitPackType；可拆分包裹类型: 1.独立可拆分包裹 2.与组合商品可拆分包裹
         * comGoodsCode；供货商商品编码
         * stor；当前库存（有库存批次）
         * warehouseName; 云仓名称
         * sellInfo；卖点信息
         * packageList；套餐列表 如果是搭买商品,此字段表示用来搭买的组合商品的goodssid
         * proSellBit； 产品销售位(0:不限制 1:导购版)
         * colourSid；颜色编码
         * stanSid； 尺码编码
         * stanName；尺码名称
         * subStanSid；子尺码编码
         * subStanName； 子尺码名称
         * sellPoint；商品卖点
         * com；商品供货商信息
         * supplier;供货商信息
         * pictures；商品图片信息
         * product； 商品信息
         * yunType； 0：供货商 1：百联云仓' 2:第三方仓库'
         * ifCOD； 商品COD标志
         * ifPickup；商品自提标志
         * if7Return； 商品7包退标志
         * ifInvoice；发票
         * store；选中的云仓
         * etdDays；预计到货天数(备货期)，云仓配送时会设置 字符串型，表示多少天
         * activeCode；活动代码,改字段可作为商品所参加的活动判断依据
         * productSid； 产品SID 如果是搭买商品,此字段表示用来搭买的产品
         * prop1Sid； 属性1SID
         * prop2Sid;属性2SID
         * prop3Sid; 属性3SID
         * prop4Sid; 属性4SID
         * prop5Sid；属性5SID
         * priceParityChannel；指定价格平价渠道列表
         * appPrice； APP商品价格
         * pcPrice； PC渠道商品价格
         * h5Price； H5商品价格
         * packageInfoList；组合商品具体信息
         * preActive；预售活动信息，预售活动类型： 00 预售  20 定金翻倍 30 定金膨胀
         * paidNumber；已支付定金商品数
         * retainageStartDate；尾款支付开始时间
         * retainageEndDate；预售商品尾款支付结束时间
         * basketSidList；用来搭买的商品
         * maxCount；最大库存量 用于判断库存是否大于配置的最大库存
         * retainagePrice；尾款金额
         * isVirtual 是否虚拟商品：0不是 1是
         * depositPrice；定金金额
         */

       @Expose
       @SerializedName("goodsSid")
       private String goodsSid;
       @Expose
       @SerializedName("limitBuySum")
       private int limitBuySum;
       /**
        * Also a primitive int that defaults to 0 when absent. It is kept apart from limitBuySum,
        * and nothing in this class combines the two limits or checks one against the other.
        */
       @Expose
       @SerializedName("limitBuyPersonSum")
       private int limitBuyPersonSum;
       /**
        * Prices in this class are kept as text exactly as received. Any arithmetic or comparison
        * needs the caller to parse them first, and must handle null, empty or non-numeric text
        * itself.
        */
       @Expose
       @SerializedName("price")
       private String price;
       @Expose
       @SerializedName("promotionPrice")
       private String promotionPrice;
       @Expose
       @SerializedName("salePrice")
       private String salePrice;
       @Expose
       @SerializedName("priceStartDate")
       private String priceStartDate;
       /**
        * The end of the price window is a boxed Long, while its start above is a String. Comparing
        * the two bounds needs a conversion on one side, and unboxing this field into a long throws
        * NullPointerException when the key was absent.
        */
       @Expose
       @SerializedName("priceEndDate")
       private Long priceEndDate;
       @Expose
       @SerializedName("priceType")
       private String priceType;
       /**
        * The accessors for this field are spelled getsType and setsType, following the field name
        * as it stands, and they are not getSType.
        */
       @Expose
       @SerializedName("sType")
       private String sType;
       @Expose
       @SerializedName("goodsSalesName")
       private String goodsSalesName;
       @Expose
       @SerializedName("goodsStandaName")
       private String goodsStandaName;
       @Expose
       @SerializedName("goodsType")
       private String goodsType;// 0 普通商品 1 热销商品 2 新品 3 推荐商品
       @Expose
       @SerializedName("sendType")
       private String sendType;// 0:自主配送 1:云仓配送
       @Expose
       @SerializedName("splitPackType")
       private String splitPackType;// 可拆分包裹类型: 1.独立可拆分包裹 2.与组合商品可拆分包裹
       @Expose
       @SerializedName("comGoodsCode")
       private String comGoodsCode;// 供货商商品编码
       /**
        * Stock count as a primitive int, 0 when the key is absent. A missing stock value therefore
        * looks the same as an empty stock.
        */
       @Expose
       @SerializedName("stor")
       private int stor;
       @Expose
       @SerializedName("sellInfo")
       private String sellInfo;
       /**
        * A single String, not a list. The parsed package details live in packageInfoList as
        * GroupGoods objects, and this class does not derive one of these fields from the other.
        */
       @Expose
       @SerializedName("packageList")
       private String packageList;
       @Expose
       @SerializedName("proSellBit")
       private String proSellBit;// 产品销售位(0:不限制 1:导购版)
       @Expose
       @SerializedName("colourSid")
       private String colourSid;// 颜色编码
       @Expose
       @SerializedName("stanSid")
       private String stanSid;// 尺码编码
       @Expose
       @SerializedName("stanName")
       private String stanName;// 尺码名称
       @Expose
       @SerializedName("subStanSid")
       private String subStanSid;// 子尺码编码
       @Expose
       @SerializedName("subStanName")
       private String subStanName;// 子尺码名称

       /**
        * These accessors sit among the field declarations, but the field they use is declared
        * further down. Java allows a method to reference a field declared later in the class, so
        * moving either part does not change behaviour.
        */
       public String getPriceParityChannel() {
             return priceParityChannel;
       }

       public void setPriceParityChannel(String priceParityChannel) {
             this.priceParityChannel = priceParityChannel;
       }

       // 云仓名称
       @Expose
       @SerializedName("warehouseName")
       private String warehouseName;
       /**
        * A nested object that stays null when the JSON has no sellPoint key. Callers need a null
        * check before reading its value or its time bounds.
        */
       @Expose
       @SerializedName("sellPoint")
       private SellPoint sellPoint;
       /**
        * Supplier information arrives in two separate objects, com and supplier, each with its own
        * type even though both hold only an id and a name.
        */
       @Expose
       @SerializedName("com")
       private Com com;
       @Expose
       @SerializedName("supplier")
       private Supplier supplier;
       /**
        * Stays null when the key is absent. The getter hands out this same list reference, so
        * callers must null-check before iterating, and any change they make to the list is seen by
        * this object.
        */
       @Expose
       @SerializedName("pictures")
       private List<Pictures> pictures;
       @Expose
       @SerializedName("product")
       private Product product;
       /**
        * This flag and the four after it are Strings, not booleans, so tests must compare text
        * values. A null value and an unexpected code both fail any such equality test.
        */
       @Expose
       @SerializedName("yunType")
       private String yunType;// 0：供货商 1：百联云仓' 2:第三方仓库'
       @Expose
       @SerializedName("ifCOD")
       private String ifCOD;// 商品COD标志
       @Expose
       @SerializedName("ifPickup")
       private String ifPickup;// 商品自提标志
       @Expose
       @SerializedName("if7Return")
       private String if7Return;// 商品7包退标志
       @Expose
       @SerializedName("ifInvoice")
       private String ifInvoice;// 商品发票
       /**
        * The selected store object, with its own sid, name and usage flag. It is separate from
        * warehouseName, and nothing in this class keeps the two in step.
        */
       @Expose
       @SerializedName("store")
       private Store store;//选中的云仓
       /**
        * A day count kept as text. Arithmetic needs parsing by the caller.
        */
       @Expose
       @SerializedName("etdDays")
       private String etdDays;
       @Expose
       @SerializedName("activeCode")
       private String activeCode;// 活动编码
       /**
        * A String SID, like goodsSid. This class does not link the two values or check them
        * against each other.
        */
       @Expose
       @SerializedName("productSid")
       private String productSid;
       @Expose
       @SerializedName("prop1Sid")
       private String prop1Sid; // 属性1SID
       @Expose
       @SerializedName("prop2Sid")
       private String prop2Sid; // 属性2SID
       @Expose
       @SerializedName("prop3Sid")
       private String prop3Sid;// 属性3SID
       @Expose
       @SerializedName("prop4Sid")
       private String prop4Sid;// 属性4SID
       @Expose
       @SerializedName("prop5Sid")
       private String prop5Sid; // 属性5SID
       /**
        * The parity channels arrive as one String. Any splitting into separate channels is left to
        * callers.
        */
       @Expose
       @SerializedName("priceParityChannel")
       private String priceParityChannel; // 指定价格平价渠道列表
       /**
        * Each channel price is stored on its own, next to price, promotionPrice and salePrice.
        * This class has no method that picks between them, so the caller decides which one
        * applies.
        */
       @Expose
       @SerializedName("pcPrice")
       private String pcPrice;
       @Expose
       @SerializedName("appPrice")
       private String appPrice;
       @Expose
       @SerializedName("h5Price")
       private String h5Price;
       /**
        * The list of package groups, null when absent. Each GroupGoods carries its own nested
        * sub-goods list, so reading a whole package takes two levels of null checks.
        */
       @Expose
       @SerializedName("packageInfoList")
       private List<GroupGoods> packageInfoList;

       //预售活动信息
       @Expose
       @SerializedName("preActive")
       private PreActive preActive;

       /**
        * A count kept as a String, so it must be parsed before any comparison with stor or the
        * purchase limits.
        */
       @Expose
       @SerializedName("paidNumber")
       private String paidNumber;

       /**
        * A boxed Long like priceEndDate and the pre-sale dates, null when absent. Unboxing it
        * without a check throws NullPointerException.
        */
       @Expose
       @SerializedName("retainageStartDate")
       private Long retainageStartDate;

       @Expose
       @SerializedName("retainageEndDate")
       private Long retainageEndDate;

       /**
        * A list of plain String SIDs, stored and returned by reference without a copy.
        */
       @Expose
       @SerializedName("basketSidList")
       private List<String> basketSidList;
       private String maxCount;

       /**
        * Kept as a String like depositPrice, with no arithmetic here linking the deposit, the
        * balance and salePrice.
        */
       @Expose
       @SerializedName("retainagePrice")
       private String retainagePrice;

       /**
        * 是否虚拟商品：0不是 1是
        */
       @Expose
       @SerializedName("isVirtual")
       private int isVirtual;
       
       /**
        * Exposed and named like the fields above, so it is parsed from the depositPrice key.
        */
       @Expose
       @SerializedName("depositPrice")
       private String depositPrice;

       /**
        * This field and the four below carry no Gson annotations, so the same rule as maxCount
        * applies. Under expose-only exclusion they are filled only through their setters.
        */
       private String adCopywriter;
       private String adUrl;
       private String activityTitle;
       private String activityColor;
       /**
        * Stored as text but read back as an int by getGoodsBrokerage, while its setter takes a
        * String. The getter and setter types therefore do not match.
        */
       private String goodsBrokerage;

       /**
        * The raw list of group-buy entries. getGoodsPTActive reads only its first element.
        */
       @Expose
       @SerializedName("goodsPTActiveList")
       private List<GoodsPTActiveList> goodsPTActiveList;

       /**
        * A non-static inner class, like every nested type here. Creating one from Java code needs
        * an enclosing instance, as in info.new GoodsPTActiveList(), and it cannot be built without
        * one.
        */
       public class GoodsPTActiveList {
              @Expose
              @SerializedName("activeCode")
              private String activeCode;

              @Expose
              @SerializedName("goodsSid")
              private String goodsSid;

              public String getActiveCode() {
                     return activeCode;
              }

              public void setActiveCode(String activeCode) {
                     this.activeCode = activeCode;
              }

              public String getGoodsSid() {
                     return goodsSid;
              }

              public void setGoodsSid(String goodsSid) {
                     this.goodsSid = goodsSid;
              }
       }

       /**
        * Holds the pre-sale window as boxed Long times, which can each be null. It also has its
        * own priceType, salePrice and activeCode, separate from the same-named top-level fields,
        * and nothing here syncs the two sets.
        */
       public class PreActive {
              @Expose
              @SerializedName("startDate")
              private Long startDate;

              @Expose
              @SerializedName("endDate")
              private Long endDate;

              @Expose
              @SerializedName("priceType")
              private String priceType;

              @Expose
              @SerializedName("salePrice")
              private String salePrice;

              @Expose
              @SerializedName("activeCode")
              private String activeCode;

              public Long getStartDate() {
                     return startDate;
              }

              public void setStartDate(Long startDate) {
                     this.startDate = startDate;
              }

              public Long getEndDate() {
                     return endDate;
              }

              public void setEndDate(Long endDate) {
                     this.endDate = endDate;
              }

              public String getPriceType() {
                     return priceType;
              }

              public void setPriceType(String priceType) {
                     this.priceType = priceType;
              }

              public String getSalePrice() {
                     return salePrice;
              }

              public void setSalePrice(String salePrice) {
                     this.salePrice = salePrice;
              }

              public String getActiveCode() {
                     return activeCode;
              }

              public void setActiveCode(String activeCode) {
                     this.activeCode = activeCode;
              }
       }

       /**
        * One package option. bindingGoodsSid, shortName and salePrice come from JSON as text,
        * stockNum and reducePrice arrive as boxed numbers, and isSelected is local state.
        */
       public class GroupGoods {
              /**
               * bindingGoodsSid 组合商品编码 shortName 短名称 salePrice 价格 stockNum 数量(表示几套)
               * reducePrice 节省价格 subGoodsInfos 组合商品信息对象 isSelected 是否已选
               */
              @Expose
              @SerializedName("bindingGoodsSid")
              private String bindingGoodsSid;

              @Expose
              @SerializedName("shortName")
              private String shortName;

              @Expose
              @SerializedName("salePrice")
              private String salePrice;

              /**
               * A boxed Long, null when the key is absent. Unboxing it into a primitive without a
               * check throws NullPointerException.
               */
              @Expose
              @SerializedName("stockNum")
              private Long stockNum;

              /**
               * A boxed Float, unlike the String prices at the top level. Binary float cannot hold
               * every decimal amount exactly, for example 0.1, so callers should not compare it
               * for exact equality with parsed String prices.
               */
              @Expose
              @SerializedName("reducePrice")
              private Float reducePrice;

              @Expose
              @SerializedName("subGoodsInfos")
              private List<SubGoodsInfos> subGoodsInfos;
              /**
               * Has no Gson annotations and starts false for every new instance. Only setSelected
               * changes it, and this class never resets it.
               */
              private boolean isSelected = false;

              public String getBindingGoodsSid() {
                     return bindingGoodsSid;
              }

              public void setBindingGoodsSid(String bindingGoodsSid) {
                     this.bindingGoodsSid = bindingGoodsSid;
              }

              public String getShortName() {
                     return shortName;
              }

              public void setShortName(String shortName) {
                     this.shortName = shortName;
              }

              public String getSalePrice() {
                     return salePrice;
              }

              public void setSalePrice(String salePrice) {
                     this.salePrice = salePrice;
              }

              public Long getStockNum() {
                     return stockNum;
              }

              public void setStockNum(Long stockNum) {
                     this.stockNum = stockNum;
              }

              public Float getReducePrice() {
                     return reducePrice;
              }

              public void setReducePrice(Float reducePrice) {
                     this.reducePrice = reducePrice;
              }

              public List<SubGoodsInfos> getSubGoodsInfos() {
                     return subGoodsInfos;
              }

              public void setSubGoodsInfos(
                     List<SubGoodsInfos> subGoodsInfos) {
                     this.subGoodsInfos = subGoodsInfos;
              }

              /**
               * Named isSelected rather than getSelected, following the boolean bean convention,
               * while the setter is setSelected.
               */
              public boolean isSelected() {
                     return isSelected;
              }

              public void setSelected(boolean selected) {
                     isSelected = selected;
              }

              /**
               * One item inside a package group. Its prices are boxed Floats that may be null, and
               * num is a primitive int that defaults to 0.
               */
              public class SubGoodsInfos {
                     /**
                      * categorySid category sid goodsSid goods sid goodsSalesName
                      * goods sale name pictureUrl 图片地址 num 数量 oriPrice
                      * 原价 salePrice 销售价 propList 属性列表
                      */
                     @Expose
                     @SerializedName("categorySid")
                     private String categorySid;

                     @Expose
                     @SerializedName("goodsSid")
                     private String goodsSid;

                     @Expose
                     @SerializedName("goodsSalesName")
                     private String goodsSalesName;

                     @Expose
                     @SerializedName("pictureUrl")
                     private String pictureUrl;

                     /**
                      * A primitive int that keeps 0 when absent, unlike the boxed numeric fields
                      * beside it.
                      */
                     @Expose
                     @SerializedName("num")
                     private int num;

                     /**
                      * Both prices of a sub-item are boxed Float. Unboxing either one while it is
                      * null throws NullPointerException.
                      */
                     @Expose
                     @SerializedName("oriPrice")
                     private Float oriPrice;

                     @Expose
                     @SerializedName("salePrice")
                     private Float salePrice;

                     /**
                      * A list of name/value pairs, null when absent, and returned by reference
                      * through getPropList.
                      */
                     @Expose
                     @SerializedName("propList")
                     private List<PropList> propList;

                     public String getCategorySid() {
                            return categorySid;
                     }

                     public void setCategorySid(String categorySid) {
                            this.categorySid = categorySid;
                     }

                     public List<PropList> getPropList() {
                            return propList;
                     }

                     public void setPropList(
                             List<PropList> propList) {
                            this.propList = propList;
                     }

                     public String getGoodsSid() {
                            return goodsSid;
                     }

                     public void setGoodsSid(String goodsSid) {
                            this.goodsSid = goodsSid;
                     }

                     public String getGoodsSalesName() {
                            return goodsSalesName;
                     }

                     public void setGoodsSalesName(String goodsSalesName) {
                            this.goodsSalesName = goodsSalesName;
                     }

                     public String getPictureUrl() {
                            return pictureUrl;
                     }

                     public void setPictureUrl(String pictureUrl) {
                            this.pictureUrl = pictureUrl;
                     }

                     public int getNum() {
                            return num;
                     }

                     public void setNum(int num) {
                            this.num = num;
                     }

                     public Float getOriPrice() {
                            return oriPrice;
                     }

                     public void setOriPrice(Float oriPrice) {
                            this.oriPrice = oriPrice;
                     }

                     public Float getSalePrice() {
                            return salePrice;
                     }

                     public void setSalePrice(Float salePrice) {
                            this.salePrice = salePrice;
                     }

                     /**
                      * A plain name and value pair. Both are Strings and neither is checked.
                      */
                     public class PropList {
                            /**
                             * name 属性名称 value 属性值
                             */
                            @Expose
                            @SerializedName("name")
                            private String name;

                            @Expose
                            @SerializedName("value")
                            private String value;

                            public String getName() {
                                   return name;
                            }

                            public void setName(String name) {
                                   this.name = name;
                            }

                            public String getValue() {
                                   return value;
                            }

                            public void setValue(String value) {
                                   this.value = value;
                            }
                     }
              }
       }

       /**
        * The sid, storeName and ifUse fields are all Strings, so ifUse is tested by text
        * comparison, not as a boolean.
        */
       public class Store {
              @Expose
              @SerializedName("sid")
              private String sid;


              @Expose
              @SerializedName("storeName")
              private String storeName;

              @Expose
              @SerializedName("ifUse")
              private String ifUse;

              public String getSid() {
                     return sid;
              }

              public void setSid(String sid) {
                     this.sid = sid;
              }

              public String getStoreName() {
                     return storeName;
              }

              public void setStoreName(String storeName) {
                     this.storeName = storeName;
              }

              public String getIfUse() {
                     return ifUse;
              }

              public void setIfUse(String ifUse) {
                     this.ifUse = ifUse;
              }
       }

       /**
        * Wraps only a brand and a category. Both stay null when absent, so reading a brand name
        * takes checks at product and brand level.
        */
       public class Product {
              @Expose
              @SerializedName("brand")
              private Brand brand;

              @Expose
              @SerializedName("mdmCategory")
              private MdmCategory mdmCategory;

              public Brand getBrand() {
                     return brand;
              }

              public void setBrand(Brand brand) {
                     this.brand = brand;
              }

              public MdmCategory getMdmCategory() {
                     return mdmCategory;
              }

              public void setMdmCategory(
                     MdmCategory mdmCategory) {
                     this.mdmCategory = mdmCategory;
              }

              /**
               * Holds both sid and mdmCategorySid as separate Strings. This class does not relate
               * the two values.
               */
              public class MdmCategory {
                     @Expose
                     @SerializedName("sid")
                     private String sid;

                     @Expose
                     @SerializedName("mdmCategorySid")
                     private String mdmCategorySid;

                     @Expose
                     @SerializedName("mdmCategoryName")
                     private String mdmCategoryName;

                     public String getSid() {
                            return sid;
                     }

                     public void setSid(String sid) {
                            this.sid = sid;
                     }

                     public String getMdmCategorySid() {
                            return mdmCategorySid;
                     }

                     public void setMdmCategorySid(String mdmCategorySid) {
                            this.mdmCategorySid = mdmCategorySid;
                     }

                     public String getMdmCategoryName() {
                            return mdmCategoryName;
                     }

                     public void setMdmCategoryName(String mdmCategoryName) {
                            this.mdmCategoryName = mdmCategoryName;
                     }
              }

              /**
               * Every field here is a String. id, name and the disBrand fields are all stored side
               * by side, and no method here chooses which one to show.
               */
              public class Brand {

                     @Expose
                     @SerializedName("brandLogoPicture")
                     private String brandLogoPicture;
                     @Expose
                     @SerializedName("brandCountryCode")
                     private String brandCountryCode;
                     @Expose
                     @SerializedName("brandCountryName")
                     private String brandCountryName;
                     @Expose
                     @SerializedName("disBrandSid")
                     private String disBrandSid;
                     @Expose
                     @SerializedName("disBrandCnName")
                     private String disBrandCnName;
                     @Expose
                     @SerializedName("disBrandEnName")
                     private String disBrandEnName;
                     @Expose
                     @SerializedName("id")
                     private String id;
                     @Expose
                     @SerializedName("name")
                     private String name;
                     @Expose
                     @SerializedName("ensignPicUrl")
                     private String ensignPicUrl;

                     public String getEnsignPicUrl() {
                            return ensignPicUrl;
                     }

                     public void setEnsignPicUrl(String ensignPicUrl) {
                            this.ensignPicUrl = ensignPicUrl;
                     }

                     public String getDisBrandSid() {
                            return disBrandSid;
                     }

                     public void setDisBrandSid(String disBrandSid) {
                            this.disBrandSid = disBrandSid;
                     }

                     public String getDisBrandCnName() {
                            return disBrandCnName;
                     }

                     public void setDisBrandCnName(String disBrandCnName) {
                            this.disBrandCnName = disBrandCnName;
                     }

                     public String getDisBrandEnName() {
                            return disBrandEnName;
                     }

                     public void setDisBrandEnName(String disBrandEnName) {
                            this.disBrandEnName = disBrandEnName;
                     }

                     public String getId() {
                            return id;
                     }

                     public void setId(String id) {
                            this.id = id;
                     }

                     public String getName() {
                            return name;
                     }

                     public void setName(String name) {
                            this.name = name;
                     }

                     public String getBrandLogoPicture() {
                            return brandLogoPicture;
                     }

                     public void setBrandLogoPicture(String brandLogoPicture) {
                            this.brandLogoPicture = brandLogoPicture;
                     }

                     public String getBrandCountryCode() {
                            return brandCountryCode;
                     }

                     public void setBrandCountryCode(String brandCountryCode) {
                            this.brandCountryCode = brandCountryCode;
                     }

                     public String getBrandCountryName() {
                            return brandCountryName;
                     }

                     public void setBrandCountryName(String brandCountryName) {
                            this.brandCountryName = brandCountryName;
                     }
              }
       }

       /**
        * Every field is a String, including sort and isEnable. Numeric ordering needs parsing
        * first, because plain string comparison puts "10" before "2".
        */
       public class Pictures {
              @Expose
              @SerializedName("specCode")
              private String specCode;


              @Expose
              @SerializedName("type")
              private String type;// 1：主图 2：规格图 3：包装图


              @Expose
              @SerializedName("sort")
              private String sort; // 主图的图片顺序如果为1，表示展示的主图，大于1表示横幅图展示

              @Expose
              @SerializedName("isEnable")
              private String isEnable;// 商品图片是否启用（0:不启用 1:启用）

              @Expose
              @SerializedName("url")
              private String url; // 商品图片

              public String getType() {
                     return type;
              }

              public void setType(String type) {
                     this.type = type;
              }

              public String getSort() {
                     return sort;
              }

              public void setSort(String sort) {
                     this.sort = sort;
              }

              public String getUrl() {
                     return url;
              }

              public void setUrl(String url) {
                     this.url = url;
              }

              public String getIsEnable() {
                     return isEnable;
              }

              public void setIsEnable(String isEnable) {
                     this.isEnable = isEnable;
              }

              public String getSpecCode() {
                     return specCode;
              }

              public void setSpecCode(String specCode) {
                     this.specCode = specCode;
              }
       }

       /**
        * It has the same id/name shape as Com but is a distinct type, so a Supplier cannot be
        * passed where a Com is expected, or the other way round.
        */
       public class Supplier {
              @Expose
              @SerializedName("id")
              private String id;


              @Expose
              @SerializedName("name")
              private String name;

              public String getId() {
                     return id;
              }

              public void setId(String id) {
                     this.id = id;
              }

              public String getName() {
                     return name;
              }

              public void setName(String name) {
                     this.name = name;
              }
       }

       /**
        * A separate id/name holder filled from the com key, independent of Supplier.
        */
       public class Com {
              @Expose
              @SerializedName("id")
              private String id;

              @Expose
              @SerializedName("name")
              private String name;

              public String getId() {
                     return id;
              }

              public void setId(String id) {
                     this.id = id;
              }

              public String getName() {
                     return name;
              }

              public void setName(String name) {
                     this.name = name;
              }
       }

       /**
        * Its start and end times are Strings, so any check against the current time must parse
        * them first.
        */
       public class SellPoint {
              @Expose
              @SerializedName("value")
              private String value;
              // 起始时间
              @Expose
              @SerializedName("startTime")
              private String startTime;
              // 终止时间
              @Expose
              @SerializedName("endTime")
              private String endTime;

              public String getValue() {
                     return value;
              }

              public void setValue(String value) {
                     this.value = value;
              }

              public String getStartTime() {
                     return startTime;
              }

              public void setStartTime(String startTime) {
                     this.startTime = startTime;
              }

              public String getEndTime() {
                     return endTime;
              }

              public void setEndTime(String endTime) {
                     this.endTime = endTime;
              }
       }

       public String getGoodsSid() {
              return goodsSid;
       }

       public void setGoodsSid(String goodsSid) {
              this.goodsSid = goodsSid;
       }

       public int getLimitBuySum() {
              return limitBuySum;
       }

       public void setLimitBuySum(int limitBuySum) {
              this.limitBuySum = limitBuySum;
       }

       public int getLimitBuyPersonSum() {
              return limitBuyPersonSum;
       }

       public void setLimitBuyPersonSum(int limitBuyPersonSum) {
              this.limitBuyPersonSum = limitBuyPersonSum;
       }

       public String getPrice() {
              return price;
       }

       public void setPrice(String price) {
              this.price = price;
       }

       public String getPromotionPrice() {
              return promotionPrice;
       }

       public void setPromotionPrice(String promotionPrice) {
              this.promotionPrice = promotionPrice;
       }

       public String getSalePrice() {
              return salePrice;
       }

       public void setSalePrice(String salePrice) {
              this.salePrice = salePrice;
       }

       public String getPriceStartDate() {
              return priceStartDate;
       }

       public void setPriceStartDate(String priceStartDate) {
              this.priceStartDate = priceStartDate;
       }

       /**
        * Returns the boxed value as stored, so it can be null when the JSON had no priceEndDate.
        */
       public Long getPriceEndDate() {
              return priceEndDate;
       }

       public void setPriceEndDate(Long priceEndDate) {
              this.priceEndDate = priceEndDate;
       }

       public String getPriceType() {
              return priceType;
       }

       public void setPriceType(String priceType) {
              this.priceType = priceType;
       }

       /**
        * Uses the lowercase-s spelling that matches the field, so bean tools that expect getSType
        * do not find it.
        */
       public String getsType() {
              return sType;
       }

       public void setsType(String sType) {
              this.sType = sType;
       }

       public String getGoodsSalesName() {
              return goodsSalesName;
       }

       public void setGoodsSalesName(String goodsSalesName) {
              this.goodsSalesName = goodsSalesName;
       }

       public String getGoodsStandaName() {
              return goodsStandaName;
       }

       public void setGoodsStandaName(String goodsStandaName) {
              this.goodsStandaName = goodsStandaName;
       }

       public String getGoodsType() {
              return goodsType;
       }

       public void setGoodsType(String goodsType) {
              this.goodsType = goodsType;
       }

       public String getSendType() {
              return sendType;
       }

       public void setSendType(String sendType) {
              this.sendType = sendType;
       }

       public String getSplitPackType() {
              return splitPackType;
       }

       public void setSplitPackType(String splitPackType) {
              this.splitPackType = splitPackType;
       }

       public String getComGoodsCode() {
              return comGoodsCode;
       }

       public void setComGoodsCode(String comGoodsCode) {
              this.comGoodsCode = comGoodsCode;
       }

       public int getStor() {
              return stor;
       }

       public void setStor(int stor) {
              this.stor = stor;
       }

       public String getSellInfo() {
              return sellInfo;
       }

       public void setSellInfo(String sellInfo) {
              this.sellInfo = sellInfo;
       }

       /**
        * Returns the single String form, not the parsed packageInfoList.
        */
       public String getPackageList() {
              return packageList;
       }

       public void setPackageList(String packageList) {
              this.packageList = packageList;
       }

       public String getProSellBit() {
              return proSellBit;
       }

       public void setProSellBit(String proSellBit) {
              this.proSellBit = proSellBit;
       }

       public String getColourSid() {
              return colourSid;
       }

       public void setColourSid(String colourSid) {
              this.colourSid = colourSid;
       }

       public String getStanSid() {
              return stanSid;
       }

       public void setStanSid(String stanSid) {
              this.stanSid = stanSid;
       }

       public String getStanName() {
              return stanName;
       }

       public void setStanName(String stanName) {
              this.stanName = stanName;
       }

       public String getSubStanSid() {
              return subStanSid;
       }

       public void setSubStanSid(String subStanSid) {
              this.subStanSid = subStanSid;
       }

       public String getSubStanName() {
              return subStanName;
       }

       public void setSubStanName(String subStanName) {
              this.subStanName = subStanName;
       }

       public SellPoint getSellPoint() {
              return sellPoint;
       }

       public void setSellPoint(SellPoint sellPoint) {
              this.sellPoint = sellPoint;
       }

       public Com getCom() {
              return com;
       }

       public void setCom(Com com) {
              this.com = com;
       }

       public Supplier getSupplier() {
              return supplier;
       }

       public void setSupplier(Supplier supplier) {
              this.supplier = supplier;
       }

       /**
        * Returns the same list object this entity holds, so callers that change it also change
        * this entity.
        */
       public List<Pictures> getPictures() {
              return pictures;
       }

       public void setPictures(List<Pictures> pictures) {
              this.pictures = pictures;
       }

       public Product getProduct() {
              return product;
       }

       public void setProduct(Product product) {
              this.product = product;
       }

       public String getYunType() {
              return yunType;
       }

       public void setYunType(String yunType) {
              this.yunType = yunType;
       }

       public String getIfCOD() {
              return ifCOD;
       }

       public void setIfCOD(String ifCOD) {
              this.ifCOD = ifCOD;
       }

       public String getIfPickup() {
              return ifPickup;
       }

       public void setIfPickup(String ifPickup) {
              this.ifPickup = ifPickup;
       }

       public String getIf7Return() {
              return if7Return;
       }

       public void setIf7Return(String if7Return) {
              this.if7Return = if7Return;
       }

       public String getIfInvoice() {
              return ifInvoice;
       }

       public void setIfInvoice(String ifInvoice) {
              this.ifInvoice = ifInvoice;
       }

       public Store getStore() {
              return store;
       }

       public void setStore(Store store) {
              this.store = store;
       }

       public String getEtdDays() {
              return etdDays;
       }

       public void setEtdDays(String etdDays) {
              this.etdDays = etdDays;
       }

       public String getActiveCode() {
              return activeCode;
       }

       public void setActiveCode(String activeCode) {
              this.activeCode = activeCode;
       }

       public String getProductSid() {
              return productSid;
       }

       public void setProductSid(String productSid) {
              this.productSid = productSid;
       }

       public String getProp1Sid() {
              return prop1Sid;
       }

       public void setProp1Sid(String prop1Sid) {
              this.prop1Sid = prop1Sid;
       }

       public String getProp2Sid() {
              return prop2Sid;
       }

       public void setProp2Sid(String prop2Sid) {
              this.prop2Sid = prop2Sid;
       }

       public String getProp3Sid() {
              return prop3Sid;
       }

       public void setProp3Sid(String prop3Sid) {
              this.prop3Sid = prop3Sid;
       }

       public String getProp4Sid() {
              return prop4Sid;
       }

       public void setProp4Sid(String prop4Sid) {
              this.prop4Sid = prop4Sid;
       }

       public String getProp5Sid() {
              return prop5Sid;
       }

       public void setProp5Sid(String prop5Sid) {
              this.prop5Sid = prop5Sid;
       }

       public String getPcPrice() {
              return pcPrice;
       }

       public void setPcPrice(String pcPrice) {
              this.pcPrice = pcPrice;
       }

       public String getAppPrice() {
              return appPrice;
       }

       public void setAppPrice(String appPrice) {
              this.appPrice = appPrice;
       }

       public String getH5Price() {
              return h5Price;
       }

       public void setH5Price(String h5Price) {
              this.h5Price = h5Price;
       }

       /**
        * Returns the stored list of GroupGoods directly. A selection made through setSelected on
        * an element stays visible to every other holder of this entity.
        */
       public List<GroupGoods> getPackageInfoList() {
              return packageInfoList;
       }

       public void setPackageInfoList(
               List<GroupGoods> packageInfoList) {
              this.packageInfoList = packageInfoList;
       }

       /**
        * Returns null when the JSON carried no preActive object, so callers must check before
        * reading the pre-sale window.
        */
       public PreActive getPreActive() {
              return preActive;
       }

       public void setPreActive(PreActive preActive) {
              this.preActive = preActive;
       }

       public String getPaidNumber() {
              return paidNumber;
       }

       public void setPaidNumber(String paidNumber) {
              this.paidNumber = paidNumber;
       }

       public Long getRetainageStartDate() {
              return retainageStartDate;
       }

       public void setRetainageStartDate(Long retainageStartDate) {
              this.retainageStartDate = retainageStartDate;
       }

       public Long getRetainageEndDate() {
              return retainageEndDate;
       }

       public void setRetainageEndDate(Long retainageEndDate) {
              this.retainageEndDate = retainageEndDate;
       }

       public String getDepositPrice() {
              return depositPrice;
       }

       public void setDepositPrice(String depositPrice) {
              this.depositPrice = depositPrice;
       }

       public String getRetainagePrice() {
              return retainagePrice;
       }

       public void setRetainagePrice(String retainagePrice) {
              this.retainagePrice = retainagePrice;
       }

       public List<String> getBasketSidList() {
              return basketSidList;
       }

       public void setBasketSidList(List<String> basketSidList) {
              this.basketSidList = basketSidList;
       }

       public String getWarehouseName() {
              return warehouseName;
       }

       public void setWarehouseName(String warehouseName) {
              this.warehouseName = warehouseName;
       }

       /**
        * Returns whatever setMaxCount stored, or the value Gson mapped, as raw text.
        */
       public String getMaxCount() {
              return maxCount;
       }

       public void setMaxCount(String maxCount) {
              this.maxCount = maxCount;
       }

       public String getAdCopywriter() {
              return adCopywriter;
       }

       public void setAdCopywriter(String adCopywriter) {
              this.adCopywriter = adCopywriter;
       }

       public String getAdUrl() {
              return adUrl;
       }

       public void setAdUrl(String adUrl) {
              this.adUrl = adUrl;
       }

       public String getActivityTitle() {
              return activityTitle;
       }

       public void setActivityTitle(String activityTitle) {
              this.activityTitle = activityTitle;
       }

       public String getActivityColor() {
              return activityColor;
       }

       public void setActivityColor(String activityColor) {
              this.activityColor = activityColor;
       }

       /**
        * Converts the stored brokerage text to an int and never throws for bad text. Null or empty
        * text gives 0. Otherwise the text is parsed as a double and cast, which truncates toward
        * zero: "12.9" gives 12, "-3.7" gives -3 and "1e3" gives 1000. Text that cannot be parsed,
        * such as "abc", throws inside and is caught, leaving 0. Because of this, a real 0 and a
        * failed parse look the same to the caller.
        */
       public int getGoodsBrokerage() {
              // The fallback result, kept when the text is empty or the parse throws.
              int goodsBrokerage = 0;
              // TextUtils.isEmpty is true for both null and the empty string, so neither reaches
              // parseDouble.
              if (!TextUtils.isEmpty(this.goodsBrokerage)) {
                     try {
                            // The cast follows Java's double-to-int rules: "NaN" becomes 0, and
                            // values beyond the int range, including "Infinity", clamp to
                            // Integer.MAX_VALUE or Integer.MIN_VALUE.
                            goodsBrokerage = (int) Double.parseDouble(this.goodsBrokerage);
                     } catch (Exception e) {
                     }
              }
              // Returns either the truncated parse or the initial 0.
              return goodsBrokerage;
       }

       /**
        * Stores the text unchanged. Validation happens only later, when getGoodsBrokerage reads
        * the value.
        */
       public void setGoodsBrokerage(String goodsBrokerage) {
              this.goodsBrokerage = goodsBrokerage;
       }

       /**
        * Returns the whole raw list, including any entries that getGoodsPTActive would reject.
        */
       public List<GoodsPTActiveList> getGoodsPTActiveList() {
              return goodsPTActiveList;
       }

       public void setGoodsPTActiveList(List<GoodsPTActiveList> goodsPTActiveList) {
              this.goodsPTActiveList = goodsPTActiveList;
       }

       /**
        * Returns the first group-buy entry only when it is usable, and otherwise returns null.
        * Later entries are never examined: if element 0 has an empty goodsSid and element 1 is
        * complete, the result is still null.
        */
       public GoodsPTActiveList getGoodsPTActive() {
              // The checks run left to right, and && stops at the first false one. This order
              // means size() is called only on a non-null list, get(0) only on a non-empty one,
              // and the getters only on a non-null element.
              if (goodsPTActiveList != null && goodsPTActiveList.size() > 0 && goodsPTActiveList.get(0) != null &&
                      !TextUtils.isEmpty(goodsPTActiveList.get(0).getActiveCode())
                      && !TextUtils.isEmpty(goodsPTActiveList.get(0).getGoodsSid())) {
                     // Returns the stored element itself, not a copy, so changes made through it
                     // show up in goodsPTActiveList.
                     return goodsPTActiveList.get(0);
              } else {
                     // Covers a null list, an empty list, a null first element, and a first
                     // element whose activeCode or goodsSid is null or empty.
                     return null;
              }
       }

       /**
        * A primitive int that keeps 0 when the key is absent. A missing flag therefore reads the
        * same as a value of 0.
        */
       public int getIsVirtual() {
              return isVirtual;
       }

       public void setIsVirtual(int isVirtual) {
              this.isVirtual = isVirtual;
       }
}
