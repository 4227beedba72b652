/*
 * Model that gathers BLSBaseModel items, skipping null arguments to add and addAll, and renders
 * them as a bracketed array by joining each item's toString.
 */
package com.bl.sdk.service.model;

import com.bl.sdk.service.BLSBaseModel;

import java.util.ArrayList;
import java.util.List;

public class BLSBaseList extends BLSBaseModel {

    protected List<BLSBaseModel> myList = new ArrayList<>();

    public BLSBaseList(String servicePath) {
        super(servicePath);
    }

    @Override
    public String toString() {
        String result;
        if (myList == null || myList.isEmpty()) {
            result = "[]";
        } else {
            StringBuffer strBuf = new StringBuffer().append("[");
            // Stops at size - 1 and appends the last item after the loop, so no trailing comma:
            // items A and B give "[A,B]", one item gives "[A]".
            for (int i = 0; i < myList.size() - 1; i++) {
                strBuf.append(myList.get(i).toString()).append(",");
            }
            strBuf.append(myList.get(myList.size() - 1));
            result = strBuf.append("]").toString();
        }
        return result;
    }

    /**
     * Returns the backing list itself, so changes made through it bypass the null checks in add
     * and addAll.
     */
    public List<BLSBaseModel> getList() {
        return myList;
    }

    public void add(BLSBaseModel item) {
        if (item != null) {
            myList.add(item);
        }
    }

    public void addAll(List<BLSBaseModel> items) {
        if (items != null) {
            myList.addAll(items);
        }
    }

}
