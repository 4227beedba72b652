/*
 * Static helpers that turn cart goods data into display strings. One formats a price to two
 * decimals, one joins the SKU attribute names, and one picks the first promotion name. A null or
 * empty list gives an empty string.
 */
package com.bl.toolkit;

import android.text.TextUtils;

import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotionRule;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;

import java.text.DecimalFormat;
import java.util.List;

public class CartGoodsUtils {

    public static String parserPrice(double price) {
        // The "0.00" pattern always shows two decimals, for example 3.5 gives "3.50" and 0 gives
        // "0.00". The decimal separator comes from the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String totalAmountS = decimalFormat.format(price);
        return totalAmountS;
    }
    /*
     *@desc  parser sku data
     */
    public static String parserSkuString(List<BLSDynamicAttributes> dynamicAttributesList){
        // A null or empty list skips the loop and returns this empty string.
        String skuStr = "";
        if(null != dynamicAttributesList && !dynamicAttributesList.isEmpty()){
            StringBuilder stringBuilder = new StringBuilder();
            for(int i=0;i<dynamicAttributesList.size();i++){
                BLSDynamicAttributes dynamicAttributes = dynamicAttributesList.get(i);
                // An attribute with an empty name adds nothing, not even its separator. For
                // example, names "Red", "", "XL" give "Red、XL".
                if(!TextUtils.isEmpty(dynamicAttributes.getAttributeName())){
                    stringBuilder.append(dynamicAttributes.getAttributeName());
                    // Whether a separator follows depends only on the attribute's position in the
                    // list, not on whether later names are empty.
                    if(i < dynamicAttributesList.size() - 1){
                        stringBuilder.append("、");
                    }
                }
            }
            skuStr = stringBuilder.toString();
        }
        return skuStr;
    }


    /*
     *@desc  first non-empty promotion name
     */
    public static String parserPromotionName(List<BLSCloudPromotionRule> promotionRuleList){
        // Stays empty when the list is null or empty or when every rule name is empty.
        String promotionName = "";
        if(null != promotionRuleList && !promotionRuleList.isEmpty()){
            for(int i=0;i<promotionRuleList.size();i++){
                BLSCloudPromotionRule promotionRule = promotionRuleList.get(i);
                if(!TextUtils.isEmpty(promotionRule.getRuleName())){
                   promotionName =  promotionRule.getRuleName();
                   // Stopping at the first match keeps the earliest non-empty rule name even if
                   // later rules also have names.
                   break;
                }

            }
        }
        return promotionName;
    }
}
