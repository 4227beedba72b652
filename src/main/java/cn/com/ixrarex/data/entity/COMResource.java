/*
 * Groups COMResourceItem lists by resource: each Resource pairs one resourceId with its advList.
 */
package cn.com.ixrarex.data.entity;

import cn.com.ixrarex.data.BLEntity;

import java.util.ArrayList;

public class COMResource extends BLEntity {

    public ArrayList<Resource> otherResource;
    public static class Resource{
        public String resourceId;
        public ArrayList<COMResourceItem> advList;
    }

}
