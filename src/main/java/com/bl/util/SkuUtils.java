/*
 * Works out which SKU attribute values can still be chosen. In dataList, row 0 lists category IDs
 * by column, and each later row is one valid combination of value IDs in that column order.
 * skuCollection either builds a map from each value ID to a selectable BLSDynamicCategory, or,
 * given selections keyed by category ID, keeps only values sharing a row with a selection
 * selectable. sortAttrs reorders categories into row 0's order.
 */
package com.bl.util;

import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkuUtils {
    public static Map<String, BLSDynamicCategory> skuCollection(Map<String, BLSDynamicCategory> skus, List<String[]> dataList,
                                                          Map<String, BLSDynamicAttributes> attrsMap, List<BLSDynamicAttributes> list) {
        if (skus == null) skus = new HashMap<>();
        if (attrsMap == null || attrsMap.size() == 0) {

            // dataList must have at least a row 0, which supplies the category ID for each column.
            String[] ids = dataList.get(0);
            for (int i = 0; i < dataList.size(); i++) {
                String[] datas = dataList.get(i);
                if (i == 0 && attrsMap != null) {
                    for (int j = 0; j < datas.length; j++) {
                        if (list != null && attrsMap.containsKey(datas[j])) {
                            list.add(attrsMap.get(datas[j]));
                        }

                    }
                } else {
                    for (int j = 0; j < datas.length; j++) {
                        BLSDynamicCategory categorey = new BLSDynamicCategory("BLSDynamicCategory");
                        categorey.setCategoryId(ids[j]);
                        categorey.setSelect(true);
                        skus.put(datas[j], categorey);
                    }
                }
            }
        } else {
            List<String> key = new ArrayList<>();

            int n = 0;
            for (String attrid : attrsMap.keySet()) {
                n++;
                BLSDynamicAttributes model = attrsMap.get(attrid);

                key.add(attrid);
                // Column index of the current selection's category in row 0; it stays -1 if that
                // category is not in row 0.
                int l = -1;
                for (int i = 0; i < dataList.size(); i++) {
                    String[] data = dataList.get(i);
                    if (i == 0 && attrsMap != null) {
                        for (int j = 0; j < data.length; j++) {
                            if (attrid.equals(data[j])) {
                                l = j;
                            } else {
                                // Every value of every other category is first made unselectable;
                                // the rows below re-enable only those that combine with the
                                // selection.
                                for (String itemKey : skus.keySet()) {
                                    BLSDynamicCategory category = skus.get(itemKey);
                                    if (category.getCategoryId().equals(data[j])) {
                                        category.setSelect(false);
                                    }
                                }
                            }

                            // list receives the selected attributes in row 0 column order, and
                            // only during the first selection's pass, so none is added twice.
                            if (n == 1 && list != null && attrsMap.containsKey(data[j])) {
                                list.add(attrsMap.get(data[j]));
                            }

                        }
                    } else if (Arrays.asList(data).contains(model.getAttributeId())) {
                        // Values are looked up in skus, so every value ID in rows after row 0 must
                        // already be a key there, as the no-selection branch builds it. Take
                        // columns [color, size], rows [red, S] and [blue, M], and selection
                        // {color: red}. S and M are cleared; the red row sets red and S; the blue
                        // row sets only blue through the column check below, leaving M
                        // unselectable.
                        for (int k = 0; k < data.length; k++) {

                            //设置是否已被选中
                            skus.get(data[k]).setSelect(true);
                        }
                    } else {
                        for (int k = 0; k < data.length; k++) {
                            if (n == 1) {
                                // Values in the selected category's own column stay choosable even
                                // without a matching row, but only for the first selection
                                // processed.
                                if (k == l) {
                                    skus.get(data[k]).setSelect(true);
                                }
                            }
                        }
                    }

                }

            }
        }
        return skus;

    }

    /**
     * Rebuilds attrs in place following row 0's order; categories absent from row 0 are dropped,
     * and a null or empty dataList leaves attrs unchanged.
     */
    public static void sortAttrs(List<BLSDynamicCategory> attrs, List<String[]> dataList) {
        if (dataList == null || dataList.size() == 0) return;
        String[] datas = dataList.get(0);
        List<BLSDynamicCategory> newAttrs = new ArrayList<>();
        for (int i = 0; i < datas.length; i++) {
            for (BLSDynamicCategory category : attrs) {
                if (category.getCategoryId().equals(datas[i])) {
                    newAttrs.add(category);
                }
            }
        }
        attrs.clear();
        attrs.addAll(newAttrs);
    }
}
