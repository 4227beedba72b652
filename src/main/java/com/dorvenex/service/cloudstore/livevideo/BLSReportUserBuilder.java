/*
 * Builds an open-API request reporting a user within a program. It carries the reporting member's
 * id and token, the reported user's id and type, a reason id and optional free text. The values
 * are gathered through chained setters and packed into a JSON payload on build.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSReportUserBuilder extends BLSOpenApiReqBuilder {
    private String memberId;
    private String memberToken;
    private String programId;
    private String reportedUserId;
    /**
     * An int, so it defaults to 0 and is sent as 0 if never set.
     */
    private int reportedUserType;
    private String reportReasonId;
    private String reportText;

    public BLSReportUserBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSReportUserBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSReportUserBuilder setProgramId(String programId) {
        this.programId = programId;
        return this;
    }

    public BLSReportUserBuilder setReportedUserId(String reportedUserId) {
        this.reportedUserId = reportedUserId;
        return this;
    }

    public BLSReportUserBuilder setReportedUserType(int reportedUserType) {
        this.reportedUserType = reportedUserType;
        return this;
    }

    public BLSReportUserBuilder setReportReasonId(String reportReasonId) {
        this.reportReasonId = reportReasonId;
        return this;
    }

    public BLSReportUserBuilder setReportText(String reportText) {
        this.reportText = reportText;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject data = new JsonObject();
        // Every field except reportText is always written. Unset strings become JSON null through
        // Gson's addProperty, so their keys appear even without a value.
        data.addProperty("memberId", memberId);
        data.addProperty("memberToken", memberToken);
        data.addProperty("programId", programId);
        data.addProperty("reportedUserId", reportedUserId);
        data.addProperty("reportedUserType", reportedUserType);

        data.addProperty("reportReasonId", reportReasonId);
        // reportText is the only optional field and is omitted when null. A null reportReasonId,
        // by contrast, is sent as JSON null.
        if (reportText != null) {
            data.addProperty("reportText", reportText);

        }

        this.setReqData(data);

        return super.build();
    }
}
