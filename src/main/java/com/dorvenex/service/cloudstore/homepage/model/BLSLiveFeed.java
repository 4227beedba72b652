/*
 * A resource feed that also carries a BLSLiveProgram; setProgram returns this, unlike most setters
 * here, so its calls can be chained.
 */
package com.dorvenex.service.cloudstore.homepage.model;

public class BLSLiveFeed extends BLSResourceFeed {

    public BLSLiveFeed(String blMapKey) {
        super(blMapKey);
    }

    private BLSLiveProgram program;

    public BLSLiveProgram getProgram() {
        return program;
    }

    public BLSLiveFeed setProgram(BLSLiveProgram program) {
        this.program = program;
        return this;
    }
}
