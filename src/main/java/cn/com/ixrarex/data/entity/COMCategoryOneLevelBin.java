/*
 * Carries a list of category records in public fields, with no accessors or annotations; its
 * numeric fields are 0 until set.
 */
package cn.com.ixrarex.data.entity;

import cn.com.ixrarex.data.BLEntity;

import java.util.List;

public class COMCategoryOneLevelBin extends BLEntity {

    public List<ResultInfo> resultInfo;
    public static class ResultInfo{
        public int categoryChannelSid;
        public int sortOrder;
        public int categoryLev;
        public String categoryName;
        public int isDisplay;
        public String categorySid;
    }
}
