/*
 * Holds a product's descriptive texts and its grouped specification table as Gson reads them from
 * JSON. Three plain strings sit beside a product object whose groupProperties list holds named
 * groups, and each group has an ordered list of name/value rows; the sample has one group with two
 * rows. Readers walk from product to each group to each row. Any level may be null, because no
 * field is initialized and an absent key leaves it unset.
 */
package cn.com.ixrarex.data.entity;

import cn.com.ixrarex.data.BLEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BLGoodsDescribeNew extends BLEntity {
    /**
     * packageBill : 以商品实际为准
     * product : {"groupProperties":[{"groupName":"基本参数","propValueList":[{"name":"规格","value":"500*500mm"},{"name":"入网型号","value":"S-9560"}]}]}
     */

    @Expose
    @SerializedName("packageBill")
    private String packageBill;
    @Expose
    @SerializedName("sellAfInfo")
    private String sellAfInfo;
    @Expose
    @SerializedName("goodsDesc")
    private String goodsDesc;
    /**
     * Null when the JSON has no product key, so callers of getProduct must check it before
     * reaching the groups.
     */
    @Expose
    @SerializedName("product")
    private Product product;

    public String getPackageBill() {
        return packageBill;
    }

    public void setPackageBill(String packageBill) {
        this.packageBill = packageBill;
    }

    public String getSellAfInfo() {
        return sellAfInfo;
    }

    public void setSellAfInfo(String sellAfInfo) {
        this.sellAfInfo = sellAfInfo;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * A non-static inner class, so code outside this file can create it only through an enclosing
     * instance, as outer.new Product().
     */
    public class Product {
        /**
         * groupProperties : [{"groupName":"基本参数","propValueList":[{"name":"规格","value":"500*500mm"},{"name":"入网型号","value":"S-9560"}]}]
         */

        @Expose
        @SerializedName("groupProperties")
        private List<GroupProperties> groupProperties;

        /**
         * Returns the stored list itself rather than a copy, so a caller's edits change this
         * object.
         */
        public List<GroupProperties> getGroupProperties() {
            return groupProperties;
        }

        public void setGroupProperties(List<GroupProperties> groupProperties) {
            this.groupProperties = groupProperties;
        }

        /**
         * One named group of rows; the sample's single group holds two of them.
         */
        public class GroupProperties {
            /**
             * groupName : 基本参数
             * propValueList : [{"name":"规格","value":"500*500mm"},{"name":"入网型号","value":"S-9560"}]
             */

            @Expose
            @SerializedName("groupName")
            private String groupName;
            /**
             * Rows keep the order of the JSON array, since Gson fills a List element by element.
             */
            @Expose
            @SerializedName("propValueList")
            private List<PropValueList> propValueList;

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public List<PropValueList> getPropValueList() {
                return propValueList;
            }

            public void setPropValueList(List<PropValueList> propValueList) {
                this.propValueList = propValueList;
            }

            /**
             * One specification row. Both parts stay strings, so a value like 500*500mm is shown
             * as text and never parsed.
             */
            public class PropValueList {
                /**
                 * name : 规格
                 * value : 500*500mm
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
}
