/*
 * Builds a paged program-list query in which memberId and type are optional while pageNo and
 * pageSize are always sent. The class also implements IBLSPagingBuilderAdapter, whose
 * createRequest lets paging code ask for a given page. That call overwrites the stored paging
 * fields and rebuilds, so the builder keeps the last page requested.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSQueryProgramListBuilder</p>
 * <p>Description: 检索节目列表信息请求构建类</p>
 */
public class BLSQueryProgramListBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {

    private String memberId;
    private String type;
    /**
     * Both paging fields start at 0 and are sent as 0 unless a setter or createRequest changes
     * them.
     */
    private int pageNo = 0;
    private int pageSize = 0;

    /**
     * 设置分页参数
     *
     * @param pageNo   页号
     * @param pageSize 页面大小
     * @return
     */
    public BLSQueryProgramListBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    /**
     * 会员id
     *
     * @param memberId
     * @return
     */
    public BLSQueryProgramListBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    /**
     * 节目类型
     *
     * @param type
     * @return
     */
    public BLSQueryProgramListBuilder setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * 页号
     *
     * @param pageNo
     * @return
     */
    public BLSQueryProgramListBuilder setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    /**
     * 页面大小
     *
     * @param pageSize
     * @return
     */
    public BLSQueryProgramListBuilder setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // Only null is checked here, so an empty string still adds memberId with an empty value.
        if (this.memberId != null) {
            obj.addProperty("memberId", this.memberId);
        }

        if (this.type != null) {
            obj.addProperty("type", this.type);
        }
        obj.addProperty("pageNo", this.pageNo);
        obj.addProperty("pageSize", this.pageSize);

        setReqData(obj);

        return super.build();
    }

    @Override
    public BLSRequest createRequest(int pageNo, int pageSize) {
        // Example: createRequest(2, 20) sets pageNo=2 and pageSize=20 on this instance, so a later
        // plain build() also sends page 2.
        return this.setPagingParams(pageNo, pageSize).build();
    }
}
